package au.com.lantevio.airport.content;

import android.content.Context;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Works out the parking photo directory from the context on every get(); nothing is cached.
 */
public final class PersistenceModule_ProvideMediaLibraryLocationFactory implements Factory<File> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideMediaLibraryLocationFactory(PersistenceModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    File provided = module.provideMediaLibraryLocation(contextProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<File> create(PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideMediaLibraryLocationFactory(module, contextProvider);
  }
}
