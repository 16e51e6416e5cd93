package o2;

import android.view.View;

/** Listener told when a view is bound (b) and when it is released (d). */
public interface e0_2 {
    void b(View view);

    /**
     * Takes no view, unlike b.
     */
    void d();
}
