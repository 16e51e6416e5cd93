// Stand-in for a Play Core asset-pack internal (com.google.android.play.core.assetpacks, shrunk name i2_2): the
// provider of the app Context that support.customtabs.CompositeProvider asks with a().
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class i2_2 {
    private final Context context;

    public i2_2(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
