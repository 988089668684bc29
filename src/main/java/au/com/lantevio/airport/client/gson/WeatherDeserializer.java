/*
 * Reads the nested "weather" object of a response into a Weather. It takes the forecast date, the
 * forecast text and the temperature in degrees Celsius.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Weather;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class WeatherDeserializer implements JsonDeserializer<Weather> {

    private static final String FIELD_ID = "id";
    private static final String OBJECT_WEATHER = "weather";
    private static final String FIELD_DATE = "forecast_date";
    /**
     * This has the same key as OBJECT_WEATHER. The outer "weather" selects the nested object, and
     * the inner "weather" inside it holds the forecast text.
     */
    private static final String FIELD_FORECAST = "weather";
    private static final String FIELD_TEMP = "temp_c";
    private static final String FIELD_HUMIDITY = "relative_humidity";

    @Override
    public Weather deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Weather.Builder builder = new Weather.Builder();
        // If the outer "weather" key is absent, obj is null and the first get throws
        // NullPointerException.
        JsonObject obj = json.getAsJsonObject().getAsJsonObject(OBJECT_WEATHER);
        builder.date(obj.get(FIELD_DATE).getAsString())
            .forecast(obj.get(FIELD_FORECAST).getAsString())
            .temperature(obj.get(FIELD_TEMP).getAsDouble());
        return builder.build();
    }
}
