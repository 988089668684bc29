/*
 * Fills the injected fields of a StoresListFragment. The superclass injector runs first. A
 * StoresAdapter and a ScopedBus are then taken from their providers and assigned to the fragment's
 * storesAdapter and bus fields.
 */
package au.com.lantevio.airport.ui.content;

import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.util.ScopedBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresListFragment_MembersInjector
    implements MembersInjector<StoresListFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<StoresListPresenter.View, StoresListPresenter>>
      supertypeInjector;
  private final Provider<StoresAdapter> storesAdapterProvider;
  private final Provider<ScopedBus> busProvider;

  public StoresListFragment_MembersInjector(
      MembersInjector<AirportFragment.NucleusFragment<StoresListPresenter.View, StoresListPresenter>>
          supertypeInjector,
      Provider<StoresAdapter> storesAdapterProvider,
      Provider<ScopedBus> busProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert storesAdapterProvider != null;
    this.storesAdapterProvider = storesAdapterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(StoresListFragment instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own, so the fragment is fully injected from
    // its base type down.
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again; whether that yields a new adapter or a shared one
    // depends on the provider's scope.
    instance.storesAdapter = storesAdapterProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<StoresListFragment> create(
      MembersInjector<AirportFragment.NucleusFragment<StoresListPresenter.View, StoresListPresenter>>
          supertypeInjector,
      Provider<StoresAdapter> storesAdapterProvider,
      Provider<ScopedBus> busProvider) {
    return new StoresListFragment_MembersInjector(
        supertypeInjector, storesAdapterProvider, busProvider);
  }
}
