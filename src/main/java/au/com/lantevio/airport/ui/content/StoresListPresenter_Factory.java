/*
 * Builds StoresListPresenter instances for dependency injection. Each get() call creates a
 * presenter with a ContentServiceRequestManager from its provider, then runs the members injector
 * on it before returning. The static create method only wraps the constructor, whose null checks
 * take effect only when Java assertions are enabled.
 */
package au.com.lantevio.airport.ui.content;

import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresListPresenter_Factory implements Factory<StoresListPresenter> {
  private final MembersInjector<StoresListPresenter> membersInjector;
  private final Provider<ContentServiceRequestManager> contentServiceProvider;

  public StoresListPresenter_Factory(
      MembersInjector<StoresListPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentServiceProvider != null;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public StoresListPresenter get() {
    // A new presenter is built on every call, so any sharing of presenters has to come from the
    // code that calls this factory.
    StoresListPresenter instance = new StoresListPresenter(contentServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StoresListPresenter> create(
      MembersInjector<StoresListPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    return new StoresListPresenter_Factory(membersInjector, contentServiceProvider);
  }
}
