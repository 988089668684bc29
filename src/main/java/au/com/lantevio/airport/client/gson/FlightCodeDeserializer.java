/*
 * Builds a FlightCode from the carrier and flight_number members of a JSON object. A missing
 * member makes get return null, so getAsString throws a NullPointerException, and a non-object
 * element makes getAsJsonObject throw IllegalStateException.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.FlightCode;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FlightCodeDeserializer implements JsonDeserializer<FlightCode> {
  private static final String FIELD_CODE_CARRIER = "carrier";
  private static final String FIELD_CODE_NUMBER = "flight_number";

  @Override public FlightCode deserialize(final JsonElement element,
      final Type type, final JsonDeserializationContext jsonDeserializationContext)
      throws JsonParseException {
    final FlightCode.Builder codeBuilder = new FlightCode.Builder();
    final JsonObject object = element.getAsJsonObject();
    codeBuilder.carrier = object.get(FIELD_CODE_CARRIER).getAsString();
    codeBuilder.number = object.get(FIELD_CODE_NUMBER).getAsString();
    return codeBuilder.build();
  }
}
