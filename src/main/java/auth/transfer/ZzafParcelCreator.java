/*
 * Rebuilds a zzaf from a safe-parcel stream: an int from field 1, a string from field 2 and a byte
 * array from field 3, passed to the constructor in that order.
 */
package auth.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzaf;

public final class ZzafParcelCreator implements Parcelable.Creator {

    /**
     * Called when an array of zzaf is unmarshalled; every slot starts as null.
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzaf[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] data = null;
        String text = null;
        int pattern = 0;
        while (parcel.dataPosition() < end) {
            int relocated = parcel.readInt();
            switch ((char) relocated) {
                case 1:
                    pattern = SafeParcelReader.readInt(parcel, relocated);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, relocated);
                    break;
                case 3:
                    // Field 3 stays null when absent, so the constructor can receive a null byte
                    // array.
                    data = SafeParcelReader.createByteArray(parcel, relocated);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, relocated);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaf(pattern, text, data);
    }
}
