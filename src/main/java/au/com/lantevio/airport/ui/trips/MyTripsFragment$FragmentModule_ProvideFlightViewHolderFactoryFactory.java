/*
 * Supplies the flight view-holder factory by delegating to the fragment module's provider method,
 * handing it the coordinator provider as is.
 */
package au.com.lantevio.airport.ui.trips;

import au.com.lantevio.airport.view.SwitchableCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTripsFragment$FragmentModule_ProvideFlightViewHolderFactoryFactory implements Factory<MyTripsAdapter.FlightViewHolder.Factory> {
  private final MyTripsFragment.FragmentModule module;
  private final Provider<SwitchableCoordinator> timerControlProvider;

  public MyTripsFragment$FragmentModule_ProvideFlightViewHolderFactoryFactory(MyTripsFragment.FragmentModule module, Provider<SwitchableCoordinator> timerControlProvider) {
    assert module != null;
    this.module = module;
    assert timerControlProvider != null;
    this.timerControlProvider = timerControlProvider;
  }

  @Override
  public MyTripsAdapter.FlightViewHolder.Factory get() {
    // The provider itself is passed, not a resolved coordinator, so each view holder gets its
    // coordinator when that holder is created.
    MyTripsAdapter.FlightViewHolder.Factory provided = module.provideFlightViewHolderFactory(timerControlProvider);
    // A null from the module is rejected here, so callers of get never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyTripsAdapter.FlightViewHolder.Factory> create(MyTripsFragment.FragmentModule module, Provider<SwitchableCoordinator> timerControlProvider) {
    return new MyTripsFragment$FragmentModule_ProvideFlightViewHolderFactoryFactory(module, timerControlProvider);
  }
}
