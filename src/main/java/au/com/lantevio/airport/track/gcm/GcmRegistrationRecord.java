/*
 * Persists the last GCM registration id in a private SharedPreferences file, together with the
 * version constant it was saved under. GcmRegistrationHelper compares that version to decide
 * whether to re-register.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.lantevio.airport.inject.ForApplication;

/**
 * Utility class to support push registration.
 */
public final class GcmRegistrationRecord {

  private static final String SHARED_PREFS_REGISTRATION_DATA = "bne_gcm_registration";
  private static final String KEY_REGISTRATION_ID = "registrationId";
  private static final String KEY_APPLICATION_VERSION = "applicationVersion";

  private final SharedPreferences sharedPreferences;

  public GcmRegistrationRecord(@ForApplication Context context) {
    sharedPreferences = context.getSharedPreferences(SHARED_PREFS_REGISTRATION_DATA, Context.MODE_PRIVATE);
  }

  public void saveRegistrationId(String registrationId) {
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // read right after sees the new id.
    sharedPreferences
        .edit()
        .putString(KEY_REGISTRATION_ID, registrationId)
        .putInt(KEY_APPLICATION_VERSION, 3030300)
        .apply();
  }

  public String getRegistrationId() {
    return sharedPreferences.getString(KEY_REGISTRATION_ID, null);
  }

  /**
   * Returns 0 when nothing has been saved, which the helper treats as out of date.
   */
  public int getApplicationVersion() {
    return sharedPreferences.getInt(KEY_APPLICATION_VERSION, 0);
  }
}
