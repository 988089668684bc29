/*
 * Fills the injectable fields of a MyDetailsActivity. The base navigation-drawer members are set
 * first, through the supertype injector, and then picasso and navigator are set from their
 * providers. create is the static entry point that wires the three collaborators together.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.Navigator;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDetailsActivity_MembersInjector implements MembersInjector<MyDetailsActivity> {
  private final MembersInjector<NavDrawerActivity<MyDetailsActivity.MyDetailsComponent>> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Navigator> navigatorProvider;

  public MyDetailsActivity_MembersInjector(
      MembersInjector<NavDrawerActivity<MyDetailsActivity.MyDetailsComponent>> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<Navigator> navigatorProvider) {    
    // These null checks run only when Java assertions are enabled; otherwise a null collaborator
    // fails on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(MyDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the subclass fields are set on top of a fully injected parent.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether that yields a shared instance depends on the
    // provider's binding.
    instance.picasso = picassoProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static MembersInjector<MyDetailsActivity> create(
      MembersInjector<NavDrawerActivity<MyDetailsActivity.MyDetailsComponent>> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<Navigator> navigatorProvider) {  
      return new MyDetailsActivity_MembersInjector(supertypeInjector, picassoProvider, navigatorProvider);
  }
}
