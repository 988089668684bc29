package au.com.lantevio.airport.app;

import dagger.internal.Factory;

/**
 * Hands out the Config given to the module at startup.
 */
public final class ApplicationModule_ProvideConfigFactory implements Factory<Config> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConfigFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Config get() {
    Config provided = module.provideConfig();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Config> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConfigFactory(module);
  }
}
