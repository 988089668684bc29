/*
 * Dagger factory that builds a new UserManager on each get() from the storage provider's current
 * value, with create wrapping the constructor; the assert checks the provider only when assertions
 * are enabled.
 */
package au.com.lantevio.airport.auth;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.Users;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<MessagePersister<Users>> storageProvider;

  public UserManager_Factory(Provider<MessagePersister<Users>> storageProvider) {  
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public UserManager get() {  
    return new UserManager(storageProvider.get());
  }

  public static Factory<UserManager> create(Provider<MessagePersister<Users>> storageProvider) {  
    return new UserManager_Factory(storageProvider);
  }
}
