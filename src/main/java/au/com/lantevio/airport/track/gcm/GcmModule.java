/*
 * Supplies the GCM client, obtained from the given context, and the sender id string that
 * GcmRegistrationHelper receives under the @SenderId qualifier.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.Context;

import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.track.gcm.annotations.SenderId;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class GcmModule {

  GoogleCloudMessaging provideGcm(@ForApplication Context context) {
    return GoogleCloudMessaging.getInstance(context);
  }

  @SenderId String provideSenderId() {
    return "YOUR_GCM_SENDER_ID";
  }
}
