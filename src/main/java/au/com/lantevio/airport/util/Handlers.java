/*
 * Shares one Handler bound to the main looper, so Runnables posted to it run on the main thread.
 */
package au.com.lantevio.airport.util;

import android.os.Handler;
import android.os.Looper;

/**
 * {@link android.os.Handler} utility methods.
 */
public final class Handlers {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Handlers() {}

}
