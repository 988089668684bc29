/*
 * Dagger factory that asks FlightSearchActivityModule for the search terms provider, passing it
 * the Activity from its provider. A null result is refused. Because the module only casts that
 * activity, the provider it returns is the activity itself.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightSearchActivity$FlightSearchActivityModule_ProvideSearchTermsProviderFactory implements Factory<FlightSearchFragment.SearchTermsProvider> {
  private final FlightSearchActivity.FlightSearchActivityModule module;
  private final Provider<Activity> instanceProvider;

  public FlightSearchActivity$FlightSearchActivityModule_ProvideSearchTermsProviderFactory(FlightSearchActivity.FlightSearchActivityModule module, Provider<Activity> instanceProvider) {  
    assert module != null;
    this.module = module;
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
  }

  @Override
  public FlightSearchFragment.SearchTermsProvider get() {  
    FlightSearchFragment.SearchTermsProvider provided = module.provideSearchTermsProvider(instanceProvider.get());
    // The provides method is not marked Nullable, so a null result becomes a NullPointerException
    // instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<FlightSearchFragment.SearchTermsProvider> create(FlightSearchActivity.FlightSearchActivityModule module, Provider<Activity> instanceProvider) {  
      return new FlightSearchActivity$FlightSearchActivityModule_ProvideSearchTermsProviderFactory(module, instanceProvider);
  }
}
