package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.content.flights.FlightRequestManager;

/**
 * One flight's status result together with whether My Trip holds it as tracked and as saved.
 */
public class FlightViewData {
    public final FlightRequestManager.Result serviceResult;
    public final boolean isFlightTracked;
    public final boolean isFlightSaved;

    public FlightViewData(FlightRequestManager.Result serviceResult, boolean isFlightTracked, boolean isFlightSaved) {
        this.serviceResult = serviceResult;
        this.isFlightTracked = isFlightTracked;
        this.isFlightSaved = isFlightSaved;
    }
}
