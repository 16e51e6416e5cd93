/*
 * Visibility shortcuts for views.
 */
package utils;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the view's space in the layout.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * False means GONE, as in hide.
     */
    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The search placeholder is kept in the layout (INVISIBLE) when hidden. */
    public static void setSearchTextVisible(View view, boolean visible) {
        // INVISIBLE keeps the space, so neighbouring views don't shift.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
