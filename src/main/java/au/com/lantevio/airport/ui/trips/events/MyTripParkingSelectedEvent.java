/*
 * Immutable event carrying the parking record the user selected; subscribers read it through the
 * public final field.
 */
package au.com.lantevio.airport.ui.trips.events;

import au.com.lantevio.airport.protos.WhereIParked;

/**
 * Broadcast when a parking selected.
 */
public final class MyTripParkingSelectedEvent {
    public final WhereIParked selected;

    public MyTripParkingSelectedEvent(WhereIParked selectedParking) {
        selected = selectedParking;
    }
}
