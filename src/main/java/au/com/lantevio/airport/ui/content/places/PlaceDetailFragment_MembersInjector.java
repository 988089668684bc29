/*
 * Fills the injected fields of PlaceDetailFragment. Fields declared on AirportFragment are filled
 * first through the supertype injector, and then tracker, bus and viewHelperFactory come from
 * their providers. Each provider is asked once per injectMembers call. create is a static factory
 * around the constructor.
 */
package au.com.lantevio.airport.ui.content.places;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceDetailFragment_MembersInjector implements MembersInjector<PlaceDetailFragment> {
  private final MembersInjector<AirportFragment> supertypeInjector;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<Bus> busProvider;
  private final Provider<PlaceDetailFragment.PlaceDetailView.Factory> viewHelperFactoryProvider;

  public PlaceDetailFragment_MembersInjector(MembersInjector<AirportFragment> supertypeInjector, Provider<AppTracker> trackerProvider, Provider<Bus> busProvider, Provider<PlaceDetailFragment.PlaceDetailView.Factory> viewHelperFactoryProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument shows up
    // later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert viewHelperFactoryProvider != null;
    this.viewHelperFactoryProvider = viewHelperFactoryProvider;
  }

  @Override
  public void injectMembers(PlaceDetailFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
    instance.bus = busProvider.get();
    // onActivityCreated uses this factory to build the view helper, so injection has to happen
    // before that callback.
    instance.viewHelperFactory = viewHelperFactoryProvider.get();
  }

  public static MembersInjector<PlaceDetailFragment> create(MembersInjector<AirportFragment> supertypeInjector, Provider<AppTracker> trackerProvider, Provider<Bus> busProvider, Provider<PlaceDetailFragment.PlaceDetailView.Factory> viewHelperFactoryProvider) {  
      return new PlaceDetailFragment_MembersInjector(supertypeInjector, trackerProvider, busProvider, viewHelperFactoryProvider);
  }
}
