package dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ads.bridge.AdBannerBridge;
import app.util.function.ResultSupplier;

/** Positive button of AdBannerBridge's confirmation dialog: closes the dialog, then runs the confirmed action. */
public final class RefreshCallback implements DialogInterface.OnClickListener {
    public final AdBannerBridge bridge;

    public RefreshCallback(AdBannerBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * The bridge's listener must be an AlertDialog and its adapter a ResultSupplier, or this
     * throws ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AlertDialog) bridge.listener).dismiss();
        ((ResultSupplier) bridge.adapter).invoke();
    }
}
