/*
 * Builds a new MyDetailsPresenter on each get call, taking a user account and a subscription
 * manager from their providers, then runs members injection on the instance. create is the static
 * way to obtain such a factory.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDetailsPresenter_Factory implements Factory<MyDetailsPresenter> {
  private final MembersInjector<MyDetailsPresenter> membersInjector;
  private final Provider<UserAccount> userAccountProvider;
  private final Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider;

  public MyDetailsPresenter_Factory(MembersInjector<MyDetailsPresenter> membersInjector,
      Provider<UserAccount> userAccountProvider,
      Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider) {  
    // These checks fire only when assertions are enabled; otherwise a null provider fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
    assert subscriptionRequestManagerProvider != null;
    this.subscriptionRequestManagerProvider = subscriptionRequestManagerProvider;
  }

  @Override
  public MyDetailsPresenter get() {  
    MyDetailsPresenter instance = new MyDetailsPresenter(userAccountProvider.get(), subscriptionRequestManagerProvider.get());
    // Injection follows construction, so the presenter's constructor cannot rely on any injected
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyDetailsPresenter> create(MembersInjector<MyDetailsPresenter> membersInjector,
      Provider<UserAccount> userAccountProvider,
      Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider) {  
      return new MyDetailsPresenter_Factory(membersInjector, userAccountProvider, subscriptionRequestManagerProvider);
  }
}
