/*
 * Gson deserializer that reads a nested time.epoch value into an AirportTime, and turns a JSON
 * null into null.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.AirportTime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class AirportTimeDeserializer implements JsonDeserializer<AirportTime> {

    private static final String FIELD_EPOCH = "epoch";
    private static final String FIELD_TIME = "time";

    @Override
    public AirportTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonNull()) {
            return null;
        }
        JsonElement time = json.getAsJsonObject().get(FIELD_TIME);
        // A missing time or epoch key leaves null here, so the chained call throws. As an example,
        // epoch 1000 becomes time 1000000.
        long epoch = time.getAsJsonObject().get(FIELD_EPOCH).getAsLong();
        // Epoch is in seconds, AirportTime holds milliseconds
        return new AirportTime.Builder().time(epoch * 1000).build();
    }



}
