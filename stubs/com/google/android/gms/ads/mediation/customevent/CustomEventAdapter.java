// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventAdapter of the Google Mobile Ads SDK
// (deprecated custom-event API). Holds the banner view a custom event delivers; the app writes the field `a` directly.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public final class CustomEventAdapter {
    /** The banner view the custom event loaded (the SDK's own obfuscated field). */
    public View a;
}
