package au.com.lantevio.airport.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Hands out the application's default SharedPreferences through the module.
 */
public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideSharedPreferences();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferencesFactory(module);
  }
}
