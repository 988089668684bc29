/*
 * Supplies the directions API proxy: each get() takes a converter, error handler and HTTP client
 * from its providers and passes them to ClientModule.provideDirectionsService. No configuration
 * provider is needed because that module method fixes its own endpoint. Nothing is cached, so each
 * call builds a new adapter and proxy, and a null result becomes a NullPointerException.
 */
package au.com.lantevio.airport.client;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.converter.Converter;

public final class ClientModule_ProvideDirectionsServiceFactory implements Factory<DirectionsService> {
  private final ClientModule module;
  private final Provider<Converter> converterProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ClientModule_ProvideDirectionsServiceFactory(ClientModule module,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // As in the other factories, these null checks only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override public DirectionsService get() {
    DirectionsService provided = module.provideDirectionsService(converterProvider.get(), errorHandlerProvider.get(), httpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<DirectionsService> create(ClientModule module,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ClientModule_ProvideDirectionsServiceFactory(module, converterProvider, errorHandlerProvider, httpClientProvider);
  }
}
