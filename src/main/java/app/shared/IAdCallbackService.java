/*
 * Binder interface for ad service requests. Three methods take a request object and one takes a
 * string, and each reports back through an AdServiceCallback.
 */
package app.shared;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbxf;

public interface IAdCallbackService extends IInterface {

    void loadAd(zzbxf request, AdServiceCallback callback);

    void loadAdFromMetadata(zzbxf request, AdServiceCallback callback);

    void requestInterstitial(zzbxf request, AdServiceCallback callback);

    void setCustomData(String data, AdServiceCallback callback);
}
