package au.com.lantevio.airport.util;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Joda date utilities.
 */
public final class JodaDates {

    /**
     * Display types for getDateTimeFormatter; any other value is treated as DISPLAY_DATETIME.
     */
    public static final int DISPLAY_DATE = 1;
    public static final int DISPLAY_TIME = 2;
    public static final int DISPLAY_DATETIME = 3;


    private JodaDates() {}


    /**
     * Check if 2 dates fall on the same calendar day.
     *
     * @param d1 A date
     * @param d2 Another date
     *
     * @return {@code true} if both days fall on the same calendar day
     */
    public static boolean isSameDay(LocalDateTime d1, LocalDateTime d2) {
        // Time of day is ignored; only the calendar dates are compared.
        return d1.toLocalDate()
                .equals(d2.toLocalDate());
    }

    /**
     * Get the number of days between 2 days.
     *
     * @param d1 A date
     * @param d2 Another date
     *
     * @return The number of days between the 2 dates; d1 is subtracted from d2, so if d1 is after d2, the result is negative
     */
    public static int differenceInDays(LocalDateTime d1, LocalDateTime d2) {
        // Counts date boundaries only, so 23:59 to 00:01 the next day is 1 day.
        return Days.daysBetween(d1.toLocalDate(), d2.toLocalDate())
                .getDays();
    }


    public static ArrayList<String> formatLocalDateRange(LocalDate start, LocalDate end, Locale locale) {
        LocalDate current = start;
        ArrayList<String> formatted = Lists.newArrayList();

        DateTimeFormatter formatter = getDateTimeFormatter(locale, null, JodaDates.DISPLAY_DATE);

        // The loop always emits start and includes end, so 3 consecutive days give 3 strings and
        // an end before start still gives one.
        do {
            formatted.add(formatter.print(current));
            current = current.plusDays(1);
        } while (!end.isBefore(current));
        return formatted;
    }

    public static DateTimeFormatter getDateTimeFormatter(Locale locale, DateTimeZone dateTimeZone,
            int displayType) {
        // Fixed patterns are used for all locales except Simplified Chinese, Japanese and Korean,
        // which use the locale's own style pattern.
        boolean altFormat = !Locale.SIMPLIFIED_CHINESE.equals(locale) && !Locale.JAPAN.equals(locale)
                && !Locale.KOREA.equals(locale);

        String pattern;
        // Locale match is exact: a null locale, plain "ja" without a country, or zh_TW all take
        // the fixed patterns.
        if (altFormat) {
            switch (displayType) {
                case DISPLAY_TIME:
                    // Minutes are fixed text, so 3:45 PM prints as "3:00 PM".
                    pattern = "h:00 a";
                    break;
                case DISPLAY_DATE:
                    // Day of month is zero-padded to two digits and the month is abbreviated in
                    // the locale's language.
                    pattern = "dd MMM yyyy";
                    break;
                default:
                    pattern = "dd MMM h:mm a";
                    break;
            }
        }
        else {
            String style;
            switch (displayType) {
                case DISPLAY_TIME:
                    // Joda style strings are date then time: S short, M medium, - omitted; so "-S"
                    // is time only.
                    style = "-S";
                    break;
                case DISPLAY_DATE:
                    style = "M-";
                    break;
                default:
                    style = "MS";
                    break;
            }

            // Uses the locale's own pattern for the chosen style.
            pattern = DateTimeFormat.patternForStyle(style, locale);
        }

        return DateTimeFormat.forPattern(pattern)
                .withZone(dateTimeZone);
    }
}
