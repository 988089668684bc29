/*
 * Registers devices and flights for tracking with the flight backend; fixed flags such as
 * platform, register and track are part of each path, and the method's arguments are added as
 * further query parameters. Each register call has a matching deregister call that differs only in
 * its flag.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.client.data.RegistrationStatus;
import au.com.lantevio.airport.client.data.TrackingResult;

import retrofit.http.GET;
import retrofit.http.Query;

public interface FlightTrackingService {
    @GET("/tracking/register?platform=android&register=true")
    TrackingResult registerDevice(@Query("identifier") String identifier);

    @GET("/tracking/register?platform=android&register=false")
    TrackingResult deregisterDevice(@Query("identifier") String identifier);

    /**
     * Sends both identifiers, old and new, as separate query parameters.
     */
    @GET("/tracking/change_device")
    TrackingResult changeDevice(@Query("old_identifier") String oldIdentifier,
                                @Query("new_identifier") String newIdentifier);

    @GET("/tracking/track?track=true")
    TrackingResult registerFlight(
        @Query("identifier") String identifier,
        @Query("flight_id") String flightInformation);

    @GET("/tracking/track?track=false")
    TrackingResult deregisterFlight(
        @Query("identifier") String identifier,
        @Query("flight_id") String flightInformation);

    @GET("/tracking/status")
    RegistrationStatus registrationStatus(@Query("identifier") String identifier);

    /**
     * Adds flight_id to the same status request.
     */
    @GET("/tracking/status")
    RegistrationStatus registrationStatus(@Query("identifier") String identifier,
                                          @Query("flight_id") String flightId);
}
