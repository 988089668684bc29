package au.com.lantevio.airport.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each get() creates the ConfigurationService from the airport RestAdapter given by its provider.
 */
public final class ClientModule_ProvideConfigurationServiceFactory implements Factory<ConfigurationService> {
  private final ClientModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ClientModule_ProvideConfigurationServiceFactory(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ConfigurationService get() {
    ConfigurationService provided = module.provideConfigurationService(restAdapterProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConfigurationService> create(ClientModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ClientModule_ProvideConfigurationServiceFactory(module, restAdapterProvider);
  }
}
