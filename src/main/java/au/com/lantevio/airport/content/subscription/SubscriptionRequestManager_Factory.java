/*
 * Supplies a new SubscriptionRequestManager on every get(), each built around whatever
 * SubscriptionService the provider returns at that moment. create() is a static shorthand for the
 * constructor, and the provider must be non-null.
 */
package au.com.lantevio.airport.content.subscription;

import au.com.lantevio.airport.client.SubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRequestManager_Factory implements Factory<SubscriptionRequestManager> {
  private final Provider<SubscriptionService> serviceProvider;

  public SubscriptionRequestManager_Factory(Provider<SubscriptionService> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override public SubscriptionRequestManager get() {  
    return new SubscriptionRequestManager(serviceProvider.get());
  }

  public static Factory<SubscriptionRequestManager> create(Provider<SubscriptionService> serviceProvider) {  
    return new SubscriptionRequestManager_Factory(serviceProvider);
  }
}
