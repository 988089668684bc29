/*
 * Deserializes a flight listing response: a top-level flights array plus an appendix object
 * holding airlines and airports arrays. registerTypeAdapters installs this class and the
 * per-element deserializers on a GsonBuilder. deserialize then hands each part to the context with
 * the matching list Type, so the flights array reaches FlightListDeserializer. The airport list is
 * made to include Brisbane before the listing is built.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.FlightListing;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Predicate;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A JSON deserializer for flight listings.
 */
public final class FlightListingDeserializer
    implements JsonDeserializer<FlightListing> {

  private static final String JSON_ARRAY_FLIGHTS = "flights";
  private static final String JSON_OBJECT_APPENDIX = "appendix";
  private static final String JSON_ARRAY_AIRLINES = "airlines";
  private static final String JSON_ARRAY_AIRPORTS = "airports";
  /**
   * The anonymous TypeToken subclass captures the generic List<Flight>. Registration and lookup
   * must both use this Type, because a raw List would not match it.
   */
  public static final Type FLIGHT_LIST_TYPE = new TypeToken<List<Flight>>() {
  }.getType();

  public static final Type AIRPORT_LIST_TYPE = new TypeToken<List<Airport>>() {
  }.getType();

  public static final Type AIRLINE_LIST_TYPE = new TypeToken<List<Airline>>() {
  }.getType();

  /**
   * This must run on the builder before the Gson instance is created, or the context calls in
   * deserialize will not reach these deserializers.
   */
  public static void registerTypeAdapters(final GsonBuilder builder) {
    builder.registerTypeAdapter(FlightListing.class, new FlightListingDeserializer())
            .registerTypeAdapter(FLIGHT_LIST_TYPE, new FlightListDeserializer())
            .registerTypeAdapter(Airport.class, new AirportDeserializer())
            .registerTypeAdapter(Airline.class, new AirlineDeserializer())
            .registerTypeAdapter(FlightCode.class, new FlightCodeDeserializer());
  }

  @Override public FlightListing deserialize(final JsonElement jsonElement, final Type type,
      final JsonDeserializationContext ctx) throws JsonParseException {
    final JsonObject data = jsonElement.getAsJsonObject();
    // A response without an appendix makes this null, and the airlines lookup below then throws a
    // NullPointerException.
    final JsonObject appendix = data.getAsJsonObject(JSON_OBJECT_APPENDIX);

    final List<Flight> flights = ctx.deserialize(data.getAsJsonArray(JSON_ARRAY_FLIGHTS),
            FLIGHT_LIST_TYPE);
    final List<Airline> airlines = ctx.deserialize(appendix.getAsJsonArray(JSON_ARRAY_AIRLINES),
            AIRLINE_LIST_TYPE);
    final List<Airport> airports = ctx.deserialize(appendix.get(JSON_ARRAY_AIRPORTS),
            AIRPORT_LIST_TYPE);

    // Ensure Brisbane airport is in the list of known airports
    if (!serviceResultContainsBrisbaneAirport(airports)) {
      // Brisbane is appended to the list the context returned, so it appears in the built listing
      // after the service's airports.
      airports.add(FlightServiceConstants.BRISBANE_AIRPORT);
    }

    return new FlightListing.Builder().flights(flights).airlines(airlines).airports(airports).build();
  }

  /**
   * Compares by airport code only, so any entry with Brisbane's code satisfies the check, whatever
   * its other fields.
   */
  private boolean serviceResultContainsBrisbaneAirport(final List<Airport> airports) {
    return Lists.contains(airports, new Predicate<Airport>() {
      @Override public boolean apply(final Airport input) {
        return FlightServiceConstants.BRISBANE_AIRPORT.code.equals(input.code);
      }
    });
  }
}
