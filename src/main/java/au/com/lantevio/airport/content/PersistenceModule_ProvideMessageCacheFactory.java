/*
 * Supplies the @ForCmsContent MessageCache, kept in "content_cache" under the cache directory with
 * Wire and the system wall clock. The call here goes to provideMessageCache, not to the flight or
 * menu variants, so changing it would point CMS readers at another directory.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import com.squareup.wire.Wire;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds the CMS MessageCache through the module on every get() call.
 */
public final class PersistenceModule_ProvideMessageCacheFactory implements Factory<MessageCache> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Wire> wireProvider;

  public PersistenceModule_ProvideMessageCacheFactory(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wireProvider != null;
    this.wireProvider = wireProvider;
  }

  @Override
  public MessageCache get() {
    // The Context is read before the Wire, and each call yields a new MessageCache over the same
    // content_cache directory.
    MessageCache provided = module.provideMessageCache(contextProvider.get(), wireProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessageCache> create(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    return new PersistenceModule_ProvideMessageCacheFactory(module, contextProvider, wireProvider);
  }
}
