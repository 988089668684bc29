/*
 * Streams a Store object token by token instead of building a JSON tree first. The loop reads keys
 * in whatever order they arrive and fills the matching builder field. Unknown keys are skipped.
 * Optional text goes through Utils.safeNextString, and display text is HTML-unescaped.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Store;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StoreTypeAdapter extends TypeAdapter<Store> {

    private static final String FIELD_ID = "id";
    private static final String FIELD_CATEGORY = "category";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_HOURS_OF_OPERATION = "hours of operation";
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_WEBSITE = "website";
    private static final String FIELD_ENGLISH_DESCR = "english description";
    private static final String FIELD_CHINESE_DESCR = "chinese description";
    private static final String FIELD_JAPANESE_DESCR = "japanese description";
    private static final String FIELD_KOREAN_DESCR = "korean description";
    private static final String FIELD_LOCATION = "location";
    private static final String FIELD_TERMINAL = "terminal";
    private static final String FIELD_IMAGES_MDPI = "images";
    private static final String FIELD_IMAGES_XHDPI = "images retina";

    @Override
    public void write(JsonWriter out, Store value) throws IOException {
        // Stores are only read, so any attempt to serialize one fails.
        throw new UnsupportedOperationException("Write not supported");
    }

    @Override
    public Store read(JsonReader in) throws IOException {
        Store.Builder builder = new Store.Builder();
        in.beginObject();
        // A key that is never seen leaves its builder field untouched. If a key appears twice, the
        // later value overwrites the earlier one.
        while (in.peek() != JsonToken.END_OBJECT) {
            switch (in.nextName()) {
                case FIELD_ID:
                    builder.id = in.nextInt();
                    break;
                case FIELD_CATEGORY:
                    builder.category = in.nextInt();
                    break;
                case FIELD_NAME:
                    // The name is read strictly, so a JSON null throws IllegalStateException,
                    // while optional fields below tolerate it.
                    builder.name = Utils.htmlUnescape(in.nextString());
                    break;
                case FIELD_HOURS_OF_OPERATION:
                    // A non-string value becomes null, and htmlUnescape returns null as it is.
                    builder.hoursOfOperation =
                            Utils.htmlUnescape(Utils.safeNextString(in, null));
                    break;
                case FIELD_PHONE:
                    builder.phone = Utils.safeNextString(in, null);
                    break;
                case FIELD_WEBSITE:
                    builder.website = Utils.safeNextString(in, null);
                    break;
                case FIELD_ENGLISH_DESCR:
                    // Descriptions default to "". htmlUnescape leaves "" unchanged, so a missing
                    // description reaches the builder as an empty string, never null.
                    builder.englishDescription =
                            Utils.htmlUnescape(Utils.safeNextString(in, ""));
                    break;
                case FIELD_CHINESE_DESCR:
                    builder.chineseDescription =
                            Utils.htmlUnescape(Utils.safeNextString(in, ""));
                    break;
                case FIELD_JAPANESE_DESCR:
                    builder.japaneseDescription =
                            Utils.htmlUnescape(Utils.safeNextString(in, ""));
                    break;
                case FIELD_KOREAN_DESCR:
                    builder.koreanDescription =
                            Utils.htmlUnescape(Utils.safeNextString(in, ""));
                    break;
                case FIELD_LOCATION:
                    builder.location =
                            Utils.htmlUnescape(Utils.safeNextString(in, null));
                    break;
                case FIELD_TERMINAL:
                    // The terminal is read strictly and is not unescaped.
                    builder.terminal = in.nextString();
                    break;
                case FIELD_IMAGES_MDPI:
                    // A JSON null gives an empty list. A string such as "a.png|b.png" is split on
                    // '|' into two entries.
                    builder.imagesMdpi = Utils.optionalCmsListStringToList(in);
                    break;
                case FIELD_IMAGES_XHDPI:
                    builder.imagesXhdpi = Utils.optionalCmsListStringToList(in);
                    break;
                default:
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stays aligned on the next key.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return builder.build();
    }
}
