/*
 * Builds presenters for the trips screen: each get constructs a new presenter from freshly
 * provided trip manager and tracker, then runs member injection on it before returning.
 */
package au.com.lantevio.airport.ui.trips;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.mytrip.MyTripManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTripsPresenter_Factory implements Factory<MyTripsPresenter> {
  private final MembersInjector<MyTripsPresenter> membersInjector;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<AppTracker> trackerProvider;

  public MyTripsPresenter_Factory(MembersInjector<MyTripsPresenter> membersInjector, Provider<MyTripManager> myTripManagerProvider, Provider<AppTracker> trackerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MyTripsPresenter get() {
    // Constructor dependencies come first; field and method injection runs on the built instance
    // afterwards, so those members are unset inside the constructor.
    MyTripsPresenter instance = new MyTripsPresenter(myTripManagerProvider.get(), trackerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Every get on the returned factory yields a new presenter rather than a shared one.
   */
  public static Factory<MyTripsPresenter> create(MembersInjector<MyTripsPresenter> membersInjector, Provider<MyTripManager> myTripManagerProvider, Provider<AppTracker> trackerProvider) {
    return new MyTripsPresenter_Factory(membersInjector, myTripManagerProvider, trackerProvider);
  }
}
