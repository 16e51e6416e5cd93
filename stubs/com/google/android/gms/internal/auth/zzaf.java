// Stand-in for com.google.android.gms.internal.auth.zzaf of play-services-auth (account-transfer data parcel).
// Written as a SafeParcelable: 1 int, 2 string, 3 bytes, the layout auth.transfer.ZzafParcelCreator reads.
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzaf extends AbstractSafeParcelable {
    public final int versionCode;
    public final String accountType;
    public final byte[] data;

    public zzaf(int versionCode, String accountType, byte[] data) {
        this.versionCode = versionCode;
        this.accountType = accountType;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, accountType, false);
        SafeParcelWriter.writeByteArray(parcel, 3, data, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
