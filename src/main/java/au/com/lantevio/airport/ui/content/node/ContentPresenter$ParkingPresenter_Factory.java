/*
 * Supplies ParkingPresenter instances. The constructor argument comes from the
 * ContentServiceRequestManager provider, and field injection runs on the new object before get()
 * returns it, so callers receive a fully injected presenter.
 */
package au.com.lantevio.airport.ui.content.node;

import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.ui.content.node.ContentPresenter.ParkingPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPresenter$ParkingPresenter_Factory
    implements Factory<ParkingPresenter> {
  private final MembersInjector<ParkingPresenter> membersInjector;
  private final Provider<ContentServiceRequestManager> contentServiceProvider;

  public ContentPresenter$ParkingPresenter_Factory(
      MembersInjector<ParkingPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentServiceProvider != null;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public ParkingPresenter get() {
    // A new presenter is created per call; sharing of the service depends entirely on the provider
    // supplied at construction.
    ParkingPresenter instance = new ParkingPresenter(contentServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ParkingPresenter> create(
      MembersInjector<ParkingPresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    // Static entry point with the same effect as the constructor.
    return new ContentPresenter$ParkingPresenter_Factory(membersInjector, contentServiceProvider);
  }
}
