// Stand-in for a Play Core asset-pack internal (com.google.android.play.core.assetpacks, shrunk name l0_2): one of the
// parts support.customtabs.CompositeProvider hands to r_2; the app uses it as a type only.
package com.google.android.play.core.assetpacks;

public class l0_2 {
}
