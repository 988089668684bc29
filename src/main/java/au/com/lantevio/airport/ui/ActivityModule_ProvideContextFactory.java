package au.com.lantevio.airport.ui;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Returns the module's Activity, as a Context, on every get().
 */
public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }
}
