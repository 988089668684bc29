/*
 * Builds a Node from a content object. The numeric nid is required. The title, four language
 * summaries and body are read as optional strings, and any that are missing become empty strings.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Node;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class NodeDeserializer implements JsonDeserializer<Node> {

    private static final String FIELD_ID = "nid";
    private static final String FIELD_TITLE = "title";
    /**
     * The summary keys contain spaces, which is the same style LowercaseWithSpacesNamingStrategy
     * produces.
     */
    private static final String FIELD_ENGLISH_SUMMARY = "english summary";
    private static final String FIELD_CHINESE_SUMMARY = "chinese summary";
    private static final String FIELD_JAPANESE_SUMMARY = "japanese summary";
    private static final String FIELD_KOREAN_SUMMARY = "korean summary";
    private static final String FIELD_BODY = "body";

    @Override
    public Node deserialize(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        Node.Builder builder = new Node.Builder();
        JsonObject obj = element.getAsJsonObject();
        // If "nid" is absent, get returns null and getAsInt throws NullPointerException, so there
        // is no default id.
        builder.nodeId(obj.get(FIELD_ID).getAsInt());
        String title = Utils.optionalString(obj.get(FIELD_TITLE));
        String englishSummary = Utils.optionalString(obj.get(FIELD_ENGLISH_SUMMARY));
        String chineseSummary = Utils.optionalString(obj.get(FIELD_CHINESE_SUMMARY));
        String japaneseSummary = Utils.optionalString(obj.get(FIELD_JAPANESE_SUMMARY));
        String koreanSummary = Utils.optionalString(obj.get(FIELD_KOREAN_SUMMARY));
        String body = Utils.optionalString(obj.get(FIELD_BODY));
        // A text key that is absent or JSON null comes back from optionalString as null and is
        // replaced with "". The builder therefore gets non-null text for all six fields.
        builder.title(title != null ? title : "")
                .englishSummary(englishSummary != null ? englishSummary : "")
                .chineseSummary(chineseSummary != null ? chineseSummary : "")
                .japaneseSummary(japaneseSummary != null ? japaneseSummary : "")
                .koreanSummary(koreanSummary != null ? koreanSummary : "")
                .body(body != null ? body : "");
        return builder.build();
    }
}
