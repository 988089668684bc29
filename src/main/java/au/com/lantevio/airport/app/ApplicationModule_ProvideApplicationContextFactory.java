package au.com.lantevio.airport.app;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Hands out the application as a Context, so long-lived holders never keep a screen alive.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideApplicationContext();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
