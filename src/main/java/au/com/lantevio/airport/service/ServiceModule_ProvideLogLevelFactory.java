package au.com.lantevio.airport.service;

import dagger.internal.Factory;

import retrofit.RestAdapter;

/**
 * Hands out the Retrofit log level for the Twitter adapter.
 */
public final class ServiceModule_ProvideLogLevelFactory implements Factory<RestAdapter.LogLevel> {
  private final ServiceModule module;

  public ServiceModule_ProvideLogLevelFactory(ServiceModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapter.LogLevel get() {
    RestAdapter.LogLevel provided = module.provideLogLevel();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter.LogLevel> create(ServiceModule module) {
    return new ServiceModule_ProvideLogLevelFactory(module);
  }
}
