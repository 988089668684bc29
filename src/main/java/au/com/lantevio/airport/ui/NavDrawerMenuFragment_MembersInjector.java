/*
 * Fills a NavDrawerMenuFragment's injected fields. It first runs the injector for its
 * NucleusFragment supertype, so the base class's fields are set before this class's own. Then it
 * sets navigator, userAccount and menuManager, calling each one's Provider get() once per
 * injection. The static create method only forwards to the constructor.
 */
package au.com.lantevio.airport.ui;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavDrawerMenuFragment_MembersInjector implements MembersInjector<NavDrawerMenuFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<NavDrawerPresenter.View, NavDrawerPresenter>> supertypeInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserAccount> userAccountProvider;
  private final Provider<NavigationMenuDataProvider> menuManagerProvider;

  public NavDrawerMenuFragment_MembersInjector(MembersInjector<AirportFragment.NucleusFragment<NavDrawerPresenter.View, NavDrawerPresenter>> supertypeInjector, Provider<Navigator> navigatorProvider, Provider<UserAccount> userAccountProvider, Provider<NavigationMenuDataProvider> menuManagerProvider) {  
    // These asserts take effect only when the JVM runs with assertions enabled; otherwise a null
    // provider passes through here and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;  
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;  
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;  
  }

  @Override
  public void injectMembers(NavDrawerMenuFragment instance) {  
    if (instance == null) {  
      // A null fragment fails at once with an explicit message, before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The supertype goes first so that fields declared higher in the hierarchy are in place before
    // the subclass fields below.
    supertypeInjector.injectMembers(instance);
    instance.navigator = navigatorProvider.get();  
    instance.userAccount = userAccountProvider.get();  
    instance.menuManager = menuManagerProvider.get();  
  }

  public static MembersInjector<NavDrawerMenuFragment> create(MembersInjector<AirportFragment.NucleusFragment<NavDrawerPresenter.View, NavDrawerPresenter>> supertypeInjector, Provider<Navigator> navigatorProvider, Provider<UserAccount> userAccountProvider, Provider<NavigationMenuDataProvider> menuManagerProvider) {  
      return new NavDrawerMenuFragment_MembersInjector(supertypeInjector, navigatorProvider, userAccountProvider, menuManagerProvider);
  }
}
