/*
 * Shows a toast from a string resource id on any thread. Callers on the main Looper show it at
 * once, while other callers have the work posted through Handlers.MAIN. The actual toast creation
 * sits in an overridable method.
 */
package au.com.lantevio.airport.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastHandler {

    private final Context context;

    public ToastHandler(Context context) {
        // Keeps only the application context, so the handler does not hold on to the context it
        // was given.
        this.context = context.getApplicationContext();
    }

    public void createAndShow(final int text, final int duration) {
        // A thread without a Looper fails the null check and takes the posting branch.
        if (Looper.myLooper() != null && Looper.myLooper().equals(Looper.getMainLooper())) {
            doCreateAndShow(text, duration);
        } else {
            Handlers.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    doCreateAndShow(text, duration);
                }
            });
        }
    }

    /**
     * Toast.makeText with an int treats text as a string resource id, and duration as a Toast
     * length constant.
     */
    protected void doCreateAndShow(final int text, final int duration) {
        Toast.makeText(context, text, duration)
                .show();
    }
}
