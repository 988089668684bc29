/*
 * Ignores the intent's contents and only adds a CHECK_SERVER operation to the tracking operation
 * queue from the application component. Whatever drains that queue does the server check, so this
 * receiver makes no network call itself.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.protos.TrackFlightOp;

import timber.log.Timber;

public final class ApplicationUpdateReceiver extends BroadcastReceiver {

  public ApplicationUpdateReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("Application updated; queuing flight tracking check with server");

    BneApplication.applicationComponent().trackingOperationQueue().add(new TrackFlightOp.Builder()
      .op(TrackFlightOp.Op.CHECK_SERVER)
      .build());
  }
}
