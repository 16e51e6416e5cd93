// Stand-in for a Play Core asset-pack internal (com.google.android.play.core.assetpacks, shrunk name r_2): the object
// support.customtabs.CompositeProvider builds from a Context and three parts (nobody reads them back).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class r_2 {
    public r_2(Context context, w_2 w, d2_2 d2, l0_2 l0) {
    }
}
