/*
 * Wraps one SharedPreferences key that holds a date-time as epoch milliseconds. Reads fall back to
 * an optional default, and writes are applied asynchronously.
 */
package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func0;

public class DateTimePreference {
    private final SharedPreferences preferences;
    private final String key;
    private final DateTime defaultValue;

    public DateTimePreference(SharedPreferences preferences, String key) {
        this(preferences, key, null);
    }

    public DateTimePreference(SharedPreferences preferences, String key, DateTime defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Observable<DateTime> observeValue() {
        return Util.createPreferenceChangeObservable(preferences, key, new Func0<DateTime>() {
            @Override
            public DateTime call() {
                return get();
            }
        });
    }

    public DateTime get() {
        if (!preferences.contains(key)) {
            // Each call builds a fresh DateTime from the default's millis; with no default and no
            // stored value the result is null.
            return defaultValue == null ? null : new DateTime(defaultValue.getMillis());
        }
        return new DateTime(preferences.getLong(key, 0L));
    }

    /**
     * True only when a value was actually stored; the default does not count.
     */
    public boolean isSet() {
        return preferences.contains(key);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following get() already sees the value.
     */
    public void set(DateTime v) {
        preferences.edit().putLong(key, v.getMillis()).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
