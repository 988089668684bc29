/*
 * Stand-in for net.simonvt.numberpicker.NumberPicker (a back-port of the platform number picker,
 * not served by any registry). It is the platform android.widget.NumberPicker.
 */
package net.simonvt.numberpicker;

import android.content.Context;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }
}
