package au.com.lantevio.airport.ui.trips.events;

import au.com.lantevio.airport.protos.TrackedFlight;

/**
 * Broadcast when a My Trip tracked flight item is selected.
 */
public final class MyTripTrackedFlightSelectedEvent {
    /**
     * Tracked flight handed to subscribers exactly as given, with no null check.
     */
    public final TrackedFlight trackedFlight;

    public MyTripTrackedFlightSelectedEvent(TrackedFlight trackedFlight) {
        this.trackedFlight = trackedFlight;
    }
}
