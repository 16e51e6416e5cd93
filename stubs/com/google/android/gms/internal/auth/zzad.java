// Stand-in for com.google.android.gms.internal.auth.zzad of play-services-auth (account-transfer request parcel).
// Written as a SafeParcelable: 1 int, 2 string, the layout auth.transfer.ZzadParcelCreator reads.
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzad extends AbstractSafeParcelable {
    public final int versionCode;
    public final String accountType;

    public zzad(int versionCode, String accountType) {
        this.versionCode = versionCode;
        this.accountType = accountType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, accountType, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
