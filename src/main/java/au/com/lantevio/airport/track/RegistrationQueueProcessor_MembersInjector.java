/*
 * Fills the four injected fields of a RegistrationQueueProcessor from their providers: the
 * tracking operation queue, the GCM registration helper, MyTripManager and FlightTrackingService.
 * The Service supertype injector runs first. The processor needs all four before it peeks at the
 * queue, registers with GCM, calls the tracking server or undoes local trip changes.
 */
package au.com.lantevio.airport.track;

import android.app.Service;

import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.track.gcm.GcmRegistrationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationQueueProcessor_MembersInjector implements MembersInjector<RegistrationQueueProcessor> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<TrackingOperationQueue> registrationQueueProvider;
  private final Provider<GcmRegistrationHelper> registrationProcessorProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<FlightTrackingService> flightTrackingServiceProvider;

  public RegistrationQueueProcessor_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<TrackingOperationQueue> registrationQueueProvider, Provider<GcmRegistrationHelper> registrationProcessorProvider, Provider<MyTripManager> myTripManagerProvider, Provider<FlightTrackingService> flightTrackingServiceProvider) {  
    // With assertions disabled, a null provider passes this check and only fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registrationQueueProvider != null;
    this.registrationQueueProvider = registrationQueueProvider;
    assert registrationProcessorProvider != null;
    this.registrationProcessorProvider = registrationProcessorProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert flightTrackingServiceProvider != null;
    this.flightTrackingServiceProvider = flightTrackingServiceProvider;
  }

  @Override
  public void injectMembers(RegistrationQueueProcessor instance) {
    // A null instance is rejected before any provider is touched, so no provider side effects
    // happen for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // registrationQueueProvider.get() may construct a TrackingOperationQueue, whose constructor
    // starts the processor service when the saved queue is not empty.
    instance.registrationQueue = registrationQueueProvider.get();
    instance.registrationProcessor = registrationProcessorProvider.get();
    instance.myTripManager = myTripManagerProvider.get();
    // Every provider is called on each injection, so two processors share these objects only if
    // the providers return the same instances.
    instance.flightTrackingService = flightTrackingServiceProvider.get();
  }

  public static MembersInjector<RegistrationQueueProcessor> create(MembersInjector<Service> supertypeInjector, Provider<TrackingOperationQueue> registrationQueueProvider, Provider<GcmRegistrationHelper> registrationProcessorProvider, Provider<MyTripManager> myTripManagerProvider, Provider<FlightTrackingService> flightTrackingServiceProvider) {  
    return new RegistrationQueueProcessor_MembersInjector(supertypeInjector, registrationQueueProvider, registrationProcessorProvider, myTripManagerProvider, flightTrackingServiceProvider);
  }
}
