package au.com.lantevio.airport.track;

import android.content.Context;
import android.content.Intent;

import au.com.lantevio.airport.inject.Delegate;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.protos.TrackFlightOp;

import com.squareup.tape.ObjectQueue;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Wrapper around the tracking queue to trigger register task whenever
 * an operation is enqueued. This means that the register task will be started
 * only when there is something that needs to be done as opposed to being
 * periodic and just checking the queue.
 */
public final class TrackingOperationQueue implements ObjectQueue<TrackFlightOp> {

	/* Dependencies */
	private final ObjectQueue<TrackFlightOp> delegate;
	private final Context context;
	
	@Inject public TrackingOperationQueue(
			@ForApplication Context context,
			@Delegate ObjectQueue<TrackFlightOp> delegateQueue) {
		this.context = context;
		this.delegate = delegateQueue;
		// Entries left from an earlier run start the processor at construction, so saved work
		// resumes without a new add.
		if (delegateQueue.size() > 0) {
			Timber.d("Initialised with saved queue with %d items, starting queue processor", delegateQueue.size());
			triggerQueueProcessor();
		}
	}
	
	/* ObjectQueue Implementation */

	@Override
	public synchronized int size() {
		return delegate.size();
	}

	@Override
	public synchronized void add(TrackFlightOp entry) {
		// The entry is stored before the service is started, so a processor started by this call
		// finds it when it peeks.
		delegate.add(entry);
		//After an item is added to the queue the processing service
		//should start if it is not already running
		Timber.d("Starting queue processor on %s operation", entry.op);
		triggerQueueProcessor();
	}

	@Override
	public synchronized TrackFlightOp peek() {
		return delegate.peek();
	}

	@Override
	public synchronized void remove() {
		delegate.remove();
	}

	/**
	 * Listeners are never registered; callers get an exception. The processor is started directly
	 * instead.
	 */
	public synchronized void setListener(ObjectQueue.Listener<TrackFlightOp> listener) {
		throw new UnsupportedOperationException("Listeners not supported");
	}
	
	/* Private Access */
	
	/**
	 * Starts the queue processor service, which works through the queue
	 * unless it is already doing so.
	 */
	protected void triggerQueueProcessor() {
		// Starting a running service only delivers onStartCommand again, which the processor
		// ignores while it is working.
		context.startService(new Intent(context, RegistrationQueueProcessor.class));
	}
}
