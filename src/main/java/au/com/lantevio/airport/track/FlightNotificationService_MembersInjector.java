/*
 * Fills the two injected fields of a FlightNotificationService, the GCM instance and the
 * MyTripManager, from their providers, after running the IntentService supertype injector on the
 * same instance.
 */
package au.com.lantevio.airport.track;

import android.app.IntentService;

import au.com.lantevio.airport.content.mytrip.MyTripManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightNotificationService_MembersInjector implements MembersInjector<FlightNotificationService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<GoogleCloudMessaging> gcmProvider;
  private final Provider<MyTripManager> myTripManagerProvider;

  public FlightNotificationService_MembersInjector(MembersInjector<IntentService> supertypeInjector, Provider<GoogleCloudMessaging> gcmProvider, Provider<MyTripManager> myTripManagerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gcmProvider != null;
    this.gcmProvider = gcmProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
  }

  @Override
  public void injectMembers(FlightNotificationService instance) {
    // Passing null fails fast here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so inherited members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each injectMembers call asks the providers again, so whether services share these objects
    // depends on how the providers are scoped.
    instance.gcm = gcmProvider.get();
    instance.myTripManager = myTripManagerProvider.get();
  }

  public static MembersInjector<FlightNotificationService> create(MembersInjector<IntentService> supertypeInjector, Provider<GoogleCloudMessaging> gcmProvider, Provider<MyTripManager> myTripManagerProvider) {  
    return new FlightNotificationService_MembersInjector(supertypeInjector, gcmProvider, myTripManagerProvider);
  }
}
