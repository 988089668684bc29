/*
 * Gson deserializer that turns a JSON object with carrier and name strings into an Airline through
 * its builder, and turns a JSON null into a null Airline.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Airline;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AirlineDeserializer implements JsonDeserializer<Airline> {

    private static final String FIELD_CARRIER = "carrier";
    private static final String FIELD_NAME = "name";

    @Override
    public Airline deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }
        final Airline.Builder airlineBuilder = new Airline.Builder();

        JsonObject jsonObject = json.getAsJsonObject();

        // Both keys are required: a missing key makes get return null and the chained getAsString
        // throws, and a non-primitive value also throws from getAsString.
        airlineBuilder.carrier(jsonObject.get(FIELD_CARRIER).getAsString()).name(jsonObject.get(FIELD_NAME).getAsString());

        return airlineBuilder.build();
    }

}
