/*
 * Turns a JSON array of flight rows into Flight protos. Several rows that share a flight_row_id
 * describe one flight under different flight codes. deserialize groups rows by that id: it creates
 * a builder from the first row via jsonObjectToFlightBuilder and adds each row's code, decoded
 * through the context, to that builder. A second pass gives every builder a primary code, and the
 * flights are then built in order of first appearance. jsonObjectToFlightBuilder turns the via
 * fields into a route with BNE at one end, depending on whether the flight arrives or departs.
 */
package au.com.lantevio.airport.client.gson;

import android.support.v4.util.SimpleArrayMap;

import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.Maps;
import au.com.lantevio.airport.util.Strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A JSON deserializer for flight lists.
 */
public final class FlightListDeserializer implements JsonDeserializer<List<Flight>> {
  private static final String FIELD_ID = "id";
  private static final String FIELD_FLIGHT_ROW_ID = "flight_row_id";
  private static final String FIELD_STATUS = "flight_status";
  private static final String FIELD_LEG = "leg";
  private static final String FIELD_RANGE = "range";
  private static final String FIELD_PASSENGER_HANDLER = "passenger_handler";
  private static final String FIELD_TANNOY = "tannoy";
  private static final String FIELD_GATE = "gate";
  private static final String FIELD_ACTYPE = "actype";
  private static final String FIELD_REMARK = "remark";
  private static final String FIELD_CAROUSEL = "carousel";

  private static final String FIELD_ESTIMATED = "estimated";
  private static final String FIELD_UPDATED = "updated";
  private static final String FIELD_SCHEDULED = "scheduled";

  private static final String FIELD_VIA1 = "via1";
  private static final String FIELD_VIA2 = "via2";
  private static final String FIELD_VIA3 = "via3";

  private static final String VALUE_RANGE_DOMESTIC = "D";
  private static final String VALUE_LEG_ARRIVAL = "A";

  @Override public List<Flight> deserialize(final JsonElement jsonElement, final Type type,
      final JsonDeserializationContext ctx) throws JsonParseException {
    JsonElement element;
    JsonObject flightObject;

    final JsonArray array = jsonElement.getAsJsonArray();
    final List<Flight.Builder> flightBuilders = Lists.newArrayList();
    final SimpleArrayMap<Long,Flight.Builder> flightsBuilderForRowId = Maps.newSimpleArrayMap();

    // Build list of flight builders, mapping a flight builder to a flightRowId if it's new
    for (int idx = 0, sz = array.size(); idx < sz; idx++) {
      element = array.get(idx);
      flightObject = element.getAsJsonObject();
      // A row without flight_row_id throws here, because get returns null.
      final long flightRowId = flightObject.get(FIELD_FLIGHT_ROW_ID).getAsLong();

      // The context dispatches to the FlightCode deserializer registered on the same Gson, which
      // reads carrier and flight_number from this same row object.
      final FlightCode code = ctx.deserialize(element, FlightCode.class);

      final Flight.Builder flightBuilder;
      // Later rows with a known row id contribute only their code; their status, gate and other
      // fields are ignored, so the first row's values win.
      if (flightsBuilderForRowId.containsKey(flightRowId)) {
        flightBuilder = flightsBuilderForRowId.get(flightRowId);
        flightBuilder.flightCodes.add(code);
      } else {
        flightBuilder = jsonObjectToFlightBuilder(flightObject);
        flightBuilder.flightCodes.add(code);
        flightBuilders.add(flightBuilder);
        // The map gives lookup by row id, while the list keeps first-seen order for the output.
        flightsBuilderForRowId.put(flightBuilder.flightRowId, flightBuilder);
      }

      // If this flight code makes up the flight's id, it's the primary flight code
      if (flightBuilder.id.equals(flightRowId + code.carrier + code.number)) {
        flightBuilder.primaryFlightCode = code;
      }
    }

    // Loop over flightBuilders; if primaryFlightCode is unset, use the first flightCode
    for (final Flight.Builder builder : flightBuilders) {
      // Every builder received a code when it was created, so get(0) is always in range here.
      if (builder.primaryFlightCode == null) {
        builder.primaryFlightCode = builder.flightCodes.get(0);
      }
    }

    final int flightBuilderSz = flightBuilders.size();
    final List<Flight> flights = Lists.newArrayListWithCapacity(flightBuilderSz);
    for (int idx = 0; idx < flightBuilderSz; idx++) {
      flights.add(flightBuilders.get(idx).build());
    }

    return flights;
  }

  private Flight.Builder jsonObjectToFlightBuilder(final JsonObject jsonFlight) {
    final Flight.Builder flightBuilder = new Flight.Builder();
    flightBuilder.id = jsonFlight.get(FIELD_ID).getAsString();
    flightBuilder.flightRowId = jsonFlight.get(FIELD_FLIGHT_ROW_ID).getAsLong();
    flightBuilder.status = jsonFlight.get(FIELD_STATUS).getAsString();
    // Any leg value other than exactly "A" becomes DEPARTURE, including "a" or a
    // missing-but-present empty string. Range works the same way with "D".
    flightBuilder.leg = VALUE_LEG_ARRIVAL.equals(jsonFlight.get(FIELD_LEG).getAsString())
            ? Flight.Leg.ARRIVAL : Flight.Leg.DEPARTURE;
    flightBuilder.range = VALUE_RANGE_DOMESTIC.equals(jsonFlight.get(FIELD_RANGE).getAsString())
                    ? Flight.Range.DOMESTIC
                    : Flight.Range.INTERNATIONAL;
    // Each optional text field is passed to Utils.optionalString with "" as the fallback.
    flightBuilder.passengerHandler = Utils.optionalString(jsonFlight.get(FIELD_PASSENGER_HANDLER), "");
    flightBuilder.tannoy = Utils.optionalString(jsonFlight.get(FIELD_TANNOY), "");
    flightBuilder.gate = Utils.optionalString(jsonFlight.get(FIELD_GATE), "");
    flightBuilder.actype = Utils.optionalString(jsonFlight.get(FIELD_ACTYPE), "");
    flightBuilder.remark = Utils.optionalString(jsonFlight.get(FIELD_REMARK), "");
    flightBuilder.carousel = Utils.optionalString(jsonFlight.get(FIELD_CAROUSEL), "");

    // Each timestamp is assigned only when the helper returns non-null; otherwise the builder
    // keeps its default.
    final Long estimated = Utils.optionalSecondsAsMillis(jsonFlight.get(FIELD_ESTIMATED));
    if (estimated != null) {
      flightBuilder.estimated = estimated;
    }
    final Long scheduled = Utils.optionalSecondsAsMillis(jsonFlight.get(FIELD_SCHEDULED));
    if (scheduled != null) {
      flightBuilder.scheduled = scheduled;
    }
    final Long updated = Utils.optionalSecondsAsMillis(jsonFlight.get(FIELD_UPDATED));
    if (updated != null) {
      flightBuilder.updated = updated;
    }

    final String via1 = Utils.optionalString(jsonFlight.get(FIELD_VIA1), "");
    final String via2 = Utils.optionalString(jsonFlight.get(FIELD_VIA2), "");
    final String via3 = Utils.optionalString(jsonFlight.get(FIELD_VIA3), "");

    // For arrivals, via1 is the origin and via2 and via3 are stopovers when specified. For
    // example, via1 "SYD", via2 "NULL" and via3 "" give SYD to BNE with an empty stopover list.
    if (flightBuilder.leg == Flight.Leg.ARRIVAL) {
      final List<String> stopovers = Lists.newArrayList();
      if (isSpecified(via2)) {
        stopovers.add(via2);
      }
      if (isSpecified(via3)) {
        stopovers.add(via3);
      }
      flightBuilder.departureAirportCode(via1)
              .stopoverCodes(stopovers)
              .arrivalAirportCode("BNE");
    } else {
      // For departures, the last specified via is the destination and the earlier vias are listed
      // as they stand. For example, via1 "SYD", via2 "MEL" and via3 "" give arrival MEL with
      // stopovers [SYD]. When only via1 remains, stopovers are null rather than an empty list.
      flightBuilder.departureAirportCode = "BNE";
      if (isSpecified(via3)) {
        flightBuilder.arrivalAirportCode(via3)
                .stopoverCodes(Lists.newArrayList(via1, via2));
      } else if (isSpecified(via2)) {
        flightBuilder.arrivalAirportCode(via2)
                .stopoverCodes(Lists.newArrayList(via1));
      } else {
        flightBuilder.arrivalAirportCode(via1)
                .stopoverCodes(null);
      }
    }
    // deserialize adds this row's code right after this returns, so each flight needs its own
    // fresh list.
    flightBuilder.flightCodes = Lists.newArrayList();
    return flightBuilder;
  }

  /**
   * @param value A possibly-null or absent string
   * @return true if not null, empty or 'null' (case insensitive)
   */
  private static boolean isSpecified(final String value) {
    return !Strings.isNullOrEmpty(value) && !("NULL".equalsIgnoreCase(value));
  }
}
