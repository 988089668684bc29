/*
 * Matches a My Trips entry that is a departure card whose card data carries the given uuid,
 * checking each nested field for null before comparing.
 */
package au.com.lantevio.airport.content.mytrip;

import android.text.TextUtils;

import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.util.common.Predicate;

public class DepartureCardUuidPredicate implements Predicate<MyTripItem> {
    private final String uuid;


    public DepartureCardUuidPredicate(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean apply(MyTripItem value) {
        // TextUtils.equals treats two nulls as equal, so a null uuid matches a card whose uuid is
        // also null.
        return value.type == MyTripItem.Type.DEPARTURE_CARD
                && value.departureCard != null
                && value.departureCard.cardData != null
                && TextUtils.equals(value.departureCard.cardData.uuid, uuid);
    }
}
