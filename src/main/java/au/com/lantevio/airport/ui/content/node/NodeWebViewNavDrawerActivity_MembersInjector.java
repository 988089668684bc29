/*
 * Fills the injected fields of NodeWebViewNavDrawerActivity. Fields declared on NavDrawerActivity
 * are filled first through the supertype injector, and then menuManager is taken from its
 * provider. create is a static factory around the constructor. Only the providers are stored, so
 * each injectMembers call asks the provider again for a value.
 */
package au.com.lantevio.airport.ui.content.node;

import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.ui.NavDrawerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NodeWebViewNavDrawerActivity_MembersInjector implements MembersInjector<NodeWebViewNavDrawerActivity> {
  private final MembersInjector<NavDrawerActivity<NodeWebViewNavDrawerActivity.NodeWebViewDrawerComponent>> supertypeInjector;
  private final Provider<NavigationMenuDataProvider> menuManagerProvider;

  public NodeWebViewNavDrawerActivity_MembersInjector(MembersInjector<NavDrawerActivity<NodeWebViewNavDrawerActivity.NodeWebViewDrawerComponent>> supertypeInjector, Provider<NavigationMenuDataProvider> menuManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument shows up
    // later, when injection happens.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
  }

  @Override
  public void injectMembers(NodeWebViewNavDrawerActivity instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields go in first, and then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.menuManager = menuManagerProvider.get();
  }

  public static MembersInjector<NodeWebViewNavDrawerActivity> create(MembersInjector<NavDrawerActivity<NodeWebViewNavDrawerActivity.NodeWebViewDrawerComponent>> supertypeInjector, Provider<NavigationMenuDataProvider> menuManagerProvider) {  
      return new NodeWebViewNavDrawerActivity_MembersInjector(supertypeInjector, menuManagerProvider);
  }
}
