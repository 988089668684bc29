/*
 * Fills the injectable fields of a FacebookLoginFragment. injectMembers first hands the fragment
 * to the injector for its NucleusFragment superclass, then sets the fragment's eventBus from the
 * Bus provider. Both collaborators are fixed at construction, either directly or through the
 * static create factory. Each injection calls get on the provider again, so whether several
 * fragments end up with the same Bus depends on that provider's scope.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookLoginFragment_MembersInjector implements MembersInjector<FacebookLoginFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<OAuthLoginPresenter.View, OAuthLoginPresenter>> supertypeInjector;
  private final Provider<Bus> eventBusProvider;

  public FacebookLoginFragment_MembersInjector(
      MembersInjector<AirportFragment.NucleusFragment<OAuthLoginPresenter.View, OAuthLoginPresenter>> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(FacebookLoginFragment instance) {
    // A null target is rejected before any injector runs, so no field is ever half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<FacebookLoginFragment> create(
      MembersInjector<AirportFragment.NucleusFragment<OAuthLoginPresenter.View, OAuthLoginPresenter>> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    return new FacebookLoginFragment_MembersInjector(supertypeInjector, eventBusProvider);
  }
}
