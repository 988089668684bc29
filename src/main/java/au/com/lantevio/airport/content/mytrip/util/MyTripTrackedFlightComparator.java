/*
 * Sorts tracked flights after every other type and treats all other pairs as equal, so a stable
 * sort keeps the remaining items in their existing order.
 */
package au.com.lantevio.airport.content.mytrip.util;

import au.com.lantevio.airport.protos.MyTripItem;

import java.util.Comparator;

public class MyTripTrackedFlightComparator implements Comparator<MyTripItem> {

	@Override
	public int compare(MyTripItem lhs, MyTripItem rhs) {
		return (lhs.type == MyTripItem.Type.TRACKED_FLIGHT || rhs.type == MyTripItem.Type.TRACKED_FLIGHT)
				&& lhs.type != rhs.type
				? (lhs.type == MyTripItem.Type.TRACKED_FLIGHT ? 1 : -1)
				: 0;
	}
}
