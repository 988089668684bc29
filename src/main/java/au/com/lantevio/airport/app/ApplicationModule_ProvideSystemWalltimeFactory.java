package au.com.lantevio.airport.app;

import au.com.lantevio.airport.util.time.WallTime;

import dagger.internal.Factory;

/**
 * Hands out the wall clock from the module.
 */
public final class ApplicationModule_ProvideSystemWalltimeFactory implements Factory<WallTime> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSystemWalltimeFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public WallTime get() {
    WallTime provided = module.provideSystemWalltime();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WallTime> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSystemWalltimeFactory(module);
  }
}
