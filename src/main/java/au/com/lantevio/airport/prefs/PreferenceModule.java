/*
 * Builds the sign-in preference objects, each bound to its key from Constants with its own
 * default.
 */
package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

public class PreferenceModule {

    BooleanPreference provideShowSignInScreen(SharedPreferences preferences) {
        return new BooleanPreference(preferences, Constants.QUALIFIER_SHOW_SIGN_IN_SCREEN, true);
    }

    BooleanPreference provideSignedInSuccessfully(SharedPreferences preferences) {
        return new BooleanPreference(preferences, Constants.QUALIFIER_SIGNED_IN_SUCCESSFULLY, false);
    }

    DateTimePreference provideShowSignInScreenDate(SharedPreferences preferences) {
        // DateTime.now() is taken when this method runs, so the default is the time the preference
        // was provided, not the time it is read.
        return new DateTimePreference(preferences, Constants.QUALIFIER_SHOW_SIGN_IN_SCREEN_DATE, DateTime.now());
    }
}
