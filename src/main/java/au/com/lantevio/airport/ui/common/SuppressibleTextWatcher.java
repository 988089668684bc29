/*
 * Wraps a TextWatcher so text can be set in code without triggering it. Between suppress and
 * unsuppress, all three callbacks are swallowed instead of forwarded to the wrapped watcher.
 */
package au.com.lantevio.airport.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

public final class SuppressibleTextWatcher implements TextWatcher {
    private final TextWatcher actual;
    /**
     * Each callback reads this flag on its own, so changing it between the callbacks of one edit
     * changes which of them get forwarded.
     */
    private boolean suppress;

    public SuppressibleTextWatcher(TextWatcher actual) {
        this.actual = actual;
        this.suppress = false;
    }

    public void suppress() {
        this.suppress = true;
    }

    public void unsuppress() {
        this.suppress = false;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!suppress) {
            actual.afterTextChanged(s);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!suppress) {
            actual.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!suppress) {
            actual.beforeTextChanged(s, start, count, after);
        }
    }
}
