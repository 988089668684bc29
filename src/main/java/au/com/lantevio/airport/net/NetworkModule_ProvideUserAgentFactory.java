package au.com.lantevio.airport.net;

import dagger.internal.Factory;

/**
 * Hands out the user agent string that every client built by the module sends.
 */
public final class NetworkModule_ProvideUserAgentFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideUserAgentFactory(NetworkModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideUserAgent();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetworkModule module) {
    return new NetworkModule_ProvideUserAgentFactory(module);
  }
}
