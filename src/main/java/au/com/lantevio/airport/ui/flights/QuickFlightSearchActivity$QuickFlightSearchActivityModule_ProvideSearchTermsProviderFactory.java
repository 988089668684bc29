/*
 * Supplies the activity's search-terms provider on demand. Each get() takes the current Activity
 * from the injected provider and passes it to the module's provides method. A null result is
 * rejected with a NullPointerException instead of being returned. The static create method builds
 * an instance from the module and the activity provider.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickFlightSearchActivity$QuickFlightSearchActivityModule_ProvideSearchTermsProviderFactory implements Factory<FlightSearchFragment.SearchTermsProvider> {
  private final QuickFlightSearchActivity.QuickFlightSearchActivityModule module;
  private final Provider<Activity> instanceProvider;
  
  public QuickFlightSearchActivity$QuickFlightSearchActivityModule_ProvideSearchTermsProviderFactory(QuickFlightSearchActivity.QuickFlightSearchActivityModule module, Provider<Activity> instanceProvider) {  
    // These asserts only run when assertions are enabled, so a null argument may otherwise be
    // stored and only fail later, in get().
    assert module != null;
    this.module = module;
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
  }

  @Override 
  public FlightSearchFragment.SearchTermsProvider get() {  
    // The lookup runs again on every call, and nothing is cached here.
    FlightSearchFragment.SearchTermsProvider provided = module.provideSearchTermsProvider(instanceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlightSearchFragment.SearchTermsProvider> create(QuickFlightSearchActivity.QuickFlightSearchActivityModule module, Provider<Activity> instanceProvider) {  
    return new QuickFlightSearchActivity$QuickFlightSearchActivityModule_ProvideSearchTermsProviderFactory(module, instanceProvider);
  }
}
