/*
 * Dagger factory that builds an AttributionsPresenter. get takes the application Context from its
 * provider and passes it to the constructor. It then runs the members injector on the new object
 * before returning it, so each call gives a new presenter.
 */
package au.com.lantevio.airport.ui.about;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributionsPresenter_Factory implements Factory<AttributionsPresenter> {
  private final MembersInjector<AttributionsPresenter> membersInjector;
  private final Provider<Context> appContextProvider;

  public AttributionsPresenter_Factory(
      MembersInjector<AttributionsPresenter> membersInjector,
      Provider<Context> appContextProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AttributionsPresenter get() {  
    AttributionsPresenter instance = new AttributionsPresenter(appContextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AttributionsPresenter> create(
      MembersInjector<AttributionsPresenter> membersInjector, Provider<Context> appContextProvider) {
    return new AttributionsPresenter_Factory(membersInjector, appContextProvider);
  }
}
