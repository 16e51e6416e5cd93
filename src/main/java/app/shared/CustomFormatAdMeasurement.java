/*
 * Adapts a custom-format ad delegate to the DisplayOpenMeasurement interface. Each call is
 * forwarded across a remote interface, and any RemoteException is logged rather than thrown.
 */
package app.shared;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdMeasurement implements NativeCustomFormatAd.DisplayOpenMeasurement {

    public final CustomFormatAdDelegate delegate;

    public CustomFormatAdMeasurement(CustomFormatAdDelegate delegate) {
        this.delegate = delegate;
        try {
            // Measurement is prepared once, at construction. A remote failure is only logged, and
            // the object is still created.
            delegate.prepareMeasurement();
        } catch (RemoteException e) {
            AdLog.logException("", e);
        }
    }

    @Override
    public final void setView(View view) {
        try {
            // The view is wrapped as a dynamic object so it can cross the remote boundary.
            this.delegate.setMeasurementView(com.google.android.gms.dynamic.ObjectWrapper.wrap(view));
        } catch (RemoteException e) {
            AdLog.logException("", e);
        }
    }

    @Override
    public final boolean start() {
        try {
            return this.delegate.startMeasurement();
        } catch (RemoteException e) {
            AdLog.logException("", e);
            // A remote failure is reported as a measurement that did not start.
            return false;
        }
    }
}
