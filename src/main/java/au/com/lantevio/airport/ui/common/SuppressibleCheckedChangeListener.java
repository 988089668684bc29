/*
 * Wraps a checked-change listener so a button's state can be changed in code without firing it:
 * call suppress, change the state, then unsupress.
 */
package au.com.lantevio.airport.ui.common;

import android.widget.CompoundButton;

public class SuppressibleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener actual;
    /**
     * Starts false. While it is true, change events are dropped, not queued.
     */
    private boolean suppress;

    public SuppressibleCheckedChangeListener(CompoundButton.OnCheckedChangeListener actual) {
        this.actual = actual;
        this.suppress = false;
    }

    public void suppress() {
        this.suppress = true;
    }

    public void unsupress() {
        this.suppress = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!suppress) {
            actual.onCheckedChanged(buttonView, isChecked);
        }
    }
}
