/*
 * Dagger factory that builds a new BannerAdapter on each get call. It takes a context and a
 * Picasso instance from its providers and passes them to the constructor. It then runs the members
 * injector on the new adapter before returning it.
 */
package au.com.lantevio.airport.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerAdapter_Factory implements Factory<BannerAdapter>
{
  private final MembersInjector<BannerAdapter> membersInjector;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.squareup.picasso.Picasso> picassoProvider;

  public BannerAdapter_Factory(MembersInjector<BannerAdapter> membersInjector, Provider<android.content.Context> contextProvider, Provider<com.squareup.picasso.Picasso> picassoProvider)
  {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider or
    // injector is accepted here and throws later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BannerAdapter get()
  {  
    BannerAdapter instance = new BannerAdapter(contextProvider.get(), picassoProvider.get()
    );
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BannerAdapter> create(MembersInjector<BannerAdapter> membersInjector, Provider<android.content.Context> contextProvider, Provider<com.squareup.picasso.Picasso> picassoProvider)
  {  
    return new BannerAdapter_Factory(membersInjector, contextProvider, picassoProvider);
  }
}
