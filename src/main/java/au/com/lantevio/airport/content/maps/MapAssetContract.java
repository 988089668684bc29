package au.com.lantevio.airport.content.maps;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;

public final class MapAssetContract {

    /**
     * Column names of the rows returned for the maps directory URI.
     */
    public interface MapColumns {

        /**
         * Primary key.
         *
         * <P>
         * Type: INTEGER
         * </P>
         */
        String _ID = "_id";

        /**
         * Designates the displayable name of the {@link Map}.
         *
         * <P>
         * Type: INTEGER using as resource id.
         * </P>
         */
        String DISPLAY_NAME_RESOURCE = "display_name_resource";

        /**
         * Designates the section the map is in.
         * <P>
         * Type: INTEGER using as resource id.
         * </P>
         */
        String SECTION_NAME = "section_name";
    }

    /**
     * Representation of the PDF's that we will display.
     */
    public static final class Map {

        /**
         * MIME type that the provider's getType reports for the maps directory URI.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.au.com.bne.airport.map";

        public static final String FILE_TYPE = "application/pdf";

        /**
         * The content:// style URL for this table.
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + AUTHORITY + "/maps");

        public static Uri buildMapUri(long mapId) {
            return ContentUris.withAppendedId(CONTENT_URI, mapId);
        }

        /**
         * Return a view intent that can be sent to open the map pdf on this device, if the pdf
         * viewer exists.
         *
         * @param mapId Map id
         * @return View Intent.
         */
        public static Intent createViewIntent(long mapId) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(buildMapUri(mapId), FILE_TYPE);
            // Lets the receiving viewer read this URI without the provider needing to export a
            // general read permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
    }

    /**
     * Holds constants and helpers only, so it is never instantiated.
     */
    private MapAssetContract() {
    }

    /**
     * Authority value for the Content Provider.
     */
    public static final String AUTHORITY = "au.com.lantevio.airport.maps";
}
