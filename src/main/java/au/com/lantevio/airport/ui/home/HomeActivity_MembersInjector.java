/*
 * Fills the injectable fields of a HomeActivity. Fields declared higher in the class chain come
 * from the NavDrawerActivity injector, and then userAccount is set from its provider. Both
 * collaborators are fixed at construction. Each injectMembers call asks the provider afresh, so
 * whether the same UserAccount is reused depends on how that provider is scoped.
 */
package au.com.lantevio.airport.ui.home;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.ui.NavDrawerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<NavDrawerActivity<HomeActivity.HomeComponent>> supertypeInjector;
  private final Provider<UserAccount> userAccountProvider;

  public HomeActivity_MembersInjector(
      MembersInjector<NavDrawerActivity<HomeActivity.HomeComponent>> supertypeInjector,
      Provider<UserAccount> userAccountProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, following construction order from base class to subclass.
    supertypeInjector.injectMembers(instance);
    instance.userAccount = userAccountProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<NavDrawerActivity<HomeActivity.HomeComponent>> supertypeInjector,
      Provider<UserAccount> userAccountProvider) {
    return new HomeActivity_MembersInjector(supertypeInjector, userAccountProvider);
  }
}
