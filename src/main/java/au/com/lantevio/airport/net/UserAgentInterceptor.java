/*
 * Stamps the configured user agent on every request that passes through an OkHttp client's
 * interceptor chain, then lets the chain continue.
 */
package au.com.lantevio.airport.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    private static final String HEADER = "User-Agent";

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request, so exactly one is sent.
        Request requestWithUserAgent = chain.request()
                .newBuilder()
                .header(HEADER, userAgent)
                .build();

        // The chain must proceed with the rebuilt request rather than chain.request(), or the
        // header is never sent.
        return chain.proceed(requestWithUserAgent);
    }
}
