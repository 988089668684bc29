/*
 * Reads the boolean "success" of a tracking response into a TrackingResult. The key is required,
 * so if it is absent getAsBoolean runs on null and throws NullPointerException.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.client.data.TrackingResult;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TrackingResultDeserializer implements JsonDeserializer<TrackingResult> {

    @Override
    public TrackingResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        final JsonObject obj = json.getAsJsonObject();
        return new TrackingResult(obj.get("success").getAsBoolean());
    }
}
