/*
 * Sets the fragment's four injected fields from providers. It first runs the injector for the base
 * NucleusFragment type so that inherited members are set before these. Each injectMembers call
 * fetches one value from each provider with get(), so the provider decides whether instances are
 * shared. The constructor checks for null providers only when assertions are enabled, and create
 * is a static factory that forwards to it.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.util.ScopedBus;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment reaches this through its Injector interface, whose inject method is expected to
 * delegate here.
 */
public final class FlightSearchFragment_MembersInjector
        implements MembersInjector<FlightSearchFragment> {
  private final MembersInjector<
          AirportFragment.NucleusFragment<FlightSearchPresenter.View, FlightSearchPresenter>>
      supertypeInjector;
  private final Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider;
  private final Provider<ScopedBus> scopedBusProvider;
  private final Provider<Bus> busProvider;
  private final Provider<FlightResultsAdapter.Factory> adapterFactoryProvider;

  public FlightSearchFragment_MembersInjector(
      MembersInjector<
              AirportFragment.NucleusFragment<FlightSearchPresenter.View, FlightSearchPresenter>>
          supertypeInjector,
      Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider,
      Provider<ScopedBus> scopedBusProvider,
      Provider<Bus> busProvider,
      Provider<FlightResultsAdapter.Factory> adapterFactoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchTermsProvider != null;
    this.searchTermsProvider = searchTermsProvider;
    assert scopedBusProvider != null;
    this.scopedBusProvider = scopedBusProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public void injectMembers(FlightSearchFragment instance) {
    // A null target fails at once with a message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields exist before the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    instance.searchTermsProvider = searchTermsProvider.get();
    instance.scopedBus = scopedBusProvider.get();
    instance.bus = busProvider.get();
    instance.adapterFactory = adapterFactoryProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<FlightSearchFragment> create(
      MembersInjector<
              AirportFragment.NucleusFragment<FlightSearchPresenter.View, FlightSearchPresenter>>
          supertypeInjector,
      Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider,
      Provider<ScopedBus> scopedBusProvider,
      Provider<Bus> busProvider,
      Provider<FlightResultsAdapter.Factory> adapterFactoryProvider) {
    return new FlightSearchFragment_MembersInjector(
        supertypeInjector,
        searchTermsProvider,
        scopedBusProvider,
        busProvider,
        adapterFactoryProvider);
  }
}
