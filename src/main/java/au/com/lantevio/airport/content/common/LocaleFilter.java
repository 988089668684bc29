/*
 * Lets a stream of locales through only when the mapped code changes. call locks the filter, asks
 * shouldTakeConfig, and records each accepted locale. The first locale is always accepted.
 */
package au.com.lantevio.airport.content.common;

import java.util.Locale;

import rx.functions.Func1;

public class LocaleFilter implements Func1<Locale, Boolean> {

    private Locale lastTaken;
    private final LocaleMapper localeMapper;

    public LocaleFilter(LocaleMapper localeMapper) {
        this.localeMapper = localeMapper;
    }

    @Override
    public synchronized Boolean call(Locale locale) {
        if (shouldTakeConfig(locale)) {
            lastTaken = locale;
            return true;
        } else {
            return false;
        }
    }

    protected boolean shouldTakeConfig(Locale newLocale) {
        if (lastTaken == null)  {
            return true;
        }

        String lastTakenCode = localeMapper.map(lastTaken);
        String newCode = localeMapper.map(newLocale);

        // Compares mapped codes rather than locales, so two different locales with the same code
        // count as unchanged.
        return !lastTakenCode.equals(newCode);
    }
}
