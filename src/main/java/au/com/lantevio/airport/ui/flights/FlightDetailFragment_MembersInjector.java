/*
 * Injects FlightDetailFragment. injectMembers rejects a null fragment, runs the NucleusFragment
 * supertype injector, then assigns bus, flightViewFactory and tracker from their providers in that
 * order. The constructor stores the four providers, checking them for null only when assertions
 * are enabled, and create wraps the constructor.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightDetailFragment_MembersInjector implements MembersInjector<FlightDetailFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<FlightDetailPresenter.View, FlightDetailPresenter>> supertypeInjector;
  private final Provider<Bus> busProvider;
  private final Provider<FlightDetailFragment.FlightView.Factory> flightViewFactoryProvider;
  private final Provider<AppTracker> trackerProvider;

  public FlightDetailFragment_MembersInjector(MembersInjector<AirportFragment.NucleusFragment<FlightDetailPresenter.View, FlightDetailPresenter>> supertypeInjector, Provider<Bus> busProvider, Provider<FlightDetailFragment.FlightView.Factory> flightViewFactoryProvider, Provider<AppTracker> trackerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert flightViewFactoryProvider != null;
    this.flightViewFactoryProvider = flightViewFactoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(FlightDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the fragment's own. Those are written directly, so bus,
    // flightViewFactory and tracker must stay non-private and visible to this package.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.flightViewFactory = flightViewFactoryProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static MembersInjector<FlightDetailFragment> create(MembersInjector<AirportFragment.NucleusFragment<FlightDetailPresenter.View, FlightDetailPresenter>> supertypeInjector, Provider<Bus> busProvider, Provider<FlightDetailFragment.FlightView.Factory> flightViewFactoryProvider, Provider<AppTracker> trackerProvider) {  
    return new FlightDetailFragment_MembersInjector(supertypeInjector, busProvider, flightViewFactoryProvider, trackerProvider);
  }
}
