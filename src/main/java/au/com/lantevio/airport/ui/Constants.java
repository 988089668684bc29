package au.com.lantevio.airport.ui;

public final class Constants {
    /** Date formatting for use by SimpleDateFormat throughout the app for all date displays */
    public static final String DATE_TIME_DISPLAY_FORMAT = "dd MMM h:mm a";
    /** Date formatting for use by SimpleDateFormat throughout the app for all date displays */
    public static final String DATE_DISPLAY_FORMAT = "dd MMM yyyy";
    /** Date formatting for use by SimpleDateFormat throughout the app for all hour of day displays */
    public static final String HOUR_OF_DAY_DISPLAY_FORMAT = "h:00 a";

    private Constants() {
    }
}
