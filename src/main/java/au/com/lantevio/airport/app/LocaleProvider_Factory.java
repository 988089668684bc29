/*
 * Dagger factory whose get() constructs a new LocaleProvider from the provided application on
 * every call; each such instance registers one more configuration listener with that application.
 */
package au.com.lantevio.airport.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleProvider_Factory implements Factory<LocaleProvider> {
  private final Provider<BneApplication> applicationProvider;

  public LocaleProvider_Factory(Provider<BneApplication> applicationProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocaleProvider get() {  
    return new LocaleProvider(applicationProvider.get());
  }

  public static Factory<LocaleProvider> create(Provider<BneApplication> applicationProvider) {  
    return new LocaleProvider_Factory(applicationProvider);
  }
}
