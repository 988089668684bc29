package au.com.lantevio.airport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Utility methods for network connectivity.
 */
public final class ConnectivityUtil {

    /**
     * Check if a network connection is available.
     *
     * @param context A context
     *
     * @return {@code true} if a connection is available
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkConnected((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE));
    }

    /**
     * Check if a network connection is available.
     *
     * @param cm A connectivity manager reference
     *
     * @return {@code true} if a connection is available
     */
    public static boolean isNetworkConnected(ConnectivityManager cm) {
        // Null when no network is active, which is reported as not connected.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A network can be active but not yet connected, so both checks are needed.
        return network != null && network.isConnected();
    }


    private ConnectivityUtil() {
        // Throws rather than staying empty, so even a reflective call cannot create an instance.
        throw new IllegalStateException("No instances");
    }

}
