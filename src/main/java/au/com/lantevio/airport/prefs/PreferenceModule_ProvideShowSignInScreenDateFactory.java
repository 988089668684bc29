package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps the SharedPreferences from its provider in a new show-sign-in-screen date
 * preference.
 */
public final class PreferenceModule_ProvideShowSignInScreenDateFactory implements Factory<DateTimePreference> {
  private final PreferenceModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideShowSignInScreenDateFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DateTimePreference get() {
    DateTimePreference provided = module.provideShowSignInScreenDate(preferencesProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DateTimePreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvideShowSignInScreenDateFactory(module, preferencesProvider);
  }
}
