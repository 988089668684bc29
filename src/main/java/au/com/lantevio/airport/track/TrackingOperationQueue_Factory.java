package au.com.lantevio.airport.track;

import android.content.Context;

import au.com.lantevio.airport.protos.TrackFlightOp;

import com.squareup.tape.ObjectQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new TrackingOperationQueue on each get() from a Context and a delegate queue. The
 * constructor starts the processor service when the delegate already holds items.
 */
public final class TrackingOperationQueue_Factory implements Factory<TrackingOperationQueue> {
  private final Provider<Context> contextProvider;
  private final Provider<ObjectQueue<TrackFlightOp>> delegateQueueProvider;

  public TrackingOperationQueue_Factory(Provider<Context> contextProvider, Provider<ObjectQueue<TrackFlightOp>> delegateQueueProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert delegateQueueProvider != null;
    this.delegateQueueProvider = delegateQueueProvider;
  }

  @Override
  public TrackingOperationQueue get() {    
    // There is no null check, because a constructor cannot return null. Each call builds a
    // separate wrapper around whatever delegate the provider returns.
    return new TrackingOperationQueue(contextProvider.get(), delegateQueueProvider.get());
  }

  public static Factory<TrackingOperationQueue> create(Provider<Context> contextProvider, Provider<ObjectQueue<TrackFlightOp>> delegateQueueProvider) {  
    return new TrackingOperationQueue_Factory(contextProvider, delegateQueueProvider);
  }
}
