/*
 * Declares the flight-service endpoints as a Retrofit interface; the adapter built in ClientModule
 * turns each call into a blocking GET and converts the reply into the returned object. Overloads
 * add path segments to narrow a query: flights by leg and range, then by date, then by hour;
 * status by flight number, optionally by date.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.protos.AirportTime;
import au.com.lantevio.airport.protos.FlightListing;

import retrofit.http.GET;
import retrofit.http.Path;

public interface AirportService {
    @GET("/flights/{leg}/{range}/EVERY")
    FlightListing flights(@Path("leg") String leg, @Path("range") String range);

    /**
     * Integer parts are written as plain decimals, so a day of 7 becomes "7" rather than "07".
     */
    @GET("/flights/{leg}/{range}/EVERY/{year}/{month}/{day}")
    FlightListing flights(
        @Path("leg") String leg, @Path("range") String range,
        @Path("year") int year, @Path("month") int month, @Path("day") int day
    );

    @GET("/flights/{leg}/{range}/EVERY/{year}/{month}/{day}/{hour}")
    FlightListing flights(
        @Path("leg") String leg, @Path("range") String range,
        @Path("year") int year, @Path("month") int month, @Path("day") int day, @Path("hour") int hour
    );

    @GET("/system/time")
    AirportTime airportTime();

    @GET("/flightstatus/{flightNumber}")
    FlightListing status(@Path("flightNumber") String flightNumber);

    @GET("/flightstatus/{flightNumber}/{year}/{month}/{day}")
    FlightListing status(@Path("flightNumber") String flightNumber,
                         @Path("year") int year,
                         @Path("month") int month,
                         @Path("day") int day);
}
