package au.com.lantevio.airport.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class Strings {

    private Strings() {}

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Joins the parts with the separator between them: {@code concat(",", "a", "b")} gives "a,b".
     */
    public static String concat(String separator, String... parts) {
        return TextUtils.join(separator, parts);
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest:
     * "INTERNATIONAL terminal" gives "International Terminal". Null stays null.
     */
    public static String toTitleCase(String string) {
        if (string == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(string.length());
        boolean startOfWord = true;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            result.append(startOfWord ? Character.toTitleCase(c) : Character.toLowerCase(c));
            startOfWord = Character.isWhitespace(c);
        }
        return result.toString();
    }

    /**
     * False when either string is null.
     */
    public static boolean containsIgnoreCase(String haystack, String needle) {
        if (haystack == null || needle == null) {
            return false;
        }
        for (int i = 0; i <= haystack.length() - needle.length(); i++) {
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on the separator into a new mutable list, leaving out empty parts: "a||b" gives
     * [a, b] and "" gives an empty list.
     */
    public static List<String> split(String string, char separator) {
        List<String> result = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= string.length(); i++) {
            if (i == string.length() || string.charAt(i) == separator) {
                if (i > start) {
                    result.add(string.substring(start, i));
                }
                start = i + 1;
            }
        }
        return result;
    }
}
