package naveen.international.calendar.MonthView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The calendar's text view, used for the search placeholder on the home screen. */
public class Cal_TextView extends TextView {
    public Cal_TextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor; without it the view can't be declared
     * in XML.
     */
    public Cal_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
