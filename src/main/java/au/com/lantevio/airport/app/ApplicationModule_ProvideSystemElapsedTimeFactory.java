package au.com.lantevio.airport.app;

import au.com.lantevio.airport.util.time.ElapsedTime;

import dagger.internal.Factory;

/**
 * Hands out the elapsed-time clock from the module.
 */
public final class ApplicationModule_ProvideSystemElapsedTimeFactory implements Factory<ElapsedTime> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSystemElapsedTimeFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ElapsedTime get() {
    ElapsedTime provided = module.provideSystemElapsedTime();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ElapsedTime> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSystemElapsedTimeFactory(module);
  }
}
