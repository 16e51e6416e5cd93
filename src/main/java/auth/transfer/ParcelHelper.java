package auth.transfer;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Binder and nullable-Parcelable fields of a Parcel: a Parcelable is written after a 1, null as a 0. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        // A null interface writes a null binder, which reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // readParcelable expects this 0/1 flag before the value, so both sides must keep the
            // same order.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag is read first; on 0 nothing more is consumed from the parcel.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
