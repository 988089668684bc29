/*
 * Dagger factory that creates a new ContentServiceRequestManager on every get(). It resolves the
 * content service, the message cache and the service configuration from their providers at that
 * moment.
 */
package au.com.lantevio.airport.content.cms;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.ContentService;
import au.com.lantevio.airport.content.MessageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentServiceRequestManager_Factory implements Factory<ContentServiceRequestManager> {
  private final Provider<ContentService> serviceProvider;
  private final Provider<MessageCache> messageCacheProvider;
  private final Provider<Config.ServiceConfiguration> configProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime.
   */
  public ContentServiceRequestManager_Factory(Provider<ContentService> serviceProvider, Provider<MessageCache> messageCacheProvider, Provider<Config.ServiceConfiguration> configProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert messageCacheProvider != null;
    this.messageCacheProvider = messageCacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ContentServiceRequestManager get() {    
    // Each call builds a separate manager with its own locks, so the locking only coordinates
    // callers that share one instance; the configuration's max age is read in the constructor.
    return new ContentServiceRequestManager(serviceProvider.get(), messageCacheProvider.get(), configProvider.get());
  }

  public static Factory<ContentServiceRequestManager> create(Provider<ContentService> serviceProvider, Provider<MessageCache> messageCacheProvider, Provider<Config.ServiceConfiguration> configProvider) {  
    return new ContentServiceRequestManager_Factory(serviceProvider, messageCacheProvider, configProvider);
  }
}
