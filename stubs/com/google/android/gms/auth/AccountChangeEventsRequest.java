// Stand-in for com.google.android.gms.auth.AccountChangeEventsRequest of play-services-auth(-base), whose served
// classes cannot share this classpath; the app only passes it on, written as an empty SafeParcelable object.
package com.google.android.gms.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountChangeEventsRequest extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This writes no fields, unlike the SDK's request.
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
