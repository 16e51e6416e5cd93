// Stand-in for com.google.android.gms.internal.auth.zzab of play-services-auth (account-transfer request parcel; the
// served library's classes of this name cannot share the classpath). Written as a SafeParcelable: 1 int, 2 string,
// 3 int, the layout auth.transfer.ZzabParcelCreator reads.
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzab extends AbstractSafeParcelable {
    public final int versionCode;
    public final String accountType;
    public final int status;

    public zzab(int versionCode, String accountType, int status) {
        this.versionCode = versionCode;
        this.accountType = accountType;
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, accountType, false);
        SafeParcelWriter.writeInt(parcel, 3, status);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
