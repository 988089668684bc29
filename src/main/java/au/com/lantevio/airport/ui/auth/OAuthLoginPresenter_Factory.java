/*
 * Creates a new OAuthLoginPresenter on each get call from the account provider, then applies
 * members injection; create returns such a factory.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.auth.UserAccount;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthLoginPresenter_Factory implements Factory<OAuthLoginPresenter> {
  private final MembersInjector<OAuthLoginPresenter> membersInjector;
  private final Provider<UserAccount> userAccountProvider;

  public OAuthLoginPresenter_Factory(MembersInjector<OAuthLoginPresenter> membersInjector,
      Provider<UserAccount> userAccountProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public OAuthLoginPresenter get() {  
    OAuthLoginPresenter instance = new OAuthLoginPresenter(userAccountProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OAuthLoginPresenter> create(MembersInjector<OAuthLoginPresenter> membersInjector,
      Provider<UserAccount> userAccountProvider) {  
      return new OAuthLoginPresenter_Factory(membersInjector, userAccountProvider);
  }
}
