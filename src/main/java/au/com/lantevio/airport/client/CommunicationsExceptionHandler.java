/*
 * Maps every Retrofit failure to a CommunicationsException, which Retrofit then throws from the
 * service method that failed.
 */
package au.com.lantevio.airport.client;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public final class CommunicationsExceptionHandler implements ErrorHandler {
    private final ConnectivityManager cm;

    public CommunicationsExceptionHandler(ConnectivityManager cm) {
        this.cm = cm;
    }

    /**
     * Only NETWORK failures consult the device state: an active connected network yields
     * TYPE_NETWORK, while no active network or a disconnected one yields TYPE_NO_CONNECTION. HTTP,
     * conversion and unexpected errors all become TYPE_OTHER.
     */
    @Override public Throwable handleError(RetrofitError error) {
        Throwable cause = error.getCause();
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ?
                    new CommunicationsException(cause, CommunicationsException.TYPE_NETWORK) :
                    new CommunicationsException(cause, CommunicationsException.TYPE_NO_CONNECTION);
        }
        return new CommunicationsException(cause, CommunicationsException.TYPE_OTHER);
    }
}
