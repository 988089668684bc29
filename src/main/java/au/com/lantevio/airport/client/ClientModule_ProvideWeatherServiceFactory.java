package au.com.lantevio.airport.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each get() creates the WeatherService from the airport RestAdapter given by its provider.
 */
public final class ClientModule_ProvideWeatherServiceFactory implements Factory<WeatherService> {
  private final ClientModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ClientModule_ProvideWeatherServiceFactory(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public WeatherService get() {
    WeatherService provided = module.provideWeatherService(restAdapterProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WeatherService> create(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ClientModule_ProvideWeatherServiceFactory(module, restAdapterProvider);
  }
}
