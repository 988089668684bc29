/*
 * Creates GcmRegistrationHelper instances from five Providers, one per constructor argument. The
 * providers are kept and only asked for values inside get(), so every get() builds a new helper
 * with whatever the providers return at that moment. create() is a static shortcut to the
 * constructor.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.Context;

import au.com.lantevio.airport.client.FlightTrackingService;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegistrationHelper_Factory implements Factory<GcmRegistrationHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<GoogleCloudMessaging> gcmProvider;
  private final Provider<FlightTrackingService> trackingServiceProvider;
  private final Provider<GcmRegistrationRecord> registrationDataProvider;
  private final Provider<String> senderIdProvider;

  public GcmRegistrationHelper_Factory(Provider<Context> contextProvider, Provider<GoogleCloudMessaging> gcmProvider, Provider<FlightTrackingService> trackingServiceProvider, Provider<GcmRegistrationRecord> registrationDataProvider, Provider<String> senderIdProvider) {  
    // These assert checks only run when Java assertions are enabled; otherwise a null provider is
    // stored and surfaces only when get() uses it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert gcmProvider != null;
    this.gcmProvider = gcmProvider;  
    assert trackingServiceProvider != null;
    this.trackingServiceProvider = trackingServiceProvider;  
    assert registrationDataProvider != null;
    this.registrationDataProvider = registrationDataProvider;  
    assert senderIdProvider != null;
    this.senderIdProvider = senderIdProvider;
  }

  @Override public GcmRegistrationHelper get() {  
    // Argument order must follow the GcmRegistrationHelper constructor: context, gcm, tracking
    // service, record, sender id.
    return new GcmRegistrationHelper(contextProvider.get(), gcmProvider.get(), trackingServiceProvider.get(), registrationDataProvider.get(), senderIdProvider.get());  
  }

  public static Factory<GcmRegistrationHelper> create(Provider<Context> contextProvider, Provider<GoogleCloudMessaging> gcmProvider, Provider<FlightTrackingService> trackingServiceProvider, Provider<GcmRegistrationRecord> registrationDataProvider, Provider<String> senderIdProvider) {
    return new GcmRegistrationHelper_Factory(contextProvider, gcmProvider, trackingServiceProvider, registrationDataProvider, senderIdProvider);
  }
}
