/*
 * Declares a conversion from a Locale to a string code, which LocaleFilter compares.
 */
package au.com.lantevio.airport.content.common;

import java.util.Locale;

public interface LocaleMapper {
    public String map(Locale locale);
}
