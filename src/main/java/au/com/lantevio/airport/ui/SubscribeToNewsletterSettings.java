/*
 * Persists the newsletter prompt's state in a private shared-preferences file: a declined flag,
 * and the wall-clock time of the last showing, which is read back as elapsed milliseconds. Time
 * comes from the WallTime passed to the constructor.
 */
package au.com.lantevio.airport.ui;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.lantevio.airport.util.time.WallTime;

public final class SubscribeToNewsletterSettings {

    private static final String SHARED_PREFS_FILENAME = "followus";

    public static final String DIALOG_LAST_SHOWN = "dialog_last_shown";
    public static final String SHOW_AGAIN        = "show_again";

    private final SharedPreferences sharedPreferences;
    private final WallTime            wallTime;

    public SubscribeToNewsletterSettings(Context context, WallTime wallTime) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE);
        this.wallTime = wallTime;
    }

    public void setDontShow(boolean dontShow) {
        // The flag is written under the SHOW_AGAIN key, and dontShow reads that same key; a
        // missing value reads as false.
        sharedPreferences.edit().putBoolean(SHOW_AGAIN, dontShow).apply();
    }

    public boolean dontShow() {
        return sharedPreferences.getBoolean(SHOW_AGAIN, false);
    }

    public long timeSinceLastShown() {
        // Long.MAX_VALUE marks never shown and is returned unchanged, so a caller comparing it
        // against a minimum interval treats it as long enough. For example, a stored 1,000 with
        // the time now at 61,000 gives 60,000.
        long lastShown = sharedPreferences.getLong(DIALOG_LAST_SHOWN, Long.MAX_VALUE);
        if (lastShown != Long.MAX_VALUE) {
            lastShown = wallTime.wallTime() - lastShown;
        }
        return lastShown;
    }

    public void updateLastShown() {
        // apply writes to disk asynchronously, but later reads through the same preferences see
        // the new time at once.
        sharedPreferences.edit().putLong(DIALOG_LAST_SHOWN, wallTime.wallTime()).apply();
    }
}
