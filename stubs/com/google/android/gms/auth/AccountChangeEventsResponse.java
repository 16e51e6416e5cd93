// Stand-in for com.google.android.gms.auth.AccountChangeEventsResponse of play-services-auth(-base): read back from a
// SafeParcelable object through CREATOR (fields the app never reads are skipped).
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Nothing is written and every field read is discarded, so the object carries no events, unlike
 * the library class, which parcels a version code and a list of account change events.
 */
public final class AccountChangeEventsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountChangeEventsResponse> CREATOR = new Parcelable.Creator<AccountChangeEventsResponse>() {
        @Override
        public AccountChangeEventsResponse createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AccountChangeEventsResponse();
        }

        @Override
        public AccountChangeEventsResponse[] newArray(int size) {
            return new AccountChangeEventsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
