/*
 * Builds UserAccount instances for Dagger. Each get() pulls the current value from all four
 * providers and constructs a new UserAccount, so every call returns a new object.
 */
package au.com.lantevio.airport.auth;

import android.content.Context;

import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.protos.UserItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccount_Factory implements Factory<UserAccount> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<GsonPreference<UserItem>> activeUserProvider;
  private final Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider;
  private final Provider<Context> applicationContextProvider;

  public UserAccount_Factory(
      Provider<UserManager> userManagerProvider, 
      Provider<GsonPreference<UserItem>> activeUserProvider, 
      Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider, 
      Provider<Context> applicationContextProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException on the first get().
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert activeUserProvider != null;
    this.activeUserProvider = activeUserProvider;
    assert subscriptionRequestManagerProvider != null;
    this.subscriptionRequestManagerProvider = subscriptionRequestManagerProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserAccount get() {  
    // Arguments follow the UserAccount constructor's order: user manager, active-user preference,
    // subscription manager, application context.
    return new UserAccount(userManagerProvider.get(), activeUserProvider.get(), subscriptionRequestManagerProvider.get(), applicationContextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<UserAccount>.
   */
  public static Factory<UserAccount> create(Provider<UserManager> userManagerProvider, Provider<GsonPreference<UserItem>> activeUserProvider, Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider, Provider<Context> applicationContextProvider) {  
    return new UserAccount_Factory(userManagerProvider, activeUserProvider, subscriptionRequestManagerProvider, applicationContextProvider);
  }
}
