package au.com.lantevio.airport.track;

import au.com.lantevio.airport.protos.TrackFlightOp;

import com.squareup.tape.ObjectQueue;

import dagger.Module;
import dagger.Provides;

@Module
public final class TrackingModule {
	
	/**
	 * Binds ObjectQueue<TrackFlightOp> to TrackingOperationQueue, so every add through the
	 * interface starts the processor service.
	 */
	@Provides ObjectQueue<TrackFlightOp> provideTrackingQueue(TrackingOperationQueue implementation) {
		//Wrap the object so that when add operation is executed
		//the processor service starts and immediately processes the first item.
		return implementation;
	}
}
