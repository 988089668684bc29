/*
 * Stand-in for net.simonvt.numberpicker.NumberPicker (a back-port of the platform number picker,
 * not served by any registry). It is the platform android.widget.NumberPicker.
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    /** Turns a picker value into the text shown for it. */
    public interface Formatter extends android.widget.NumberPicker.Formatter {
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
