package au.com.lantevio.airport.ui;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Returns the module's Activity on every get().
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provided = module.provideActivity();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
