/*
 * Matches only tracked-flight trip items whose tracked flight has the given row id; the input and
 * that flight's flightRowId must be non-null, or apply throws a NullPointerException.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public class TrackedFlightPredicate implements Predicate<MyTripItem> {

	private final Long flightRowId;

	public TrackedFlightPredicate(Long flightRowId) {
		this.flightRowId = flightRowId;
	}

	@Override
	public boolean apply(MyTripItem input) {
		return input.type == MyTripItem.Type.TRACKED_FLIGHT
				&& input.tracking != null
				&& input.tracking.flight != null
				&& input.tracking.flight.flightRowId.equals(flightRowId);
	}
}
