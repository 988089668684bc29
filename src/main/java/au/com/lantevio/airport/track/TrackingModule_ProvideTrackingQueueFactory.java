/*
 * Supplies the tracking queue under the ObjectQueue<TrackFlightOp> type. It passes a
 * TrackingOperationQueue from its provider to TrackingModule.provideTrackingQueue, which returns
 * that same object. Code that adds through this type still starts the processor service.
 */
package au.com.lantevio.airport.track;

import au.com.lantevio.airport.protos.TrackFlightOp;

import com.squareup.tape.ObjectQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackingQueueFactory implements Factory<ObjectQueue<TrackFlightOp>> {
  private final TrackingModule module;
  private final Provider<TrackingOperationQueue> implementationProvider;

  public TrackingModule_ProvideTrackingQueueFactory(TrackingModule module, Provider<TrackingOperationQueue> implementationProvider) {  
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override public ObjectQueue<TrackFlightOp> get() {    
    // The provider is asked on each get(), so any new TrackingOperationQueue it builds runs its
    // constructor again, including its start of the processor when saved items exist.
    ObjectQueue<TrackFlightOp> result = module.provideTrackingQueue(implementationProvider.get());
    // A null from the module method is turned into a NullPointerException instead of being
    // injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ObjectQueue<TrackFlightOp>> create(TrackingModule module, Provider<TrackingOperationQueue> implementationProvider) {  
    return new TrackingModule_ProvideTrackingQueueFactory(module, implementationProvider);
  }
}
