/*
 * Carries a chosen flight and its airline list as one bus event; the quick search activity turns
 * both into flight detail request parameters.
 */
package au.com.lantevio.airport.ui.flights.events;

import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Flight;

import java.util.List;

public final class FlightSelectedEvent {

    public final Flight flight;
    public final List<Airline> airlines;

    public FlightSelectedEvent(Flight flight, List<Airline> airlines) {
        this.flight = flight;
        this.airlines = airlines;
    }
}
