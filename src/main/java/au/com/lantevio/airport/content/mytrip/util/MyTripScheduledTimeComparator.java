/*
 * Orders trip items ascending by time: parking by creation time, flights and tracked flights by
 * scheduled time. Any other type throws IllegalArgumentException.
 */
package au.com.lantevio.airport.content.mytrip.util;

import au.com.lantevio.airport.protos.MyTripItem;

import java.util.Comparator;

public class MyTripScheduledTimeComparator implements Comparator<MyTripItem> {

	@Override
	public int compare(MyTripItem lhs, MyTripItem rhs) {
		long lhsVal = getComparisonValue(lhs);
		long rhsVal = getComparisonValue(rhs);
		// Compares the longs directly, because casting their difference to int could flip its
		// sign.
		return lhsVal == rhsVal ? 0 : (lhsVal > rhsVal ? 1 : -1);
	}

	private long getComparisonValue(MyTripItem item) {
		final long longValue;
		switch (item.type) {
			case PARKING:
				longValue = item.parking.timeCreated;
				break;
			case FLIGHT:
				longValue = item.flight.scheduled;
				break;
			case TRACKED_FLIGHT:
				longValue = item.tracking.flight.scheduled;
				break;
			default:
				throw new IllegalArgumentException();
		}
		return longValue;
	}
}
