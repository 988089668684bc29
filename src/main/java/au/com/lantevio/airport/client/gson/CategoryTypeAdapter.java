/*
 * Streaming Gson adapter that reads a Category from a JSON object's id, name and weight keys and
 * HTML-unescapes the name through Utils. It only reads, and writing throws
 * UnsupportedOperationException.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Category;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CategoryTypeAdapter extends TypeAdapter<Category> {

    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_WEIGHT = "weight";

    @Override
    public void write(JsonWriter out, Category value) throws IOException {
        throw new UnsupportedOperationException("Write not supported");
    }

    @Override
    public Category read(JsonReader in) throws IOException {
        final Category.Builder categoryBuilder = new Category.Builder();
        in.beginObject();
        // The loop runs over keys until the object closes, and each case must consume exactly one
        // value so the reader stays on the next name.
        while (in.peek() != JsonToken.END_OBJECT) {
            String nextName = in.nextName();
            switch (nextName) {
                case FIELD_ID:
                    // nextInt throws on a JSON null or on any value that is not an int.
                    categoryBuilder.id(in.nextInt());
                    break;
                case FIELD_NAME:
                    categoryBuilder.name(Utils.htmlUnescape(in.nextString()));
                    break;
                case FIELD_WEIGHT:
                    categoryBuilder.weight(in.nextInt());
                    break;
                default:
                    // Unknown keys are skipped together with their values rather than rejected.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return categoryBuilder.build();
    }

}
