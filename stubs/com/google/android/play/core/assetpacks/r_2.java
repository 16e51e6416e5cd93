// Stand-in for a Play Core asset-pack internal (com.google.android.play.core.assetpacks, shrunk name r_2): the object
// support.customtabs.CompositeProvider builds from a Context and three parts; it holds them.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class r_2 {
    public final Context context;
    public final w_2 w;
    public final d2_2 d2;
    public final l0_2 l0;

    public r_2(Context context, w_2 w, d2_2 d2, l0_2 l0) {
        this.context = context;
        this.w = w;
        this.d2 = d2;
        this.l0 = l0;
    }
}
