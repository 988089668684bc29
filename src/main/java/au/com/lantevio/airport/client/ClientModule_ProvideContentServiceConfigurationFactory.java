package au.com.lantevio.airport.client;

import au.com.lantevio.airport.app.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Reads the content service configuration out of the Config on every get(); nothing is cached.
 */
public final class ClientModule_ProvideContentServiceConfigurationFactory implements Factory<Config.ServiceConfiguration> {
  private final ClientModule module;
  private final Provider<Config> configProvider;

  public ClientModule_ProvideContentServiceConfigurationFactory(ClientModule module, Provider<Config> configProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Config.ServiceConfiguration get() {
    Config.ServiceConfiguration provided = module.provideContentServiceConfiguration(configProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Config.ServiceConfiguration> create(ClientModule module, Provider<Config> configProvider) {
    return new ClientModule_ProvideContentServiceConfigurationFactory(module, configProvider);
  }
}
