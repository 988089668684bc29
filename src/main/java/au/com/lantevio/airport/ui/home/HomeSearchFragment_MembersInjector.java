/*
 * Fills a HomeSearchFragment's injectable fields. AirportFragment-level fields come first through
 * the supertype injector, then tracker and bus from their providers. Each injectMembers call asks
 * both providers afresh, so instance sharing depends on how those providers are scoped. A null
 * target is rejected with NullPointerException before any field is set.
 */
package au.com.lantevio.airport.ui.home;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  private final MembersInjector<AirportFragment> supertypeInjector;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<Bus> busProvider;

  public HomeSearchFragment_MembersInjector(MembersInjector<AirportFragment> supertypeInjector,
      Provider<AppTracker> trackerProvider, Provider<Bus> busProvider) {
    // These run only with assertions enabled; otherwise a null argument is stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(HomeSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the same order as construction from base class to
    // subclass.
    supertypeInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<HomeSearchFragment> create(
      MembersInjector<AirportFragment> supertypeInjector, Provider<AppTracker> trackerProvider,
      Provider<Bus> busProvider) {
    return new HomeSearchFragment_MembersInjector(supertypeInjector, trackerProvider, busProvider);
  }
}
