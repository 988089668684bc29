/*
 * Holds the UTF-8 charset name as a String constant for APIs that take charset names.
 */
package au.com.lantevio.airport.util;

public final class Charsets {

    public static final String UTF_8 = "UTF-8";

    private Charsets() {}
}
