// Stand-in for com.google.android.gms.internal.ads.zzafq of the Google Mobile Ads SDK: a parse failure that
// app.shared.ResumableParser.decode may throw.
package com.google.android.gms.internal.ads;

public class zzafq extends Exception {
}
