/*
 * Gson deserializer that builds an Airport from a JSON object's code and name. It splits the name
 * at the first hyphen into city and airport name. A JSON null yields null, and a missing or null
 * code or name throws JsonParseException.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Airport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AirportDeserializer implements JsonDeserializer<Airport> {

    private static final String FIELD_CODE = "code";
    private static final String FIELD_NAME = "name";
    private static final  String VALUE_CITY_SEPARATOR = "-";

    @Override
    public Airport deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }
        final Airport.Builder airportBuilder = new Airport.Builder();

        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement name = jsonObject.get(FIELD_NAME);
        JsonElement code = jsonObject.get(FIELD_CODE);
        if (name == null || name.isJsonNull() || code == null || code.isJsonNull()) {
            throw new JsonParseException("Invalid airport");
                
        }
        String nameValue = name.getAsString();

        // Names come as "City - Airport name"
        int indexOfSeparator = nameValue.indexOf(VALUE_CITY_SEPARATOR);
        // Example: "Sydney - Kingsford Smith" has its hyphen at index 7, giving city "Sydney" and
        // name "Kingsford Smith" after trimming.
        if (indexOfSeparator != -1) {
            airportBuilder.name(nameValue.substring(indexOfSeparator + 1).trim())
                .city(nameValue.substring(0, indexOfSeparator).trim());
        } else {
            // With no hyphen, the whole value becomes the city and the name is set to empty.
            airportBuilder.name("").city(nameValue);
        }

        airportBuilder.code(code.getAsString());
        return airportBuilder.build();
    }

}
