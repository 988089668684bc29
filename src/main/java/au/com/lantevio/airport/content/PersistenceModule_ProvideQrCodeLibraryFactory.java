package au.com.lantevio.airport.content;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the QR code store; each get() asks the module for a new store over the same
 * directory.
 */
public final class PersistenceModule_ProvideQrCodeLibraryFactory implements Factory<KeyValueStore> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideQrCodeLibraryFactory(PersistenceModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueStore get() {
    KeyValueStore provided = module.provideQrCodeLibrary(contextProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<KeyValueStore> create(PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideQrCodeLibraryFactory(module, contextProvider);
  }
}
