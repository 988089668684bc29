/*
 * Streaming Gson adapter that reads a Destination from one JSON object whose keys contain spaces,
 * such as "hours of operation". It only reads, and writing throws UnsupportedOperationException.
 * Name, descriptions and address are HTML-unescaped through Utils. Optional strings go through
 * Utils.safeNextString with a null or empty fallback, and the two image keys go through
 * Utils.optionalCmsListStringToList. Keys it does not know are skipped.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Destination;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * TypeAdapter for CMS destination node to Java object.
 *
 */
public final class DestinationTypeAdapter extends TypeAdapter<Destination> {

    private static final String FIELD_ID = "id";
    private static final String FIELD_CATEGORY = "category";
    private static final String FIELD_NAME = "name";

    /**
     * The four localized description keys each contain a space and must match the JSON exactly.
     */
    private static final String FIELD_ENGLISH_DESCR = "english description";
    private static final String FIELD_CHINESE_DESCR = "chinese description";
    private static final String FIELD_JAPANESE_DESCR = "japanese description";
    private static final String FIELD_KOREAN_DESCR = "korean description";
    private static final String FIELD_ADDRESS = "address";
    private static final String FIELD_HOURS_OF_OPERATION = "hours of operation";
    private static final String FIELD_REGION = "region";

    private static final String FIELD_WEBSITE = "website";
    private static final String FIELD_PHONE = "phone";

    private static final String FIELD_USE_DATES = "use dates";
    private static final String FIELD_START_DATE = "start date";
    private static final String FIELD_END_DATE = "end date";

    /**
     * The images key fills imagesMdpi and the images retina key fills imagesXhdpi.
     */
    private static final String FIELD_IMAGES_MDPI = "images";
    private static final String FIELD_IMAGES_XHDPI = "images retina";

    private static final String FIELD_BOOK_NOW_URL = "booking url";

    /**
     * The use dates value counts as true only when it reads exactly the string "1". Any other
     * string gives false.
     */
    private static final String VALUE_USE_DATES = "1";

    @Override
    public void write(JsonWriter out, Destination value) throws IOException {
        throw new UnsupportedOperationException("Write not supported");
    }

    @Override
    public Destination read(JsonReader in) throws IOException {
        final Destination.Builder destinationBuilder = new Destination.Builder();
        in.beginObject();
        // Each case consumes exactly one value, which keeps the reader on the next key until the
        // closing brace.
        while (in.peek() != JsonToken.END_OBJECT) {
            String nextName = in.nextName();
            switch (nextName) {
                // id and category use nextInt, which throws on a JSON null or on a value that is
                // not an int.
                case FIELD_ID:
                    destinationBuilder.id(in.nextInt());
                    break;
                case FIELD_NAME:
                    destinationBuilder.name(Utils.htmlUnescape(in.nextString()));
                    break;
                case FIELD_CATEGORY:
                    destinationBuilder.category(in.nextInt());
                    break;
                case FIELD_HOURS_OF_OPERATION:
                    // Contact, date and booking fields pass null as the safeNextString fallback,
                    // unlike the text fields below, which pass an empty string.
                    destinationBuilder.hoursOfOperation(Utils.safeNextString(in, null));
                    break;
                case FIELD_PHONE:
                    destinationBuilder.phone(Utils.safeNextString(in, null));
                    break;
                case FIELD_WEBSITE:
                    destinationBuilder.website(Utils.safeNextString(in, null));
                    break;
                case FIELD_ENGLISH_DESCR:
                    // The descriptions and the address use an empty-string fallback and are then
                    // HTML-unescaped, like the name.
                    destinationBuilder.englishDescription(Utils.htmlUnescape(Utils.safeNextString(in, "")));
                    break;
                case FIELD_CHINESE_DESCR:
                    destinationBuilder.chineseDescription(Utils.htmlUnescape(Utils.safeNextString(in, "")));
                    break;
                case FIELD_JAPANESE_DESCR:
                    destinationBuilder.japaneseDescription(Utils.htmlUnescape(Utils.safeNextString(in, "")));
                    break;
                case FIELD_KOREAN_DESCR:
                    destinationBuilder.koreanDescription(Utils.htmlUnescape(Utils.safeNextString(in, "")));
                    break;
                case FIELD_ADDRESS:
                    destinationBuilder.address(Utils.htmlUnescape(Utils.safeNextString(in, "")));
                    break;
                case FIELD_REGION:
                    // region is read with plain nextString, so a JSON null here throws
                    // IllegalStateException, unlike the optional fields.
                    destinationBuilder.region(in.nextString());
                    break;
                case FIELD_USE_DATES:
                    // equals is called on the constant, so a null from safeNextString yields false
                    // rather than a NullPointerException.
                    destinationBuilder.useDates(VALUE_USE_DATES.equals(Utils.safeNextString(in, null)));
                    break;
                case FIELD_START_DATE:
                    destinationBuilder.startDate(Utils.safeNextString(in, null));
                    break;
                case FIELD_END_DATE:
                    destinationBuilder.endDate(Utils.safeNextString(in, null));
                    break;
                case FIELD_IMAGES_MDPI:
                    // Both image keys share the list helper, which reads the value from the reader
                    // itself.
                    destinationBuilder.imagesMdpi(Utils.optionalCmsListStringToList(in));
                    break;
                case FIELD_IMAGES_XHDPI:
                    destinationBuilder.imagesXhdpi(Utils.optionalCmsListStringToList(in));
                    break;
                case FIELD_BOOK_NOW_URL:
                    destinationBuilder.bookNowUrl(Utils.safeNextString(in, null));
                    break;
                default:
                    // Unrecognised keys are skipped along with their whole value, nested or not.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return destinationBuilder.build();
    }

}
