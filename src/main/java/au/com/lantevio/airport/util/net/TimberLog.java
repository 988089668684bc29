/*
 * Sends each Retrofit log line to Timber at debug level under the single tag given at
 * construction.
 */
package au.com.lantevio.airport.util.net;

import retrofit.RestAdapter;

import timber.log.Timber;

public class TimberLog implements RestAdapter.Log {

    private final String tag;

    public TimberLog(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String msg) {
        Timber.tag(tag).d(msg);
    }

}
