/*
 * Supplies LogoPrefetchHelper instances. Each get() builds a new helper, so its set of already
 * fetched logo URLs starts empty each time.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.app.Config;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new LogoPrefetchHelper on each get() and asks both providers every time.
 */
public final class LogoPrefetchHelper_Factory implements Factory<LogoPrefetchHelper> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Config> configProvider;

  public LogoPrefetchHelper_Factory(Provider<Picasso> picassoProvider, Provider<Config> configProvider) {  
    // The asserts check only when assertions are enabled. Otherwise a null provider fails at
    // get().
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public LogoPrefetchHelper get() {  
    return new LogoPrefetchHelper(picassoProvider.get(), configProvider.get());
  }

  public static Factory<LogoPrefetchHelper> create(Provider<Picasso> picassoProvider, Provider<Config> configProvider) {  
    return new LogoPrefetchHelper_Factory(picassoProvider, configProvider);
  }
}
