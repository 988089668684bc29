/*
 * Builds HomePresenter instances for the injector. Each get() call constructs a new presenter from
 * the current user account and subscription manager providers, then runs the members injector over
 * it for any field injection. create is a static shortcut for the constructor, and all three
 * collaborators are fixed when the factory is made.
 */
package au.com.lantevio.airport.ui.home;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class provides instances of {@link HomePresenter} annotated with
 * {@link javax.inject.Inject}.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<UserAccount> userAccountProvider;
  private final Provider<SubscriptionRequestManager> requestManagerProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<UserAccount> userAccountProvider,
      Provider<SubscriptionRequestManager> requestManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces on the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance =
        new HomePresenter(userAccountProvider.get(), requestManagerProvider.get());
    // Constructor arguments are resolved before field injection, so fields are set on a fully
    // constructed presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<UserAccount> userAccountProvider,
      Provider<SubscriptionRequestManager> requestManagerProvider) {
    return new HomePresenter_Factory(membersInjector, userAccountProvider, requestManagerProvider);
  }
}
