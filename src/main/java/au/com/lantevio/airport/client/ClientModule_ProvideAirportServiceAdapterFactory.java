/*
 * Supplies the flight REST adapter by pulling a configuration, converter, error handler and HTTP
 * client from its providers on each get() and passing them, in that order, to
 * ClientModule.provideAirportServiceAdapter. Which configuration and client arrive is fixed by the
 * providers given to create, not by this class. It caches nothing, so every get() builds a new
 * adapter, and a null result is turned into a NullPointerException.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.app.Config;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.converter.Converter;

public final class ClientModule_ProvideAirportServiceAdapterFactory implements Factory<RestAdapter> {
  private final ClientModule module;
  private final Provider<Config.ServiceConfiguration> configProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ClientModule_ProvideAirportServiceAdapterFactory(ClientModule module,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // Null checks here run only when assertions are enabled; without them a null provider surfaces
    // as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override public RestAdapter get() {
    RestAdapter provided = module.provideAirportServiceAdapter(configProvider.get(), converterProvider.get(), errorHandlerProvider.get(), httpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<RestAdapter> create(ClientModule module,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ClientModule_ProvideAirportServiceAdapterFactory(module, configProvider, converterProvider, errorHandlerProvider, httpClientProvider);
  }
}
