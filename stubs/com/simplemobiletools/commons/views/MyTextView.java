// Stand-in for com.simplemobiletools.commons.views.MyTextView of Simple Mobile Tools commons (not served by any
// registry): a TextView, inflatable from layouts.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView, without the library view's setColors.
 */
public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
