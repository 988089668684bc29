/*
 * Holds MIME type strings for HTML text and PNG images as constants.
 */
package au.com.lantevio.airport.util;

public final class MimeTypes {

    public static final String TEXT_HTML = "text/html";
    public static final String IMAGE_PNG = "image/png";

    private MimeTypes() {}
}
