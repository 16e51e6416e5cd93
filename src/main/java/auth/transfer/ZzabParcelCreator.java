/*
 * Rebuilds a zzab from a safe-parcel stream: fields 1 and 3 are ints and field 2 is a string, and
 * they are passed to the constructor in that order.
 */
package auth.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzab;

public final class ZzabParcelCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new zzab[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int sequence = 0;
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id, so a
            // header of 0x00040003 selects field 3. An absent field keeps 0 or null, and a
            // repeated one overwrites the earlier value.
            switch ((char) header) {
                case 1:
                    sequence = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzab(sequence, str, i);
    }
}
