/*
 * Turns a push message about a flight status change into a notification that opens that flight's
 * detail screen. onCreate injects the GCM and MyTripManager fields, which onHandleIntent needs
 * before it runs. onHandleIntent then checks the extras, looks up the tracked flight by row id,
 * builds a back stack ending at the flight detail, and posts a notification tagged with that row
 * id. Each problem is passed to showDebugNotification and ends processing early. The finally block
 * releases the wake lock on every path.
 */
package au.com.lantevio.airport.track;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.inject.PerService;
import au.com.lantevio.airport.protos.TrackedFlight;
import au.com.lantevio.airport.ui.Navigator;
import au.com.lantevio.airport.ui.flights.FlightDetailActivity;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles GCM Messages for changes in flight status.<br/>
 * <br/>
 * <em>Expected message type</em>
 * <pre>
 *     {
 *          "to" = ...,
 *          "data" : {
 *              "alert" : "DL44 arriving on time",
 *              "flightId" : "12345"
 *          }
 *     }
 * </pre>
 */
public final class FlightNotificationService extends IntentService {

	/* Service Definition */
	
	public FlightNotificationService() {
		// The static SERVICE_NAME is set before any instance exists, so it is ready here;
		// IntentService uses it to name its worker thread.
		super(SERVICE_NAME);
	}
	
	/**
	 * Component for the GCM notification service
	 */
	@PerService
	public static interface NotificationServiceComponent {
		
		/**
		 * Injects the dependencies of the notification service
		 */
		void inject(FlightNotificationService service);
	}
	
	/* Constants */
	
	private static final String SERVICE_NAME = FlightNotificationService.class.getName();
	
	/**
	 * Generates unique values for notification intents
	 */
	private static Random RANDOM_REQUEST_CODE = new Random();
	
	/* Dependencies */
	
	@Inject protected GoogleCloudMessaging gcm;
	@Inject protected MyTripManager myTripManager;
	
	/* Service Lifecycle */
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The component is built from the application component and fills gcm and myTripManager
		// before any intent reaches onHandleIntent.
		NotificationServiceComponent component = DaggerFlightNotificationService_NotificationServiceComponent.builder()
				.applicationComponent(BneApplication.applicationComponent())
			.build();
		component.inject(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			Timber.d("Processing push notification for flight status change");
			
			Bundle extras = intent.getExtras();
			// A message with no extras at all can carry neither key, so it is rejected before any
			// parsing.
			if (extras == null) {
				showDebugNotification("Missing data", "'alert' & 'flightId' missing");
				return;
			}
			
			// When "flightId" is absent, the default string "-9223372036854775808" parses back to
			// Long.MIN_VALUE, which the check below treats as missing. A non-numeric value such as
			// "abc" makes parseLong throw NumberFormatException, which the catch block logs and
			// rethrows.
			long flightRowId = Long.parseLong(extras.getString("flightId", String.valueOf(Long.MIN_VALUE)));
			String alertText = extras.getString("alert");

			// The flightId check runs first, so when both keys are missing only the flightId
			// problem is reported.
			if (flightRowId == Long.MIN_VALUE) {
				showDebugNotification("Missing flightId", "No 'flightId' value received");
				return;
			}

			// TextUtils.isEmpty catches both a null alert and an empty one.
			if (TextUtils.isEmpty(alertText)) {
				showDebugNotification("Missing Alert", "No 'alert' value received");
				return;
			}
			
			Timber.d("Processing notification for flight row id %d with status text %s", flightRowId, alertText);
			
			TrackedFlight trackedFlight = myTripManager.retrieveTrackedFlight(flightRowId);
			// A null result means no tracked flight matches this row id, so nothing can be opened
			// and no notification is posted.
			if (trackedFlight == null) {
				showDebugNotification("Tracked Flight not found", "No tracked flight with flightRowId %d", flightRowId);
				return;
			}
			
			// The detail intent is built from trackedFlight.flight, so a tracked flight without
			// flight data cannot be shown.
			if (trackedFlight.flight == null) {
				showDebugNotification("Tracked flight data missing", "My Trip Tracked data missing flight");
				return;
			}
			
			TaskStackBuilder stackBuilder = Navigator.createMyTripsStackBuilder(this);
			// The flight detail intent is added last, so it opens on top of the stack the
			// Navigator builder already holds and Back leaves through that stack.
			stackBuilder.addNextIntent(FlightDetailActivity.createIntent(this, FlightStatusRequestParameters.create(trackedFlight.flight)));
			
			// A random request code keeps each notification's PendingIntent from matching an
			// earlier one for the same activity stack. FLAG_ONE_SHOT lets it fire only once, and
			// auto-cancel removes the notification when it is tapped.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setContentTitle(getString(R.string.app_name))
					.setSmallIcon(R.drawable.ic_stat_flight)
					.setContentText(alertText)
					.setContentIntent(stackBuilder.getPendingIntent(RANDOM_REQUEST_CODE.nextInt(), PendingIntent.FLAG_ONE_SHOT))
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
					.setTicker(alertText);
			
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The tag is the row id and the id is always 1, so a new alert for flight 12345
			// replaces the earlier 12345 notification, while other flights keep their own.
			nm.notify(String.valueOf(flightRowId), 1, notificationBuilder.build());
			
		} catch (Exception e) {
			showDebugNotification("Exception processing message", "%s", e.getMessage());
			Timber.e(e, "Exception processing message");
			// The exception is rethrown after it is logged, so it still leaves onHandleIntent; the
			// finally block runs before that.
			throw e;
		} finally {
			// This runs after success, after every early return and before a rethrow, so the wake
			// lock taken for this intent is always released.
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	/**
	 * Debug hook for message processing problems; intentionally does nothing.
	 */
	private void showDebugNotification(String debugTitle, String debugNotification, Object... args) {
	}
}
