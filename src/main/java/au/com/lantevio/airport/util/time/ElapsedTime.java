/*
 * Wraps a clock that cannot jump backwards so callers can substitute another source; SYSTEM gives
 * milliseconds since boot, including time spent asleep.
 */
package au.com.lantevio.airport.util.time;

import android.os.SystemClock;

public interface ElapsedTime {

    ElapsedTime SYSTEM = new SystemElapsedTime();

    long elapsedTime();

    static final class SystemElapsedTime implements ElapsedTime {

        @Override
        public long elapsedTime() {
            return SystemClock.elapsedRealtime();
        }

    }

}
