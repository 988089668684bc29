/*
 * Fills a DestinationsListFragment's injected fields: injectMembers rejects null, runs the
 * injector for the NucleusFragment supertype first so inherited fields are set, then takes a
 * DestinationsAdapter and a ScopedBus from their providers and assigns them. create wraps the
 * three dependencies in a new injector.
 */
package au.com.lantevio.airport.ui.content;

import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.util.ScopedBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestinationsListFragment_MembersInjector implements MembersInjector<DestinationsListFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<DestinationsListPresenter.View, DestinationsListPresenter>> supertypeInjector;
  private final Provider<DestinationsAdapter> destinationsAdapterProvider;
  private final Provider<ScopedBus> busProvider;
  
  public DestinationsListFragment_MembersInjector(
      MembersInjector<AirportFragment.NucleusFragment<DestinationsListPresenter.View, DestinationsListPresenter>> supertypeInjector,
      Provider<DestinationsAdapter> destinationsAdapterProvider,
      Provider<ScopedBus> busProvider) {  
    // These asserts check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert destinationsAdapterProvider != null;
    this.destinationsAdapterProvider = destinationsAdapterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DestinationsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers again, so whether fragments share one adapter or bus
    // depends on the providers' scopes.
    instance.destinationsAdapter = destinationsAdapterProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<DestinationsListFragment> create(
      MembersInjector<AirportFragment.NucleusFragment<DestinationsListPresenter.View, DestinationsListPresenter>> supertypeInjector,
      Provider<DestinationsAdapter> destinationsAdapterProvider,
      Provider<ScopedBus> busProvider) {  
    return new DestinationsListFragment_MembersInjector(supertypeInjector, destinationsAdapterProvider, busProvider);
  }
}
