/*
 * Wraps the wall clock so callers can substitute another source; SYSTEM returns epoch
 * milliseconds.
 */
package au.com.lantevio.airport.util.time;

public interface WallTime {

    WallTime SYSTEM = new SystemWallTime();

    long wallTime();

    static final class SystemWallTime implements WallTime {

        @Override
        public long wallTime() {
            return System.currentTimeMillis();
        }

    }

}
