/*
 * Supplies the GsonPreference of UserItem that stores the active user as JSON under the key
 * "active_user" in the default shared preferences. Only a Context is needed because the module
 * builds its own Gson, so this factory takes no Wire provider.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.protos.UserItem;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the active-user preference; each get() asks the module again.
 */
public final class PersistenceModule_ProvideUserPreferenceFactory implements Factory<GsonPreference<UserItem>> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideUserPreferenceFactory(PersistenceModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GsonPreference<UserItem> get() {
    // Each call wraps the same default preferences in a new GsonPreference with a fresh Gson, so
    // all of them address the same key.
    GsonPreference<UserItem> provided = module.provideUserPreference(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsonPreference<UserItem>> create(PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideUserPreferenceFactory(module, contextProvider);
  }
}
