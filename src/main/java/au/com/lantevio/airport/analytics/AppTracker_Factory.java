/*
 * Dagger factory that builds a new AppTracker on each get(), wrapping whatever Tracker the
 * supplied provider returns at that moment; create is a static shorthand for the constructor.
 */
package au.com.lantevio.airport.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTracker_Factory implements Factory<AppTracker> {
  private final Provider<Tracker> trackerProvider;

  public AppTracker_Factory(Provider<Tracker> trackerProvider) {  
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppTracker get() {  
    return new AppTracker(trackerProvider.get());
  }

  public static Factory<AppTracker> create(Provider<Tracker> trackerProvider) {  
    return new AppTracker_Factory(trackerProvider);
  }
}
