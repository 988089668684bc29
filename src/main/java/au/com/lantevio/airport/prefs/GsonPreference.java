/*
 * Stores one value of type T as a JSON string under a preference key, converting with the supplied
 * Gson on every read and write and exposing changes as an Observable.
 */
package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func0;

/**
 * An object backed with a preference that is serialised and deserialised into and out of JSON
 */
public final class GsonPreference<T> {
    private final Gson gson;
    private final Class<T> type;
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public GsonPreference(Gson gson, Class<T> type, SharedPreferences preferences, String key) {
        this(gson, type, preferences, key, null);
    }

    public GsonPreference(Gson gson, Class<T> type, SharedPreferences preferences, String key, T defaultValue) {
        this.gson = gson;
        this.type = type;
        this.preferences = preferences;
        this.key = key;
        // The default is kept as JSON so get() can pass it straight to getString; a null default
        // becomes the text null, which fromJson turns back into null.
        this.defaultValue = gson.toJson(defaultValue);
    }

    public Observable<T> observeValue() {
        return Util.createPreferenceChangeObservable(preferences, key, new Func0<T>() {
            @Override
            public T call() {
                return get();
            }
        });
    }

    /**
     * Each call parses afresh, so callers get a new object, and changes to it are not stored until
     * set() is called.
     */
    public T get() {
        return gson.fromJson(preferences.getString(key, defaultValue), type);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(T v) {
        preferences.edit().putString(key, gson.toJson(v)).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
