/*
 * String keys under which the sign-in preferences are stored in SharedPreferences; the class only
 * holds constants.
 */
package au.com.lantevio.airport.prefs;

public final class Constants {
    public static final String QUALIFIER_SHOW_SIGN_IN_SCREEN = "show_sign_in_screen";
    public static final String QUALIFIER_SIGNED_IN_SUCCESSFULLY = "signed_in_successfully";
    public static final String QUALIFIER_SHOW_SIGN_IN_SCREEN_DATE = "show_sign_in_screen_date";

    /**
     * Throws even if reached by reflection.
     */
    private Constants() {
        throw new IllegalStateException("No instances");
    }
}
