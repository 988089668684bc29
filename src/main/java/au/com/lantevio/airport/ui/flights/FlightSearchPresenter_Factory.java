/*
 * Builds FlightSearchPresenter instances for injection. It stores one member injector and four
 * providers. Each get() takes a value from every provider, constructs the presenter and then
 * injects its members. The ElapsedTime provider feeds the refresh timer that the presenter creates
 * in its own constructor.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.util.time.ElapsedTime;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter from the providers. Members are injected only after
 * construction.
 */
public final class FlightSearchPresenter_Factory implements Factory<FlightSearchPresenter> {
  private final MembersInjector<FlightSearchPresenter> membersInjector;
  private final Provider<FlightRequestManager> flightRequestManagerProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<ElapsedTime> elapsedTimeProvider;
  private final Provider<AppTracker> trackerProvider;

  public FlightSearchPresenter_Factory(MembersInjector<FlightSearchPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider, Provider<MyTripManager> myTripManagerProvider, Provider<ElapsedTime> elapsedTimeProvider, Provider<AppTracker> trackerProvider) {  
    // The asserts check only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert flightRequestManagerProvider != null;
    this.flightRequestManagerProvider = flightRequestManagerProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert elapsedTimeProvider != null;
    this.elapsedTimeProvider = elapsedTimeProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FlightSearchPresenter get() {
    // Providers are asked in argument order: request manager, My Trip, elapsed time, tracker. The
    // presenter builds its RefreshTimer from that ElapsedTime during construction, before
    // injectMembers runs.
    FlightSearchPresenter instance = new FlightSearchPresenter(flightRequestManagerProvider.get(), myTripManagerProvider.get(), elapsedTimeProvider.get(), trackerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static entry point that only wraps the constructor.
   */
  public static Factory<FlightSearchPresenter> create(MembersInjector<FlightSearchPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider, Provider<MyTripManager> myTripManagerProvider, Provider<ElapsedTime> elapsedTimeProvider, Provider<AppTracker> trackerProvider) {  
    return new FlightSearchPresenter_Factory(membersInjector, flightRequestManagerProvider, myTripManagerProvider, elapsedTimeProvider, trackerProvider);
  }
}
