/*
 * Holds static helpers that the deserializers share. They read optional values from JSON tree
 * elements or from a streaming reader, split '|'-separated lists, convert seconds to milliseconds,
 * and unescape HTML text.
 */
package au.com.lantevio.airport.client.gson;

import android.text.Html;

import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.Strings;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class Utils {

    private Utils() {
    }

    public static String htmlUnescape(String string) {
        if (!Strings.isNullOrEmpty(string)) {
            // Line breaks are turned into <br /> before parsing so that fromHtml keeps them
            // instead of folding them into spaces. For example, "a\r\nb" becomes "a<br />b" and
            // then "a\nb". The two-character forms come first in the pattern, so "\r\n" counts as
            // one break, not two. A null or empty string is returned unchanged.
            string = Html.fromHtml(string.replaceAll("(\r\n|\n\r|\r|\n)", "<br />")).toString();
        }
        return string;
    }

    public static List<String> optionalCmsListStringToList(JsonReader reader)
            throws IOException {
        final List<String> list;
        // skipValue consumes the null token so that the reader moves on. Without it, the next
        // nextName call would fail.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            list = new ArrayList<>();
        } else {
            list = Strings.split(reader.nextString(), '|');
        }
        return list;
    }

    public static List<String> optionalCmsListStringToList(JsonElement element) {
        final List<String> list;
        // This mirrors the reader overload: an absent element and a JSON null both give an empty
        // list.
        if (element == null || element.isJsonNull()) {
            list = Lists.newArrayList();
        } else {
            list = Strings.split(element.getAsString(), '|');
        }
        return list;
    }

    public static Integer optionalInt(JsonElement element) {
        Integer val = null;
        if (element != null && !element.isJsonNull()) {
            try {
                val = element.getAsInt();
            } catch (ClassCastException e) {
                Timber.e(e, "Error getting JsonElement as int");
            }
        }
        return val;
    }

    public static String optionalString(JsonElement element) {
        String val = null;
        if (element != null && !element.isJsonNull()) {
            // A present element that is not a primitive makes getAsString throw. Only absence and
            // JSON null map to null.
            val = element.getAsString();
        }
        return val;
    }

    public static Boolean optionalBoolean(JsonElement element) {
        Boolean val = null;
        if (element != null && !element.isJsonNull()) {
            val = element.getAsBoolean();
        }
        return val;
    }

    public static String optionalString(JsonElement element, String defaultValue) {
        // The default is used only for an absent element or a JSON null. An empty string is
        // returned as "".
        String value = optionalString(element);
        return value == null ? defaultValue : value;
    }

    public static Long optionalSecondsAsMillis(JsonElement element) {
        final String value = optionalString(element);
        Long val = null;
        if (!Strings.isNullOrEmpty(value)) {
            // Seconds are given as a string or a number and scaled to milliseconds, so "90" gives
            // 90000L. An absent, null or empty value gives null, and non-numeric text throws
            // NumberFormatException.
            val = Long.parseLong(value) * 1000;
        }
        return val;
    }

    // Reads the next value as a string, or skips a non-string value and returns the default.
    public static String safeNextString(JsonReader in, String defaultValue)
            throws IOException {
        if (in.peek() == JsonToken.STRING) {
            return in.nextString();
        } else {
            in.skipValue();
            return defaultValue;
        }
    }


}
