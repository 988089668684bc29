/*
 * Builds a WhereIParkedPresenter for dependency injection: each get() takes a value from each of
 * the four providers, passes them to the constructor, then has the members injector fill any
 * injected fields before returning the instance. Whether these values are shared or new each time
 * is up to the providers. The constructor's null checks are Java asserts, so they run only when
 * assertions are enabled. create is a static shortcut to the constructor.
 */
package au.com.lantevio.airport.ui.park;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary;
import au.com.lantevio.airport.protos.WhereIParked;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhereIParkedPresenter_Factory implements Factory<WhereIParkedPresenter> {
  private final MembersInjector<WhereIParkedPresenter> membersInjector;
  private final Provider<WhereIParkedMediaLibrary> mediaLibraryProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<MessagePersister<WhereIParked>> draftStoreProvider;

  public WhereIParkedPresenter_Factory(
      MembersInjector<WhereIParkedPresenter> membersInjector,
      Provider<WhereIParkedMediaLibrary> mediaLibraryProvider,
      Provider<MyTripManager> myTripManagerProvider,
      Provider<AppTracker> trackerProvider,
      Provider<MessagePersister<WhereIParked>> draftStoreProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mediaLibraryProvider != null;
    this.mediaLibraryProvider = mediaLibraryProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert draftStoreProvider != null;
    this.draftStoreProvider = draftStoreProvider;
  }

  @Override
  public WhereIParkedPresenter get() {  
    // Constructor injection happens first and member injection second, so injected fields are set
    // only after the constructor has run.
    WhereIParkedPresenter instance = new WhereIParkedPresenter(mediaLibraryProvider.get(), myTripManagerProvider.get(), trackerProvider.get(), draftStoreProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WhereIParkedPresenter> create(
      MembersInjector<WhereIParkedPresenter> membersInjector,
      Provider<WhereIParkedMediaLibrary> mediaLibraryProvider,
      Provider<MyTripManager> myTripManagerProvider,
      Provider<AppTracker> trackerProvider,
      Provider<MessagePersister<WhereIParked>> draftStoreProvider) {  
    return new WhereIParkedPresenter_Factory(membersInjector, mediaLibraryProvider, myTripManagerProvider, trackerProvider, draftStoreProvider);
  }
}
