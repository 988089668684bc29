package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps the SharedPreferences from its provider in a new signed-in-successfully
 * preference.
 */
public final class PreferenceModule_ProvideSignedInSuccessfullyFactory implements Factory<BooleanPreference> {
  private final PreferenceModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideSignedInSuccessfullyFactory(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    BooleanPreference provided = module.provideSignedInSuccessfully(preferencesProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BooleanPreference> create(PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvideSignedInSuccessfullyFactory(module, preferencesProvider);
  }
}
