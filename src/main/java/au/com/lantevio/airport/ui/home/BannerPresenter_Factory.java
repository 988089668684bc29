/*
 * Dagger factory for BannerPresenter. Each get call pulls a ContentServiceRequestManager and a
 * NavigationMenuDataProvider from the providers and constructs a new presenter with them. It then
 * applies the members injector, so any field injection happens after construction. create is the
 * static entry point that wraps the three dependencies.
 */
package au.com.lantevio.airport.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerPresenter_Factory implements Factory<BannerPresenter>
{
  private final MembersInjector<BannerPresenter> membersInjector;

  private final Provider<au.com.lantevio.airport.content.cms.ContentServiceRequestManager> contentServiceProvider;

  private final Provider<au.com.lantevio.airport.content.menu.NavigationMenuDataProvider> menuManagerProvider;

  public BannerPresenter_Factory(MembersInjector<BannerPresenter> membersInjector, Provider<au.com.lantevio.airport.content.cms.ContentServiceRequestManager> contentServiceProvider, Provider<au.com.lantevio.airport.content.menu.NavigationMenuDataProvider> menuManagerProvider)
  {  
    // These null checks apply only when Java assertions are enabled. Without them, a null provider
    // surfaces as an exception at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentServiceProvider != null;
    this.contentServiceProvider = contentServiceProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
  }

  @Override
  public BannerPresenter get()
  {  
    BannerPresenter instance = new BannerPresenter(contentServiceProvider.get(), menuManagerProvider.get()
    );
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BannerPresenter> create(MembersInjector<BannerPresenter> membersInjector, Provider<au.com.lantevio.airport.content.cms.ContentServiceRequestManager> contentServiceProvider, Provider<au.com.lantevio.airport.content.menu.NavigationMenuDataProvider> menuManagerProvider)
  {  
    return new BannerPresenter_Factory(membersInjector, contentServiceProvider, menuManagerProvider);
  }
}
