/*
 * Requests route directions between two locations, with the sensor flag sent as true or false.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.protos.Directions;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface DirectionsService {
    @GET("/directions/json")
    Directions directions(@Query(value = "origin") String fromLocation,
            @Query(value = "destination") String toLocation,
            @Query(value = "sensor") boolean hasLocation);

    /**
     * Every entry in the map is added as an extra query parameter alongside origin, destination
     * and sensor.
     */
    @GET("/directions/json")
    Directions directions(@Query(value = "origin") String fromLocation,
            @Query(value = "destination") String toLocation,
            @Query(value = "sensor") boolean hasLocation,
            @QueryMap Map<String, String> locationPreferences);

}
