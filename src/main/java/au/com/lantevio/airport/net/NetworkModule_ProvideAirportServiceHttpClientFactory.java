/*
 * Produces the Airport-service OkHttpClient: each get() pulls a cache, config, user agent and
 * Airport service configuration from their providers and hands them to
 * NetworkModule.provideAirportServiceHttpClient. Because that method builds a new client every
 * time, each get() returns a distinct client.
 */
package au.com.lantevio.airport.net;

import au.com.lantevio.airport.app.Config;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideAirportServiceHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Cache> cacheProvider;
  private final Provider<Config> configProvider;
  private final Provider<String> userAgentProvider;
  private final Provider<Config.ServiceConfiguration> serviceConfigurationProvider;

  /**
   * All five arguments must be non-null; the checks are assert statements, so they run only when
   * assertions are enabled.
   */
  public NetworkModule_ProvideAirportServiceHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<Config> configProvider, Provider<String> userAgentProvider, Provider<Config.ServiceConfiguration> serviceConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert serviceConfigurationProvider != null;
    this.serviceConfigurationProvider = serviceConfigurationProvider;
  }

  @Override public OkHttpClient get() {  
    // Every get() calls all four providers again; the service configuration decides which
    // Basic-auth credentials this client sends.
    OkHttpClient result = module.provideAirportServiceHttpClient(cacheProvider.get(), configProvider.get(), userAgentProvider.get(), serviceConfigurationProvider.get());
    // A null result throws here rather than reaching dependants.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider, Provider<Config> configProvider, Provider<String> userAgentProvider, Provider<Config.ServiceConfiguration> serviceConfigurationProvider) {  
    return new NetworkModule_ProvideAirportServiceHttpClientFactory(module, cacheProvider, configProvider, userAgentProvider, serviceConfigurationProvider);
  }
}
