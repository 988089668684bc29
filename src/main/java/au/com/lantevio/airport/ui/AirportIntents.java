package au.com.lantevio.airport.ui;

import android.content.Intent;

import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.Strings;

public final class AirportIntents {

    /** Int extra with a node id */
    public static final String EXTRA_NODE_ID = "au.com.lantevio.airport.intent.EXTRA_NODE_ID";
    /** Int extra with a theme resource */
    public static final String EXTRA_THEME_ID = "au.com.lantevio.airport.intent.EXTRA_THEME_ID";
    /** int extra with navigation flags */
    public static final String EXTRA_NAVIGATION_FLAGS = "au.com.lantevio.airport.intent.EXTRA_NAVIGATION_FLAGS";
    /** Extra with a wildcard search query */
    public static final String EXTRA_SEARCH_TERMS = "au.com.lantevio.airport.intent.EXTRA_SEARCH_TERMS";
    /** Extra with terminal id name */
    public static final String EXTRA_TERMINAL = "au.com.lantevio.airport.intent.EXTRA_TERMINAL";
    /** Extra with map region id name */
    public static final String EXTRA_REGION = "au.com.lantevio.airport.intent.EXTRA_REGION";
    /** Boolean extra with whether to display a driving locations selection dialog */
    public static final String EXTRA_ALL_DRIVING_LOCATIONS = "au.com.lantevio.airport.intent.EXTRA_ALL_DRIVING_LOCATIONS";
    /** WebView extra with the URL to display */
    public static final String EXTRA_WEBVIEW_URL = "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_URL";
    /** WebView extra title */
    public static final String EXTRA_WEBVIEW_TITLE = "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_TITLE";
    /** WebView extra with allowed links */
    public static final String EXTRA_WEBVIEW_ALLOWED_URL_PARTS =
        "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_ALLOWED_URL_PARTS";
    /** Extra with the departure or arrival leg */
    public static final String EXTRA_LEG = "au.com.lantevio.airport.intent.EXTRA_LEG";
    /** The {@link NavDrawerMenuItem} to show */
    public static final String EXTRA_MENU_ITEM = "au.com.lantevio.airport.intent.EXTRA_MENU_ITEM";

    private AirportIntents() {
    }

    /*
     * Extracts the int value of the supplied {@code key} from the supplied {@code intent}.
     *
     * The key {@code key} must be present within the supplied intent with a value other than
     * {@link Integer#MIN_VALUE}.
     * @param intent The intent to get the extra from
     * @param key The key of the extra to pull from the intent
     * @return The value
     * @throws IllegalArgumentException If the key is not present within the intent
     */
    public static int extractIntExtra(Intent intent, String key) {
        int value = intent.getIntExtra(key, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) { // build error message using field name of extra
            throw new IllegalArgumentException(Intents.buildIntentExtraMissingErrorMessage(key));
        }

        return value;
    }

    public static String extractAndValidateTerminalExtra(Intent intent) {
        String terminal = intent.getStringExtra(EXTRA_TERMINAL);
        if (Strings.isNullOrEmpty(terminal)) {
            throw new IllegalArgumentException(Intents.buildIntentExtraMissingErrorMessage(EXTRA_TERMINAL));
        }
        if (!"domestic".equals(terminal)
            && !"international".equals(terminal)) {
            throw new IllegalArgumentException(Intents.buildIntentExtraInvalidErrorMessage(EXTRA_TERMINAL, terminal));
        }

        return terminal;
    }

    public static String extractAndValidateRegionExtra(Intent intent) {
        String region = intent.getStringExtra(EXTRA_REGION);
        if (Strings.isNullOrEmpty(region)) {
            throw new IllegalArgumentException(Intents.buildIntentExtraMissingErrorMessage(EXTRA_REGION));
        }
        if (!"australia".equals(region) &&
            !"queensland".equals(region) &&
            !"brisbane".equals(region)) {
            throw new IllegalArgumentException(Intents.buildIntentExtraInvalidErrorMessage(EXTRA_REGION, region));
        }

        return region;
    }

    private static Flight.Leg[] legValues = null;

    public static Flight.Leg extractLegExtra(Intent intent) {
        if (legValues == null) {
            legValues = Flight.Leg.values();
        }
        int value = intent.getIntExtra(EXTRA_LEG, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) { // build error message using field name of extra
            throw new IllegalArgumentException(Intents.buildIntentExtraMissingErrorMessage(EXTRA_LEG));
        }
        return legValues[value];
    }
}
