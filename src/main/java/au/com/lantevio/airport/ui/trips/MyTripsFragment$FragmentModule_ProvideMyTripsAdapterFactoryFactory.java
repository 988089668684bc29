/*
 * Supplies the trips adapter factory by delegating to the fragment module, passing through the
 * context and view-holder-factory providers unresolved. Both providers are stored at construction
 * and read only when get runs.
 */
package au.com.lantevio.airport.ui.trips;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTripsFragment$FragmentModule_ProvideMyTripsAdapterFactoryFactory implements Factory<MyTripsAdapter.Factory> {
  private final MyTripsFragment.FragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<MyTripsAdapter.FlightViewHolder.Factory> flightViewHolderFactoryProvider;

  public MyTripsFragment$FragmentModule_ProvideMyTripsAdapterFactoryFactory(MyTripsFragment.FragmentModule module, Provider<Context> contextProvider, Provider<MyTripsAdapter.FlightViewHolder.Factory> flightViewHolderFactoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert flightViewHolderFactoryProvider != null;
    this.flightViewHolderFactoryProvider = flightViewHolderFactoryProvider;
  }

  @Override
  public MyTripsAdapter.Factory get() {
    // Passing providers rather than instances lets the module's factory resolve a context and a
    // view-holder factory on each adapter it creates.
    MyTripsAdapter.Factory provided = module.provideMyTripsAdapterFactory(contextProvider, flightViewHolderFactoryProvider);
    // Turns a null from the module into an immediate failure instead of handing null to the
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyTripsAdapter.Factory> create(MyTripsFragment.FragmentModule module, Provider<Context> contextProvider, Provider<MyTripsAdapter.FlightViewHolder.Factory> flightViewHolderFactoryProvider) {
    return new MyTripsFragment$FragmentModule_ProvideMyTripsAdapterFactoryFactory(module, contextProvider, flightViewHolderFactoryProvider);
  }
}
