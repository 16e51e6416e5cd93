package app.widgets;

import android.content.Context;

/** A widget list with no rows. */
public final class EmptyViewsFactory extends EventViewsFactory {
    public EmptyViewsFactory(Context context) {
        super(context);
    }

    /**
     * Never loads, so the inherited empty list keeps getCount() at zero and no rows show.
     */
    @Override
    public void onDataSetChanged() {
    }
}
