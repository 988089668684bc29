/*
 * Stand-in for net.simonvt.datepicker.DatePicker (a back-port of the platform date picker, not
 * served by any registry). It is the platform android.widget.DatePicker; months are zero-based.
 */
package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
