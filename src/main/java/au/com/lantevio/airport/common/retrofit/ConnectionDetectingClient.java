package au.com.lantevio.airport.common.retrofit;

import android.content.Context;

import au.com.lantevio.airport.util.ConnectivityUtil;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Retrofit client that fails at once when the device has no network connection, instead of
 * waiting for the wrapped client to time out; otherwise the wrapped client does the request.
 */
public class ConnectionDetectingClient implements Client {

    private final Context context;
    private final Client wrapped;

    public ConnectionDetectingClient(Context context, Client wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    @Override
    public Response execute(Request request) throws IOException {
        if (!ConnectivityUtil.isNetworkConnected(context)) {
            // Retrofit reports an IOException from the client as a network error.
            throw new IOException("No network connection");
        }
        return wrapped.execute(request);
    }
}
