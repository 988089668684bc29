/*
 * Creates DirectionsPresenter instances for the dependency injector. get takes a request manager,
 * tracker and application context from the providers, passes them to the constructor, and then
 * runs the members injector on the new object before returning it. Each call to get constructs a
 * new presenter, and with it a new location client. The constructor asserts that each argument is
 * non-null, which is checked only when assertions are enabled, and create is a static shortcut to
 * that constructor.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionsPresenter_Factory implements Factory<DirectionsPresenter> {
  private final MembersInjector<DirectionsPresenter> membersInjector;
  private final Provider<DirectionsRequestManager> directionsRequestManagerProvider;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<Context> appContextProvider;

  public DirectionsPresenter_Factory(
      MembersInjector<DirectionsPresenter> membersInjector,
      Provider<DirectionsRequestManager> directionsRequestManagerProvider,
      Provider<AppTracker> trackerProvider,
      Provider<Context> appContextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert directionsRequestManagerProvider != null;
    this.directionsRequestManagerProvider = directionsRequestManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DirectionsPresenter get() {  
    DirectionsPresenter instance =
        new DirectionsPresenter(
            directionsRequestManagerProvider.get(),
            trackerProvider.get(),
            appContextProvider.get());
    // Members are injected only after construction, so the presenter's constructor cannot rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DirectionsPresenter> create(
      MembersInjector<DirectionsPresenter> membersInjector,
      Provider<DirectionsRequestManager> directionsRequestManagerProvider,
      Provider<AppTracker> trackerProvider,
      Provider<Context> appContextProvider) {  
    return new DirectionsPresenter_Factory(
        membersInjector, directionsRequestManagerProvider, trackerProvider, appContextProvider);
  }
}
