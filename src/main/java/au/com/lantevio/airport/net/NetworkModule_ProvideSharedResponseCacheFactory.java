package au.com.lantevio.airport.net;

import android.content.Context;

import com.squareup.okhttp.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() opens a new response Cache in the context's cache directory; the component scopes it
 * to one, so all clients share it.
 */
public final class NetworkModule_ProvideSharedResponseCacheFactory implements Factory<Cache> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedResponseCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    Cache provided = module.provideSharedResponseCache(contextProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedResponseCacheFactory(module, contextProvider);
  }
}
