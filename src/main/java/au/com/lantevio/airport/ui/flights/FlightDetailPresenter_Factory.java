/*
 * Builds FlightDetailPresenter instances for dependency injection. The constructor stores one
 * member injector and three providers. Each get() asks every provider once, passes the results to
 * the presenter constructor and then runs the member injector on the new instance. create is a
 * static shortcut for the constructor and adds no checks of its own.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.mytrip.MyTripManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter from the providers. Members are injected only after
 * construction.
 */
public final class FlightDetailPresenter_Factory implements Factory<FlightDetailPresenter> {
  private final MembersInjector<FlightDetailPresenter> membersInjector;
  private final Provider<FlightRequestManager> flightRequestManagerProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<AppTracker> trackerProvider;

  public FlightDetailPresenter_Factory(MembersInjector<FlightDetailPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider, Provider<MyTripManager> myTripManagerProvider, Provider<AppTracker> trackerProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null is stored and
    // only fails at get(), with a NullPointerException from the provider or the injector.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert flightRequestManagerProvider != null;
    this.flightRequestManagerProvider = flightRequestManagerProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FlightDetailPresenter get() {
    // Arguments are evaluated left to right: request manager, then My Trip, then tracker. If any
    // provider throws, no presenter is built and the injector never runs.
    FlightDetailPresenter instance = new FlightDetailPresenter(flightRequestManagerProvider.get(), myTripManagerProvider.get(), trackerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FlightDetailPresenter> create(MembersInjector<FlightDetailPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider, Provider<MyTripManager> myTripManagerProvider, Provider<AppTracker> trackerProvider) {  
    return new FlightDetailPresenter_Factory(membersInjector, flightRequestManagerProvider, myTripManagerProvider, trackerProvider);
  }
}
