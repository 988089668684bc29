/*
 * Dagger factory for a MessagePersister of Users. Each get() calls the module's
 * provideUsersStorage with the Context and Wire current in their providers, and keeps nothing
 * between calls.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.Users;

import com.squareup.wire.Wire;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistenceModule_ProvideUsersStorageFactory implements Factory<MessagePersister<Users>> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Wire> wireProvider;

  public PersistenceModule_ProvideUsersStorageFactory(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wireProvider != null;
    this.wireProvider = wireProvider;
  }

  @Override
  public MessagePersister<Users> get() {
    MessagePersister<Users> provided = module.provideUsersStorage(contextProvider.get(), wireProvider.get());
    // The module must not return null; if it does, the error surfaces here instead of inside
    // whatever consumes the persister.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only wraps the three arguments in a new factory.
   */
  public static Factory<MessagePersister<Users>> create(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {  
    return new PersistenceModule_ProvideUsersStorageFactory(module, contextProvider, wireProvider);
  }
}
