/*
 * Keeps a My Trips entry unless it is a tracked flight scheduled at or before the cutoff.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public class DropOldTrackedFlightsPredicate implements Predicate<MyTripItem> {

    private final long cutoff;

    public DropOldTrackedFlightsPredicate(long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public boolean apply(MyTripItem value) {
        // Missing tracking data keeps the entry; with cutoff 1000, scheduled 1000 is dropped and
        // 1001 is kept.
        return value == null || value.type == null || value.type != MyTripItem.Type.TRACKED_FLIGHT
                    || value.tracking == null || value.tracking.flight == null || value.tracking.flight.scheduled == null
                    || value.tracking.flight.scheduled > cutoff;
    }
}
