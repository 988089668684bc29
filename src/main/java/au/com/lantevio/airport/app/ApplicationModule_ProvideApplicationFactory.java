package au.com.lantevio.airport.app;

import dagger.internal.Factory;

/**
 * Hands out the BneApplication given to the module; every get() returns that same instance.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<BneApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BneApplication get() {
    BneApplication provided = module.provideApplication();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BneApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
