/*
 * Reports whether the caller runs on the main thread by comparing its Looper with the main Looper.
 */
package au.com.lantevio.airport.util;

import android.os.Looper;

public final class Threads {

    private Threads() {

    }

    public static boolean executingOnMain() {
        Looper current = Looper.myLooper();
        // A thread with no Looper returns false.
        return current != null && Looper.getMainLooper().equals(current);
    }
}
