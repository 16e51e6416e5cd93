// Stand-in for com.google.android.gms.internal.ads.zzbyh of the Google Mobile Ads SDK: the reward item (type and
// amount) a rewarded-video listener receives, read from a Parcel through CREATOR.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbyh implements Parcelable {
    public static final Creator<zzbyh> CREATOR = new Creator<zzbyh>() {
        @Override
        public zzbyh createFromParcel(Parcel parcel) {
            return new zzbyh(parcel.readString(), parcel.readInt());
        }

        @Override
        public zzbyh[] newArray(int size) {
            return new zzbyh[size];
        }
    };

    public final String type;
    public final int amount;

    public zzbyh(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeInt(amount);
    }
}
