/*
 * Rebuilds a zzad from a safe-parcel stream, reading an int from field 1 and a string from field
 * 2.
 */
package auth.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzad;

public final class ZzadParcelCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        int pattern = 0;
        while (parcel.dataPosition() < end) {
            int relocated = parcel.readInt();
            // Unknown field ids are skipped by their encoded size; missing fields leave 0 and
            // null.
            switch ((char) relocated) {
                case 1:
                    pattern = SafeParcelReader.readInt(parcel, relocated);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, relocated);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, relocated);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end offset taken from the header,
        // and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzad(pattern, text);
    }
}
