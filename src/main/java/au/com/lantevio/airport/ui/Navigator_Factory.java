/*
 * Builds Navigator instances for dependency injection from six providers, one per constructor
 * argument. The constructor checks with Java assertions that no provider is null, which takes
 * effect only when assertions are enabled. Each call to get pulls a value from every provider at
 * that moment and creates a new Navigator, so any reuse or scoping comes from the injection graph
 * rather than from this class.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Activity> activityProvider;
  private final Provider<UserAccount> userAccountProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<BooleanPreference> showSignInScreenProvider;
  private final Provider<DateTimePreference> showSignInScreenDateProvider;

  public Navigator_Factory(Provider<Activity> activityProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<MyTripManager> myTripManagerProvider,
      Provider<AppTracker> trackerProvider,
      Provider<BooleanPreference> showSignInScreenProvider,
      Provider<DateTimePreference> showSignInScreenDateProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert showSignInScreenProvider != null;
    this.showSignInScreenProvider = showSignInScreenProvider;
    assert showSignInScreenDateProvider != null;
    this.showSignInScreenDateProvider = showSignInScreenDateProvider;
  }

  /**
   * Providers are read in constructor order: activity, account, trip manager, tracker, then the
   * two sign-in preferences.
   */
  @Override public Navigator get() {
    return new Navigator(activityProvider.get(), userAccountProvider.get(), myTripManagerProvider.get(), trackerProvider.get(), showSignInScreenProvider.get(), showSignInScreenDateProvider.get());
  }

  /**
   * Static shortcut that forwards all six providers to the constructor unchanged.
   */
  public static Factory<Navigator> create(Provider<Activity> activityProvider, Provider<UserAccount> userAccountProvider, Provider<MyTripManager> myTripManagerProvider, Provider<AppTracker> trackerProvider, Provider<BooleanPreference> showSignInScreenProvider, Provider<DateTimePreference> showSignInScreenDateProvider) {  
    return new Navigator_Factory(activityProvider, userAccountProvider, myTripManagerProvider, trackerProvider, showSignInScreenProvider, showSignInScreenDateProvider);
  }
}
