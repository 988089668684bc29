/*
 * Hides the on-screen keyboard through the system input method service, either for the view that
 * has focus in an activity or for a given view's window.
 */
package au.com.lantevio.airport.util.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerUtil {

    private InputMethodManagerUtil() {
    }

    private static InputMethodManager get(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(Activity activity) {
        // getCurrentFocus returns null when nothing has focus, and the overload below then does
        // nothing.
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    /**
     * Ask the IMM to hide the soft keyboard.
     */
    public static void hideSoftInput(Context context, View eventView) {
        // A null view has no window token to hand to the service, so the request is skipped.
        if (eventView != null) {
            get(context).hideSoftInputFromWindow(eventView.getWindowToken(), 0);
        }
    }
}
