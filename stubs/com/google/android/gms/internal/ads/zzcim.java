// Stand-in for com.google.android.gms.internal.ads.zzcim of the Google Mobile Ads SDK: the failure of building an ad
// web view (thrown by app.shared.AdViewFactory.apply).
package com.google.android.gms.internal.ads;

public class zzcim extends Exception {
}
