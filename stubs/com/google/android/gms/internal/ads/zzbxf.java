// Stand-in for com.google.android.gms.internal.ads.zzbxf of the Google Mobile Ads SDK: the request parcel handed to
// app.shared.IAdCallbackService (used as a type only).
package com.google.android.gms.internal.ads;

public final class zzbxf {
}
