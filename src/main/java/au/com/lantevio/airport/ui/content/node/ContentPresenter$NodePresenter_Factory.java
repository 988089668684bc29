/*
 * Supplies NodePresenter instances. get() builds one with a ContentServiceRequestManager from its
 * provider and then runs the members injector on it, so both constructor and field injection are
 * finished before it is returned.
 */
package au.com.lantevio.airport.ui.content.node;

import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.ui.content.node.ContentPresenter.NodePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPresenter$NodePresenter_Factory implements Factory<NodePresenter> {
  private final MembersInjector<NodePresenter> membersInjector;
  private final Provider<ContentServiceRequestManager> contentServiceProvider;

  public ContentPresenter$NodePresenter_Factory(
      MembersInjector<NodePresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentServiceProvider != null;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public NodePresenter get() {
    // Each call builds a new presenter; whether the service instance is shared depends on the
    // provider passed in.
    NodePresenter instance = new NodePresenter(contentServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NodePresenter> create(
      MembersInjector<NodePresenter> membersInjector,
      Provider<ContentServiceRequestManager> contentServiceProvider) {
    // Static entry point with the same effect as the constructor.
    return new ContentPresenter$NodePresenter_Factory(membersInjector, contentServiceProvider);
  }
}
