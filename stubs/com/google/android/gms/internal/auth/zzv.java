// Stand-in for com.google.android.gms.internal.auth.zzv of play-services-auth (an account-transfer request parcel the
// app only passes on); written as an empty SafeParcelable object.
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzv extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
