/*
 * Open-measurement calls on a custom-format ad, each of which may throw RemoteException;
 * startMeasurement also returns a boolean.
 */
package app.shared;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Open-measurement side of a custom-format native ad. */
public interface CustomFormatAdDelegate {
    void prepareMeasurement() throws RemoteException;

    void setMeasurementView(IObjectWrapper view) throws RemoteException;

    boolean startMeasurement() throws RemoteException;
}
