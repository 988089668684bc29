package au.com.lantevio.airport.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public final class Events {

    private Events() {}

    /**
     * Bound to the main looper at class load, so it targets the main thread whichever thread first
     * uses Events.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());


    /**
     * Post an Event on the main thread, regardless of the current thread.
     * <p>
     * If invoked from the main thread, the Event is posted immediately. Otherwise the Event is
     * posted on the main thread through a {@link android.os.Handler}.
     * </p>
     *
     * @param bus   the otto bus to post on
     * @param event the Event to post
     */
    public static void postOnMain(final Bus bus, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper())
            bus.post(event);
        else
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, where the looper check now posts straight to the
                    // bus.
                    postOnMain(bus, event);
                }
            });
    }
}
