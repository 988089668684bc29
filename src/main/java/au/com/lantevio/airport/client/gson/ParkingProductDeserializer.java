/*
 * Builds a ParkingProduct from a flat object. All nine keys are read directly, with no optional
 * handling and no defaults.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.ParkingProduct;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class ParkingProductDeserializer implements JsonDeserializer<ParkingProduct> {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    /**
     * Keys use spaces and the spelling "colour", while the builder methods use the spelling
     * "Color".
     */
    private static final String FIELD_STYLISED_NAME = "stylised name";
    private static final String FIELD_TERMINAL = "terminal";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_PRICES = "prices";
    private static final String FIELD_PRIMARY_COLOR_HEX = "primary colour";
    private static final String FIELD_SECONDARY_COLOR_HEX = "secondary colour";
    private static final String FIELD_WEIGHT = "weight";

    @Override
    public ParkingProduct deserialize(JsonElement element, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        ParkingProduct.Builder builder = new ParkingProduct.Builder();
        JsonObject obj = element.getAsJsonObject();

        // Every key is required. An absent key makes get return null and the getAs call throw
        // NullPointerException, and a JSON null value throws UnsupportedOperationException.
        // Description and prices are passed on as raw HTML without unescaping.
        builder.id(obj.get(FIELD_ID).getAsInt())
            .name(obj.get(FIELD_NAME).getAsString())
            .stylisedName(obj.get(FIELD_STYLISED_NAME).getAsString())
            .terminal(obj.get(FIELD_TERMINAL).getAsString())
            .descriptionHtml(obj.get(FIELD_DESCRIPTION).getAsString())
            .pricesHtml(obj.get(FIELD_PRICES).getAsString())
            .primaryColorHex(obj.get(FIELD_PRIMARY_COLOR_HEX).getAsString())
            .secondaryColorHex(obj.get(FIELD_SECONDARY_COLOR_HEX).getAsString())
            .weight(obj.get(FIELD_WEIGHT).getAsInt());

        return builder.build();
    }
}
