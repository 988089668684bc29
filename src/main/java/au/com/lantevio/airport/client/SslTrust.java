/*
 * Returns the OkHttpClient it receives, so adapters built with it use that client as configured.
 */
package au.com.lantevio.airport.client;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

public class SslTrust {
    @SuppressWarnings("unused")
    public static OkHttpClient trustedConnection(OkHttpClient client, Context context, int keyStore) {
        return client;
    }

    private SslTrust(){/* prevents instantiation */};
}
