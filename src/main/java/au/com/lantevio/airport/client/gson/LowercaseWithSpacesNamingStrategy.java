/*
 * Maps a Java field name to a JSON key by writing a space and the lowercase letter in place of
 * each uppercase letter, so hoursOfOperation becomes "hours of operation".
 */
package au.com.lantevio.airport.client.gson;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

public final class LowercaseWithSpacesNamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field field) {
        String name = field.getName();
        StringBuilder translated = new StringBuilder();
        int len = name.length();
        for (int idx = 0; idx < len; ++idx) {
            char character = name.charAt(idx);
            // Each capital is handled on its own, so runs of capitals split letter by letter:
            // "aURL" becomes "a u r l".
            if (Character.isUpperCase(character)) {
                translated.append(" ");
                translated.append(Character.toLowerCase(character));
            } else {
                translated.append(character);
            }
        }
        return translated.toString();
    }
}
