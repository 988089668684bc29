/*
 * Orders trip items so that non-tracked items come before tracked flights. Among non-tracked
 * items, incomplete ones come first, and a null completed is read as DEFAULT_COMPLETED.
 */
package au.com.lantevio.airport.content.mytrip.util;

import au.com.lantevio.airport.protos.MyTripItem;

import java.util.Comparator;

public class MyTripCompletedComparator implements Comparator<MyTripItem> {

	@Override
	public int compare(MyTripItem lhs, MyTripItem rhs) {
		// The initial 1 survives only when lhs is a tracked flight and rhs is not.
		int result = 1;
		if (lhs.type == MyTripItem.Type.TRACKED_FLIGHT && rhs.type == MyTripItem.Type.TRACKED_FLIGHT) {
			result = 0;
		} else if (lhs.type != MyTripItem.Type.TRACKED_FLIGHT) {
			if (rhs.type == MyTripItem.Type.TRACKED_FLIGHT) {
				result = -1;
			} else {
				boolean lhsVal = (lhs.completed != null ? lhs.completed : MyTripItem.DEFAULT_COMPLETED);
				boolean rhsVal = (rhs.completed != null ? rhs.completed : MyTripItem.DEFAULT_COMPLETED);
				result = (lhsVal == rhsVal ? 0 : (lhsVal ? 1 : -1));
			}
		}
		return result;
	}
}
