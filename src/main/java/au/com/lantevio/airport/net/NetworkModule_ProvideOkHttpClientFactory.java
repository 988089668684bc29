/*
 * Factory for the default OkHttpClient, which carries timeouts, cache and user agent but no
 * Basic-auth interceptor; each get() draws those three values from providers and asks
 * NetworkModule.provideOkHttpClient for a new client.
 */
package au.com.lantevio.airport.net;

import au.com.lantevio.airport.app.Config;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Cache> cacheProvider;
  private final Provider<Config> configProvider;
  private final Provider<String> userAgentProvider;

  /**
   * The module and all three providers must be non-null, enforced only by asserts.
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<Config> configProvider, Provider<String> userAgentProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
  }

  @Override public OkHttpClient get() {  
    OkHttpClient result = module.provideOkHttpClient(cacheProvider.get(), configProvider.get(), userAgentProvider.get());
    // A null from the module is turned into a NullPointerException here.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static shorthand for the constructor, taking the same arguments.
   */
  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider, Provider<Config> configProvider, Provider<String> userAgentProvider) {  
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, configProvider, userAgentProvider);
  }
}
