/*
 * Accepts every My Trips entry except departure cards; null and untyped entries pass too.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public class DropDepartureCardsPredicate implements Predicate<MyTripItem> {
    @Override
    public boolean apply(MyTripItem value) {
        return value == null || value.type == null || value.type != MyTripItem.Type.DEPARTURE_CARD;
    }
}
