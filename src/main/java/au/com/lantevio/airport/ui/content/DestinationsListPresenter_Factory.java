/*
 * Builds a DestinationsListPresenter on request: get constructs it with a
 * ContentServiceRequestManager taken from its provider, then runs the members injector on it
 * before returning. create is a static shortcut that wraps both dependencies in a new factory.
 */
package au.com.lantevio.airport.ui.content;

import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DestinationsListPresenter_Factory implements Factory<DestinationsListPresenter> {
  private final MembersInjector<DestinationsListPresenter> membersInjector;
  private final Provider<ContentServiceRequestManager> contentServiceProvider;

  public DestinationsListPresenter_Factory(
      MembersInjector<DestinationsListPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {  
    // These asserts check only with assertions enabled, so by default a null provider passes
    // through.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentServiceProvider != null;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public DestinationsListPresenter get() {
    // Each get builds a new presenter.
    DestinationsListPresenter instance = new DestinationsListPresenter(contentServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DestinationsListPresenter> create(
      MembersInjector<DestinationsListPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {  
    return new DestinationsListPresenter_Factory(membersInjector, contentServiceProvider);
  }
}
