/*
 * Fills the injected fields of LoginActivity. injectMembers runs the NavDrawerActivity superclass
 * injector first, then assigns the tracker and the three sign-in preferences from their providers.
 * The providers are captured once at construction, either directly or through create, and every
 * injection calls get on each of them, so the instances received depend on each provider's scope.
 * The two BooleanPreference fields come from separate providers, which is how showSignInScreen and
 * hasSignedInBefore, though of one type, can be bound to different stored flags.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.ui.NavDrawerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<NavDrawerActivity<LoginActivity.LoginComponent>> supertypeInjector;
  private final Provider<AppTracker> trackerProvider;
  private final Provider<BooleanPreference> showSignInScreenProvider;
  private final Provider<BooleanPreference> hasSignedInBeforeProvider;
  private final Provider<DateTimePreference> showSignInScreenDateProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<NavDrawerActivity<LoginActivity.LoginComponent>> supertypeInjector,
      Provider<AppTracker> trackerProvider,
      Provider<BooleanPreference> showSignInScreenProvider,
      Provider<BooleanPreference> hasSignedInBeforeProvider,
      Provider<DateTimePreference> showSignInScreenDateProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert showSignInScreenProvider != null;
    this.showSignInScreenProvider = showSignInScreenProvider;
    assert hasSignedInBeforeProvider != null;
    this.hasSignedInBeforeProvider = hasSignedInBeforeProvider;
    assert showSignInScreenDateProvider != null;
    this.showSignInScreenDateProvider = showSignInScreenDateProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails with NullPointerException before the superclass injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so whatever the base activity injects is in place before
    // the fields declared on LoginActivity.
    supertypeInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
    // Swapping this line and the next would make the activity read the first sign-in flag as the
    // show-screen flag and the reverse, since both providers have the same type.
    instance.showSignInScreen = showSignInScreenProvider.get();
    instance.hasSignedInBefore = hasSignedInBeforeProvider.get();
    instance.showSignInScreenDate = showSignInScreenDateProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<NavDrawerActivity<LoginActivity.LoginComponent>> supertypeInjector,
      Provider<AppTracker> trackerProvider,
      Provider<BooleanPreference> showSignInScreenProvider,
      Provider<BooleanPreference> hasSignedInBeforeProvider,
      Provider<DateTimePreference> showSignInScreenDateProvider) {
    return new LoginActivity_MembersInjector(
        supertypeInjector,
        trackerProvider,
        showSignInScreenProvider,
        hasSignedInBeforeProvider,
        showSignInScreenDateProvider);
  }
}
