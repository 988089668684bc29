package au.com.lantevio.airport.content.flights;

import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.util.time.WallTime;

public class FlightTrackingUtils {

    /**
     * tells whether the specified flight scheduled time is
     * in tracked app flight range i.e. 3 days
     */
    public static boolean isScheduledInRange(Long flightScheduledTime) {
        // The comparison is strict, so a flight scheduled exactly three days ago is out of range.
        // A null argument throws on unboxing.
        return getCutoffTime() < flightScheduledTime;
    }

    /**
     * returns the cutoff time in range
     */
    public static long getCutoffTime() {
        // The cutoff uses wall time, not the elapsed-time clock the caches use.
        return WallTime.SYSTEM.wallTime() - FlightServiceConstants.MAX_FLIGHT_TRACKING_AGE;
    }

}
