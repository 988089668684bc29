/*
 * Supplies the content API proxy: each get() pulls a configuration, converter, error handler and
 * HTTP client from its providers and passes them to ClientModule.provideContentService, which
 * builds a new adapter on every call. The module method expects the content-qualified
 * configuration and client, but this class accepts plain providers, so the caller of create
 * decides which bindings arrive. A null result is rejected with a NullPointerException.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.app.Config;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.converter.Converter;

public final class ClientModule_ProvideContentServiceFactory implements Factory<ContentService> {
  private final ClientModule module;
  private final Provider<Config.ServiceConfiguration> configProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public ClientModule_ProvideContentServiceFactory(ClientModule module,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    // The asserts guard only runs with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException inside get().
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

  /**
   * The providers are queried on every call rather than once at construction.
   */
  @Override public ContentService get() {
    ContentService provided = module.provideContentService(configProvider.get(), converterProvider.get(), errorHandlerProvider.get(), httpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentService> create(ClientModule module,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<Converter> converterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ClientModule_ProvideContentServiceFactory(module, configProvider, converterProvider, errorHandlerProvider, httpClientProvider);
  }
}
