/*
 * Builds the objects for TerminalParkingActivity, its NavDrawerMenuFragment and its
 * ParkingProductWebViewFragment from an ActivityModule and an ApplicationComponent. Builder checks
 * both inputs, and the private constructor runs initialize once. initialize wires providers into
 * three members injectors, which the inject methods run later. One Navigator, made on first use,
 * is shared by the drawer menu fragment and the activity. The activity gets a new ScopedBus, the
 * AppTracker and that Navigator but no member of its own, and the parking fragment gets only the
 * user agent.
 */
package au.com.lantevio.airport.ui.content.node;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.ActivityModule_ProvideActivityFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideContextFactory;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.AirportActivity_MembersInjector;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.NavDrawerActivity_MembersInjector;
import au.com.lantevio.airport.ui.NavDrawerMenuFragment;
import au.com.lantevio.airport.ui.NavDrawerMenuFragment_MembersInjector;
import au.com.lantevio.airport.ui.Navigator;
import au.com.lantevio.airport.ui.Navigator_Factory;
import au.com.lantevio.airport.ui.common.WebViewFragment;
import au.com.lantevio.airport.ui.common.WebViewFragment_MembersInjector;
import au.com.lantevio.airport.ui.content.ParkingProductWebViewFragment;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.ScopedBus_Factory;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component for the terminal parking activity. It joins the ActivityModule with objects exposed
 * by the ApplicationComponent.
 */
public final class DaggerTerminalParkingActivity_TerminalParkingComponent implements TerminalParkingActivity.TerminalParkingComponent {
  /**
   * Built from the ActivityModule held by builder at initialize time; it feeds both activity() and
   * the Navigator.
   */
  private Provider<Activity> provideActivityProvider;
  private Provider<Context> provideContextProvider;
  /**
   * Feeds both the Navigator and the drawer menu fragment directly; each use fetches through the
   * ApplicationComponent again.
   */
  private Provider<UserAccount> userAccountProvider;
  private Provider<MyTripManager> myTripManagerProvider;
  private Provider<AppTracker> appTrackerProvider;
  /**
   * This preference and the date preference below feed only the Navigator in this component.
   */
  private Provider<BooleanPreference> showSignInScreenProvider;
  private Provider<DateTimePreference> showSignInScreenDateProvider;
  /**
   * Shared state of the component: whichever inject call asks first, fragment or activity, makes
   * the Navigator, and every later get returns that same instance.
   */
  private Provider<Navigator> navigatorProvider;
  /**
   * Only the drawer menu fragment uses it here; the activity chain does not take it.
   */
  private Provider<NavigationMenuDataProvider> navigationMenuDataProvider;
  private MembersInjector<NavDrawerMenuFragment> navDrawerMenuFragmentMembersInjector;
  private Provider<Bus> busProvider;
  private Provider<ScopedBus> scopedBusProvider;
  private MembersInjector<AirportActivity<TerminalParkingActivity.TerminalParkingComponent>> airportActivityMembersInjector;
  /**
   * Last real layer of activity injection: it runs the AirportActivity injector and then sets the
   * Navigator.
   */
  private MembersInjector<NavDrawerActivity<TerminalParkingActivity.TerminalParkingComponent>> navDrawerActivityMembersInjector;
  private MembersInjector<TerminalParkingActivity> terminalParkingActivityMembersInjector;
  private Provider<String> userAgentProvider;
  /**
   * Typed with ParkingPresenter rather than NodePresenter; the no-op parent it is created with
   * uses the same pair.
   */
  private MembersInjector<WebViewFragment<ContentPresenter.View, ContentPresenter.ParkingPresenter>> webViewFragmentMembersInjector;
  private MembersInjector<ParkingProductWebViewFragment> parkingProductWebViewFragmentMembersInjector;

  /**
   * Only build reaches this, and only after both builder fields are checked, so initialize reads
   * them without null checks.
   */
  private DaggerTerminalParkingActivity_TerminalParkingComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call takes the provider fields as they are at that
   * point, so a provider is assigned before any line that passes it on.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // Each applicationComponent wrapper asks the ApplicationComponent on every get and caches
    // nothing here. A null result throws instead of being injected.
    this.userAccountProvider = new Factory<UserAccount>() {
      @Override
      public UserAccount get() {    
        // builder is captured, so builder.applicationComponent is read at each get. Calling
        // applicationComponent on the same Builder after build changes what this component
        // returns, while the activity providers keep the module read at initialize.
        UserAccount provided = builder.applicationComponent.userAccount();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.myTripManagerProvider = new Factory<MyTripManager>() {
      @Override
      public MyTripManager get() {    
        MyTripManager provided = builder.applicationComponent.myTripManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.appTrackerProvider = new Factory<AppTracker>() {
      @Override
      public AppTracker get() {    
        AppTracker provided = builder.applicationComponent.appTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.showSignInScreenProvider = new Factory<BooleanPreference>() {
      @Override
      public BooleanPreference get() {    
        BooleanPreference provided = builder.applicationComponent.showSignInScreen();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.showSignInScreenDateProvider = new Factory<DateTimePreference>() {
      @Override
      public DateTimePreference get() {    
        DateTimePreference provided = builder.applicationComponent.showSignInScreenDate();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ScopedProvider keeps the first Navigator it builds: one Navigator per component.
    this.navigatorProvider = ScopedProvider.create(Navigator_Factory.create(provideActivityProvider, userAccountProvider, myTripManagerProvider, appTrackerProvider, showSignInScreenProvider, showSignInScreenDateProvider));
    // Assigned before the drawer menu injector, which takes the field's current value.
    this.navigationMenuDataProvider = new Factory<NavigationMenuDataProvider>() {
      @Override
      public NavigationMenuDataProvider get() {    
        NavigationMenuDataProvider provided = builder.applicationComponent.navigationMenuDataProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The fragment's parent injector is a no-op, so only the Navigator, UserAccount and
    // NavigationMenuDataProvider members come from here. Its Navigator is the same instance the
    // activity gets.
    this.navDrawerMenuFragmentMembersInjector = NavDrawerMenuFragment_MembersInjector.create(MembersInjectors.noOp(), navigatorProvider, userAccountProvider, navigationMenuDataProvider);
    this.busProvider = new Factory<Bus>() {
      @Override
      public Bus get() {    
        // Only ScopedBus_Factory uses this, so each new ScopedBus is made from a Bus fetched
        // through here.
        Bus provided = builder.applicationComponent.bus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Not wrapped in ScopedProvider: each get makes a new ScopedBus.
    this.scopedBusProvider = ScopedBus_Factory.create(busProvider);
    // Activity injection is chained: the AirportActivity members come first.
    this.airportActivityMembersInjector = AirportActivity_MembersInjector.create(MembersInjectors.noOp(), scopedBusProvider, appTrackerProvider);
    // Needs airportActivityMembersInjector and navigatorProvider already set, because create keeps
    // the values the fields hold now.
    this.navDrawerActivityMembersInjector = NavDrawerActivity_MembersInjector.create(airportActivityMembersInjector, navigatorProvider);
    // TerminalParkingActivity adds no members of its own; it only runs the chain above.
    this.terminalParkingActivityMembersInjector = MembersInjectors.delegatingTo(navDrawerActivityMembersInjector);
    this.userAgentProvider = new Factory<String>() {
      @Override
      public String get() {    
        // Only the parking fragment chain uses this provider, so it can be assigned after the
        // activity injectors.
        String provided = builder.applicationComponent.userAgent();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The explicit type argument on noOp is WebViewFragment's superclass with the View and
    // ParkingPresenter pair, so the chain type-checks.
    this.webViewFragmentMembersInjector = WebViewFragment_MembersInjector.create(MembersInjectors.<AirportFragment.NucleusFragment<ContentPresenter.View, ContentPresenter.ParkingPresenter>>noOp(), userAgentProvider);
    // ParkingProductWebViewFragment adds no members of its own; the user agent is WebViewFragment's.
    this.parkingProductWebViewFragmentMembersInjector = MembersInjectors.delegatingTo(webViewFragmentMembersInjector);
  }

  @Override
  public Activity activity() {
    // Nothing is cached at this level: each call asks the module factory again.
    return provideActivityProvider.get();
  }

  @Override
  public Context activityContext() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(NavDrawerMenuFragment navDrawerMenuFragment) {
    // Sets the Navigator, UserAccount and NavigationMenuDataProvider. If this runs before the
    // activity's inject, this call makes the shared Navigator.
    navDrawerMenuFragmentMembersInjector.injectMembers(navDrawerMenuFragment);
  }

  @Override
  public void inject(TerminalParkingActivity activity) {
    // Runs two layers in order: a new ScopedBus and the AppTracker, then the shared Navigator.
    terminalParkingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ParkingProductWebViewFragment fragment) {
    // Sets only the user agent, fetched from the ApplicationComponent at this call.
    parkingProductWebViewFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The built component keeps a reference to this object through the wrapper factories, so one
   * Builder serves one component.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * activityModule and applicationComponent are required.
     */
    public TerminalParkingActivity.TerminalParkingComponent build() {  
      // Example: builder().activityModule(m).build() passes this check and then fails the next one
      // with applicationComponent must be set.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerTerminalParkingActivity_TerminalParkingComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {
      // The setter rejects null with NullPointerException, so build only sees null when the setter
      // was never called.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
