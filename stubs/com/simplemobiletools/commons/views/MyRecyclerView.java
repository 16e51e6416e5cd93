// Stand-in for com.simplemobiletools.commons.views.MyRecyclerView of Simple Mobile Tools commons (not served by any
// registry): a RecyclerView, inflatable from layouts.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain RecyclerView, without the library view's drag-select and zoom handling.
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
