/*
 * Filters incoming GCM broadcasts. Only ordinary data messages reach FlightNotificationService,
 * and they are started through startWakefulService so a wake lock is held while that service runs.
 * Every other message type is logged and dropped.
 */
package au.com.lantevio.airport.track.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import au.com.lantevio.airport.track.FlightNotificationService;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import timber.log.Timber;

public final class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
    String messageType = gcm.getMessageType(intent);
    switch (messageType) {
      case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
        Timber.d("Received GCM message, starting notification service");
        // Points the received intent itself at the notification service in this package, so the
        // message extras travel with it.
        ComponentName component = new ComponentName(context.getPackageName(),
            FlightNotificationService.class.getName());
        startWakefulService(context, intent.setComponent(component));
        setResultCode(Activity.RESULT_OK);
        break;
      default:
        Timber.d("Ignoring non MESSAGE_TYPE_MESSAGE message");
        break;
    }
  }
}
