/*
 * Callback taking the flight that has just been displayed.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.protos.Flight;

public interface FlightDetail {
    void onFlightDisplayed(Flight flight);
}
