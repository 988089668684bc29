/*
 * Dagger factory that builds a FlightSearchActionPresenter by passing a FlightRequestManager from
 * its provider to the constructor and then running the members injector on the new instance. Each
 * get() creates a fresh presenter and asks the provider again.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.content.flights.FlightRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightSearchActionPresenter_Factory implements Factory<FlightSearchActionPresenter> {
  private final MembersInjector<FlightSearchActionPresenter> membersInjector;
  private final Provider<FlightRequestManager> flightRequestManagerProvider;

  public FlightSearchActionPresenter_Factory(MembersInjector<FlightSearchActionPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert flightRequestManagerProvider != null;
    this.flightRequestManagerProvider = flightRequestManagerProvider;
  }

  @Override
  public FlightSearchActionPresenter get() {  
    FlightSearchActionPresenter instance = new FlightSearchActionPresenter(flightRequestManagerProvider.get());
    // Runs after construction, so injected fields are set only once the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<FlightSearchActionPresenter> create(MembersInjector<FlightSearchActionPresenter> membersInjector, Provider<FlightRequestManager> flightRequestManagerProvider) {  
      return new FlightSearchActionPresenter_Factory(membersInjector, flightRequestManagerProvider);
  }
}
