// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of the Google Mobile Ads SDK: the key under which an
// AdRequest carries AdMob's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
