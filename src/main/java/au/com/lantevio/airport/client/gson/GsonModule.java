/*
 * Builds the Gson instance the client uses to turn server JSON into model objects. Each model
 * class listed is paired with a hand-written deserializer or streaming type adapter, and a
 * field-naming strategy covers any class that Gson still reads by reflection. Every registration
 * goes onto one GsonBuilder. FlightListingDeserializer then adds its own adapters to that same
 * builder, and only after that does create() fix the configuration.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.client.data.RegistrationStatus;
import au.com.lantevio.airport.client.data.TrackingResult;
import au.com.lantevio.airport.protos.AirportTime;
import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.protos.BannerListing;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.Directions;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.protos.ParkingProduct;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.protos.Weather;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonModule {

    /**
     * Each call builds a new builder and a new Gson. An adapter registered for a class replaces
     * reflective handling of that class, so the naming strategy only shapes keys for classes with
     * no adapter.
     */
    Gson provideGson() {
        GsonBuilder gson = new GsonBuilder()
                .setFieldNamingStrategy(new LowercaseWithSpacesNamingStrategy())
                .registerTypeAdapter(Store.class, new StoreTypeAdapter())
                .registerTypeAdapter(Category.class, new CategoryTypeAdapter())
                .registerTypeAdapter(Destination.class, new DestinationTypeAdapter())
                .registerTypeAdapter(Node.class, new NodeDeserializer())
                .registerTypeAdapter(ParkingProduct.class, new ParkingProductDeserializer())
                .registerTypeAdapter(NavigationMenu.class, new NavigationMenuDeserializer())
                .registerTypeAdapter(NavigationMenuItem.class, new NavigationMenuItemDeserializer())
                .registerTypeAdapter(BannerListing.class, new BannersDeserializer())
                .registerTypeAdapter(Banner.class, new BannerDeserializer())
                .registerTypeAdapter(AirportTime.class, new AirportTimeDeserializer())
                .registerTypeAdapter(Weather.class, new WeatherDeserializer())
                .registerTypeAdapter(Directions.class, new DirectionsAdapter())
                .registerTypeAdapter(TrackingResult.class, new TrackingResultDeserializer())
                .registerTypeAdapter(RegistrationStatus.class, new RegistrationStatusDeserializer());
        // This must run before create(). A Gson built earlier does not see adapters added to the
        // builder later, so the flight types would fall back to reflection.
        FlightListingDeserializer.registerTypeAdapters(gson);
        return gson.create();
    }
}
