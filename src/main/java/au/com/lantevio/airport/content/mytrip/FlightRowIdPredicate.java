/*
 * Matches a saved flight entry (type FLIGHT, not a tracked flight) whose flight row id equals the
 * given one.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public final class FlightRowIdPredicate implements Predicate<MyTripItem> {
    private final Long flightRowId;

    public FlightRowIdPredicate(Long flightRowId) {
        this.flightRowId = flightRowId;
    }

    @Override
    public boolean apply(MyTripItem input) {
        // The comparison uses Long.equals, so ids match by value rather than by reference.
        return input != null && input.type == MyTripItem.Type.FLIGHT
                && input.flight != null && input.flight.flightRowId.equals(flightRowId);
    }
}
