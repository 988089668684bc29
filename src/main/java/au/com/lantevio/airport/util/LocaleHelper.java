package au.com.lantevio.airport.util;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {

    private LocaleHelper() {}

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Picks the value for the language of the default locale (Chinese, Japanese or Korean), or the
     * English one for any other language. A missing or empty localised value falls back to the
     * English one.
     */
    public static <T> T getLocaleSpecificValue(T english, T chinese, T japanese, T korean) {
        String language = Locale.getDefault().getLanguage();
        T value;
        if (Locale.CHINESE.getLanguage().equals(language)) {
            value = chinese;
        } else if (Locale.JAPANESE.getLanguage().equals(language)) {
            value = japanese;
        } else if (Locale.KOREAN.getLanguage().equals(language)) {
            value = korean;
        } else {
            value = english;
        }
        if (value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0)) {
            value = english;
        }
        return value;
    }
}
