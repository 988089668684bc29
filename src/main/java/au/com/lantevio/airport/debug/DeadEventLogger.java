/*
 * Logs at debug level any event posted to an Otto bus that had no subscriber.
 */
package au.com.lantevio.airport.debug;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public final class DeadEventLogger {

    @Subscribe
    public void onDeadEvent(DeadEvent e) {
        Timber.d("Dead event: %s", e.event);
    }
}
