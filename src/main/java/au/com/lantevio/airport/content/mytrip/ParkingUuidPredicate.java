/*
 * Matches a parking entry whose uuid equals the given one; null entries and entries of other types
 * or without parking data never match.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public final class ParkingUuidPredicate implements Predicate<MyTripItem> {

    private final String uuid;

    public ParkingUuidPredicate(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean apply(MyTripItem input) {
        return input != null && input.type == MyTripItem.Type.PARKING
                && input.parking != null && input.parking.uuid.equals(uuid);
    }
}
