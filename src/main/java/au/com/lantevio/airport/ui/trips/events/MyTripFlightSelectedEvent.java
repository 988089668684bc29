package au.com.lantevio.airport.ui.trips.events;

import au.com.lantevio.airport.protos.MyTripFlight;

/**
 * Broadcast when a My Trip flight item is selected.
 */
public final class MyTripFlightSelectedEvent {
    /**
     * The selected flight, passed to subscribers as given; null is not rejected.
     */
    public final MyTripFlight flight;

    public MyTripFlightSelectedEvent(MyTripFlight flight) {
        this.flight = flight;
    }
}
