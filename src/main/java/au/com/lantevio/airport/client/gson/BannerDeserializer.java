/*
 * Gson deserializer that maps one banner JSON object onto a Banner. Each field is read through the
 * Utils optional helpers and set on the builder in one chain.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BannerDeserializer implements JsonDeserializer<Banner> {

    @Override
    public Banner deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON keys differ from builder names: banner_url feeds imageUrl and is_hidden feeds
        // isHidden.
        JsonObject jsonObject = json.getAsJsonObject();
        return new Banner.Builder()
        .priority(Utils.optionalInt(jsonObject.get("priority")))
        .title(Utils.optionalString(jsonObject.get("title")))
        .isHidden(Utils.optionalBoolean(jsonObject.get("is_hidden")))
        .nodeId(Utils.optionalString(jsonObject.get("node_id")))
        .imageUrl(Utils.optionalString(jsonObject.get("banner_url")))
        .targetUrl(Utils.optionalString(jsonObject.get("target_url")))
        .displayTime(Utils.optionalInt(jsonObject.get("display_time")))
        .build();
    }

}
