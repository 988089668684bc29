/*
 * Fetches weather data with a single GET through the flight adapter.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.protos.Weather;

import retrofit.http.GET;

public interface WeatherService {
    @GET("/weather")
    Weather weather();
}
