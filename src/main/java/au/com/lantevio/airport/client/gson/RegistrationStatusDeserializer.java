/*
 * Reads the "flights" array of a registration response into a read-only list of flight ids,
 * keeping their order.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.client.data.RegistrationStatus;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class RegistrationStatusDeserializer implements JsonDeserializer<RegistrationStatus> {

    private static final String FIELD_FLIGHTS = "flights";

    @Override
    public RegistrationStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // The "flights" key is required and must hold an array. An empty array gives an empty
        // list.
        JsonArray jsonArray = json.getAsJsonObject().get(FIELD_FLIGHTS).getAsJsonArray();
        int size = jsonArray.size();
        ArrayList<Long> registeredFlights = new ArrayList<Long>(size);
        for (int idx = 0; idx < size; idx++) {
            // getAsLong accepts a JSON number and also a numeric string such as "42".
            registeredFlights.add(jsonArray.get(idx).getAsLong());
        }
        // Nothing else holds the local list, so the unmodifiable view cannot change after this
        // returns.
        return new RegistrationStatus(Collections.unmodifiableList(registeredFlights));
    }
}
