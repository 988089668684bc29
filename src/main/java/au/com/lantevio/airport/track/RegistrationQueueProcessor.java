package au.com.lantevio.airport.track;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.content.flights.FlightTrackingUtils;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.inject.PerService;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.track.gcm.GcmRegistrationHelper;
import au.com.lantevio.airport.util.ToastHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Processes items on the queue, one at a time, until the queue is empty.
 */
public final class RegistrationQueueProcessor extends Service {
	
	/**
	 * Built in onCreate, so each service instance gets its own component.
	 */
	@PerService
	public static interface QueueProcessorComponent {
		
		/**
		 * Injects the dependencies of the queue processor
		 */
		void inject(RegistrationQueueProcessor service);
	}
	
	/* Dependencies */
	@Inject protected FlightTrackingService flightTrackingService;
	@Inject protected MyTripManager myTripManager;
	@Inject protected GcmRegistrationHelper registrationProcessor;
	@Inject protected TrackingOperationQueue registrationQueue;

	/* Helpers */
	private boolean isWorking = false;
	private int lastStartId;
	/**
	 * There is a single worker thread, so at most one queue operation runs at a time.
	 */
	private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Removal and the next peek are posted here, so processNext and isWorking are touched only on
	 * the main thread.
	 */
	private final Handler MAIN = new Handler(Looper.getMainLooper());
	
	/* Service Lifecycle */

	@Override
	public void onCreate() {
		super.onCreate();
		
		QueueProcessorComponent component = DaggerRegistrationQueueProcessor_QueueProcessorComponent.builder()
				.applicationComponent(BneApplication.applicationComponent())
			.build();
		component.inject(this);
		
		Timber.d("Created");
	}

	@Override
	public IBinder onBind(Intent intent) {
		//No binding required for the processor
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		singleThreadExecutor.shutdown();
		
		Timber.d("Destroyed");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		lastStartId = startId;
		// A start while a chain is running is ignored. The running chain still reaches new entries
		// because it peeks again after every removal.
		if (!isWorking) {
			isWorking = true;
			processNext();
		}
		
		// START_STICKY asks the system to recreate the service if it is killed. The intent is
		// never read, so a null intent on restart is harmless.
		return START_STICKY;
	}
	
	protected void processNext() {
		// Uses peek, not remove, so the entry stays queued until its operation has finished.
		final TrackFlightOp op = registrationQueue.peek();
		if (op == null) {
			Timber.d("No more items to process");
			// An empty queue ends the chain and stops the service unless a newer start is pending.
			isWorking = false;
			stopSelf(lastStartId);
			return;
		} 
		
		Timber.d("Processing next item on queue");
		singleThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					//Run this here just to ensure that
					//it is actually registered when transferring
					//items from the queue, and onward to GCM.
					String registrationId = registrationProcessor.register();
					// op.trackedFlight.flight is dereferenced directly. A null there throws, and
					// the catch turns that into failOperation.
					switch (op.op) {
						case START_TRACKING : {
							
							String flightId = String.valueOf(op.trackedFlight.flight.flightRowId);
							
							// The range check comes before any server call, so an out-of-range
							// flight is reverted locally without a request.
							if (!FlightTrackingUtils.isScheduledInRange(op.trackedFlight.flight.scheduled)) {
								//Flight is too old for tracking
								Timber.d("Flight scheduled time is too far in the past to be tracked");
								failOperation(op);
								break;
							}
							
							if (!flightTrackingService.registerFlight(registrationId, flightId).success) {
								//Error registering flight. Either due to connection or invalid flight
								//Therefore mark the flight as tracked off and notify
								Timber.d("Error registration for flight tracking, removing from My Trips");
								
								failOperation(op);
							} 
							break;
						}
						case STOP_TRACKING : {
							Timber.d("Processing stop tracking request for flight %d", op.trackedFlight.flight.flightRowId);
							
							if (!flightTrackingService.deregisterFlight(registrationId, String.valueOf(op.trackedFlight.flight.flightRowId)).success) {
								//Error de-registering flight. Either due to connection or invalid flight
								//Therefore mark the flight as tracked on again, and notify
								Timber.d("Error de-registering for flight tracking, re-adding to My Trips");
								
								failOperation(op);
							}
							break;
						}
						case CHECK_SERVER : {
							// CHECK_SERVER reconciles tracked flights with the server's
							// registration status. Only an exception leads to failOperation here.
							myTripManager.updateTrackedFlightsWithServerState(flightTrackingService.registrationStatus(registrationId));
							break;
						}
						default : {
							Timber.d("Unrecognised operation %s", op.op);
						}
					}
				} catch (Exception e) {
					// Any exception, including one from register(), reverts the local change. The
					// entry is still removed below, so it is not retried.
					Timber.e(e, "An error occurred processing a queue operation");
					failOperation(op);
				}
				
				// The entry is removed only after the worker finishes, and then the next one is
				// peeked on the main thread.
				MAIN.post(new Runnable() {
					
					@Override
					public void run() {
						registrationQueue.remove();
						processNext();
					};
				});
			}
		});
	}
	
	/**
	 * Reverts the local effect of a failed operation and notifies the user
	 * @param operation The operation
	 */
	protected void failOperation(TrackFlightOp operation) {
		// Called from the worker thread, and from the catch block after an exception.
		ToastHandler toastHandler = new ToastHandler(this);
		
		//Undo the local tracking change of the failed operation
		if (operation.op == TrackFlightOp.Op.START_TRACKING && operation.trackedFlight != null) {
			myTripManager.removeTrackedFlightNoRegistration(operation.trackedFlight);
			//Notify
			toastHandler.createAndShow(R.string.error_unable_to_track, Toast.LENGTH_LONG);
		} else if (operation.op == TrackFlightOp.Op.STOP_TRACKING && operation.trackedFlight != null) {
			myTripManager.addTrackedFlightNoRegistration(operation.trackedFlight);
			toastHandler.createAndShow(R.string.error_unable_to_untrack, Toast.LENGTH_LONG);
		}
	}
}
