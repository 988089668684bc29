/*
 * Adds HTTP Basic authentication to every request passing through an OkHttp chain, using a header
 * value computed once from the credentials.
 */
package au.com.lantevio.airport.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import okio.ByteString;

import timber.log.Timber;

public class BasicAuthInterceptor implements Interceptor {

    private static final String HEADER = "Authorization";

    private final String basicAuth;

    public BasicAuthInterceptor(String username, String password) {
        // Base64 of the UTF-8 bytes of username:password; for example, a and b give a:b, which
        // becomes Basic YTpi.
        basicAuth = "Basic " + ByteString.encodeUtf8(username + ":" + password).base64();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Timber.d("Adding basic auth header to request for %s", chain.request().urlString());

        // addHeader appends, so removing first leaves exactly one Authorization header.
        Request requestWithAuth = chain.request()
                .newBuilder()
                .removeHeader(HEADER) // In case it already exists.
                .addHeader(HEADER, basicAuth)
                .build();

        return chain.proceed(requestWithAuth);
    }
}
