/*
 * Creates a NavDrawerPresenter on each get(): it builds one from the menu provider and bus
 * providers, runs the members injector on it, and only then returns it. The static create method
 * forwards to the constructor. The constructor asserts that none of the three arguments is null,
 * which is checked only when assertions are enabled.
 */
package au.com.lantevio.airport.ui;

import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavDrawerPresenter_Factory implements Factory<NavDrawerPresenter> {
  private final MembersInjector<NavDrawerPresenter> membersInjector;
  private final Provider<NavigationMenuDataProvider> menuManagerProvider;
  private final Provider<Bus> eventBusProvider;

  public NavDrawerPresenter_Factory(MembersInjector<NavDrawerPresenter> membersInjector, Provider<NavigationMenuDataProvider> menuManagerProvider, Provider<Bus> eventBusProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
  }

  @Override
  public NavDrawerPresenter get() {  
    NavDrawerPresenter instance = new NavDrawerPresenter(menuManagerProvider.get(), eventBusProvider.get());
    // Runs after construction, so members are injected on top of the constructor's fields before
    // the presenter leaves this method.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  public static Factory<NavDrawerPresenter> create(MembersInjector<NavDrawerPresenter> membersInjector, Provider<NavigationMenuDataProvider> menuManagerProvider, Provider<Bus> eventBusProvider) {  
      return new NavDrawerPresenter_Factory(membersInjector, menuManagerProvider, eventBusProvider);
  }
}
