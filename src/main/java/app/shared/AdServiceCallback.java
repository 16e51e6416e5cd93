package app.shared;

import android.os.IInterface;

/** Callback an IAdCallbackService answers through. */
public interface AdServiceCallback extends IInterface {
}
