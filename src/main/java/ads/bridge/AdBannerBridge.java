/*
 * Acts as one of four unrelated helpers, chosen by the constructor and recorded in mode. The two
 * untyped fields hold whatever that helper needs. As a banner listener it logs each custom event
 * callback and forwards it, with the stored CustomEventAdapter, to a MediationBannerListener. As a
 * writer it Base64-encodes the bytes written to listener and returns the text from toString. As a
 * request callback it finishes a RequestTracker before passing on a result or error, and as a
 * dialog holder it builds a confirmation AlertDialog.
 */
package ads.bridge;

import android.app.Activity;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shared.AdLog;
import app.shared.FetchResult;
import kotlin.jvm.internal.Intrinsics;
import app.shared.RequestTracker;
import app.shared.ResultCallback;
import app.util.function.ResultSupplier;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.simplemobiletools.commons.views.MyTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import naveen.international.calendar.R;

import dialogs.RefreshCallback;

import extensions.ActivityDialogs;

public final class AdBannerBridge implements CustomEventBannerListener, ResultCallback {

    /**
     * Holds the CustomEventAdapter in mode 0, the backing ByteArrayOutputStream in mode 1, the
     * downstream ResultCallback in mode 2 and the ResultSupplier in mode 3; each method casts it
     * to its own mode's type, so only the chosen mode's methods fit.
     */
    public Object adapter;
    /**
     * Holds the MediationBannerListener in mode 0, the Base64OutputStream that callers write into
     * in mode 1, the RequestTracker in mode 2 and the built AlertDialog in mode 3.
     */
    public Object listener;

    // 0: banner listener, 1: Base64 hash writer, 2: request callback, 3: confirmation dialog
    public int mode;

    /**
     * The buffer starts at 4096 bytes and grows as needed; URL_SAFE and NO_WRAP make the output
     * use '-' and '_' in place of '+' and '/', with no line breaks.
     */
    public AdBannerBridge() {
        this.mode = 1;
        this.adapter = new ByteArrayOutputStream(4096);
        this.listener = new Base64OutputStream((ByteArrayOutputStream) this.adapter, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public AdBannerBridge(RequestTracker receiver, ResultCallback future) {
        this.mode = 2;
        this.listener = receiver;
        this.adapter = future;
    }

    /**
     * The tracker is finished before forwarding, so it is already closed when the downstream
     * callback sees the result.
     */
    @Override
    public void onResult(Object pending) {
        FetchResult result = (FetchResult) pending;
        RequestTracker.finish((RequestTracker) this.listener);
        ((ResultCallback) this.adapter).onResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        RequestTracker.finish((RequestTracker) this.listener);
        ((ResultCallback) this.adapter).onError(throwable);
    }

    public AdBannerBridge(Activity activity, String link, ResultSupplier callback) {
        this(activity, link, R.string.proceed_with_deletion, R.string.yes, R.string.no, callback);
    }

    /**
     * The message view shows failure, or the string resource i when failure is empty; for example,
     * an empty string passed to the four-argument constructor shows the proceed_with_deletion
     * text.
     */
    public AdBannerBridge(Activity activity, String failure, int i, int positiveId, int negativeId, ResultSupplier dialog) {
        this.mode = 3;
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(failure, "message");
        this.adapter = dialog;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_message, null);
        ((MyTextView) view.findViewById(R.id.message))
                .setText(failure.length() == 0 ? activity.getResources().getString(i) : failure);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(positiveId, new RefreshCallback(this));
        // A negativeId of 0 leaves out the negative button; otherwise the button has no listener
        // and only dismisses the dialog.
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, null);
        }
        AlertDialog alertDialog = builder.create();
        ActivityDialogs.setUpDialog(activity, view, alertDialog, 0, null, 28);
        this.listener = alertDialog;
    }

    public AdBannerBridge(CustomEventAdapter adapterData, MediationBannerListener download) {
        this.mode = 0;
        this.adapter = adapterData;
        this.listener = download;
    }

    @Override
    public void onAdClicked() {
        AdLog.log("Custom event adapter called onAdClicked.");
        ((MediationBannerListener) this.listener).onAdClicked((CustomEventAdapter) this.adapter);
    }

    @Override
    public void onAdClosed() {
        AdLog.log("Custom event adapter called onAdClosed.");
        ((MediationBannerListener) this.listener).onAdClosed((CustomEventAdapter) this.adapter);
    }

    /**
     * This overload forwards a numeric error code, and the last method forwards an AdError; both
     * log the same text.
     */
    @Override
    public void onAdFailedToLoad(int container) {
        AdLog.log("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.adapter, container);
    }

    @Override
    public void onAdLeftApplication() {
        AdLog.log("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener) this.listener).onAdLeftApplication((CustomEventAdapter) this.adapter);
    }

    /**
     * The loaded view goes into the adapter's field a before the listener is told, so it is
     * already set when onAdLoaded arrives.
     */
    @Override
    public void onAdLoaded(View link) {
        AdLog.log("Custom event adapter called onAdLoaded.");
        ((CustomEventAdapter) this.adapter).a = link;
        ((MediationBannerListener) this.listener).onAdLoaded((CustomEventAdapter) this.adapter);
    }

    @Override
    public void onAdOpened() {
        AdLog.log("Custom event adapter called onAdOpened.");
        ((MediationBannerListener) this.listener).onAdOpened((CustomEventAdapter) this.adapter);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return super.toString();
            // Closing the Base64 stream flushes its last partial group and padding into the
            // buffer, so it must happen before the buffer is read; ten input bytes give three full
            // groups of four characters plus one padded group, 16 characters in all.
            case 1:
                try {
                    ((Base64OutputStream) this.listener).close();
                } catch (IOException e) {
                    AdLog.logException("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    ((ByteArrayOutputStream) this.adapter).close();
                    return ((ByteArrayOutputStream) this.adapter).toString();
                } catch (IOException e2) {
                    AdLog.logException("HashManager: Unable to convert to Base64.", e2);
                    return "";
                } finally {
                    // Both references are dropped whether or not an exception occurred.
                    this.adapter = null;
                    this.listener = null;
                }
            case 2:
                return super.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        AdLog.log("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) this.listener).onAdFailedToLoad((CustomEventAdapter) this.adapter, error);
    }
}
