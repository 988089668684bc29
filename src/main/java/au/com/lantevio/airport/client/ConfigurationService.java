/*
 * Fetches the navigation menu for a language code; the path ends in the fixed segment 3.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.protos.NavigationMenu;

import retrofit.http.GET;
import retrofit.http.Path;

public interface ConfigurationService {
    @GET("/dynamicmenu/{languageCode}/3")
    NavigationMenu dynamicMenu(@Path("languageCode") String language);
}
