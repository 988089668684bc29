/*
 * Wires the object graph for the flight search screen from an ActivityModule, a
 * FlightSearchActivityModule and an ApplicationComponent. Builder checks these parts, then
 * initialize creates every provider once, each built from providers assigned before it.
 * Application-wide objects are fetched from the ApplicationComponent on each request and rejected
 * if null, while activity objects come from ActivityModule factories. The inject methods run
 * member injectors that fill the navigation drawer fragment, the search fragment and the activity,
 * and activity and activityContext expose the activity objects.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.ActivityModule_ProvideActivityFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideContextFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideSwitchableCoordinatorFactory;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.AirportActivity_MembersInjector;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.NavDrawerActivity_MembersInjector;
import au.com.lantevio.airport.ui.NavDrawerMenuFragment;
import au.com.lantevio.airport.ui.NavDrawerMenuFragment_MembersInjector;
import au.com.lantevio.airport.ui.Navigator;
import au.com.lantevio.airport.ui.Navigator_Factory;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.ScopedBus_Factory;
import au.com.lantevio.airport.view.SwitchableCoordinator;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerFlightSearchActivity_FlightSearchComponent implements FlightSearchActivity.FlightSearchComponent {
  private Provider<Activity> provideActivityProvider;
  private Provider<Context> provideContextProvider;
  private Provider<UserAccount> userAccountProvider;
  private Provider<MyTripManager> myTripManagerProvider;
  private Provider<AppTracker> appTrackerProvider;
  private Provider<BooleanPreference> showSignInScreenProvider;
  private Provider<DateTimePreference> showSignInScreenDateProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<NavigationMenuDataProvider> navigationMenuDataProvider;
  private MembersInjector<NavDrawerMenuFragment> navDrawerMenuFragmentMembersInjector;
  private Provider<FlightSearchFragment.SearchTermsProvider> provideSearchTermsProvider;
  private Provider<Bus> busProvider;
  private Provider<ScopedBus> scopedBusProvider;
  private Provider<SwitchableCoordinator> provideSwitchableCoordinatorProvider;
  private Provider<Picasso> picassoForAirportServiceProvider;
  private Provider<Config> configProvider;
  /**
   * Supplies the row-view factory that the bindable results adapter is built from.
   */
  private Provider<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> factoryProvider;
  private Provider<LogoPrefetchHelper> logoPrefetchHelperProvider;
  private Provider<FlightResultsAdapter.BindableFlightResultsAdapter> bindableFlightResultsAdapterProvider;
  private Provider<FlightResultsAdapter.FlightResultLegHeaderAdapter> flightResultLegHeaderAdapterProvider;
  /**
   * The FlightResultsAdapter.Factory handed to the search fragment; the suffix only keeps it apart
   * from factoryProvider.
   */
  private Provider<FlightResultsAdapter.Factory> factoryProvider1;
  private MembersInjector<FlightSearchFragment> flightSearchFragmentMembersInjector;
  private MembersInjector<AirportActivity<FlightSearchActivity.FlightSearchComponent>> airportActivityMembersInjector;
  private MembersInjector<NavDrawerActivity<FlightSearchActivity.FlightSearchComponent>> navDrawerActivityMembersInjector;
  private MembersInjector<FlightSearchActivity> flightSearchActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked the required parts.
   */
  private DaggerFlightSearchActivity_FlightSearchComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives providers assigned earlier in this method, so moving a
   * line above something it uses would give that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    // Turns the application component's accessor into a Factory. Each get calls the accessor again
    // with no caching at this level, and a null result becomes a NullPointerException instead of
    // being passed on. The same pattern repeats for each application-level dependency below, and
    // these anonymous classes keep the builder reachable for the component's lifetime.
    this.userAccountProvider = new Factory<UserAccount>() {
      @Override
      public UserAccount get() {    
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
    // ScopedProvider creates the Navigator on first use and then reuses it for this component, so
    // the drawer fragment and the activity share one instance.
    this.navigatorProvider = ScopedProvider.create(Navigator_Factory.create(provideActivityProvider, userAccountProvider, myTripManagerProvider, appTrackerProvider, showSignInScreenProvider, showSignInScreenDateProvider));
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
    // noOp stands in for the supertype, which contributes no members to inject.
    this.navDrawerMenuFragmentMembersInjector = NavDrawerMenuFragment_MembersInjector.create(MembersInjectors.noOp(), navigatorProvider, userAccountProvider, navigationMenuDataProvider);
    // Search terms are the one dependency drawn from FlightSearchActivityModule, built with the
    // activity.
    this.provideSearchTermsProvider = FlightSearchActivity$FlightSearchActivityModule_ProvideSearchTermsProviderFactory.create(builder.flightSearchActivityModule, provideActivityProvider);
    this.busProvider = new Factory<Bus>() {
      @Override
      public Bus get() {    
        Bus provided = builder.applicationComponent.bus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Unlike the navigator, this is not wrapped in ScopedProvider, so no ScopedBus instance is
    // cached at this level.
    this.scopedBusProvider = ScopedBus_Factory.create(busProvider);
    this.provideSwitchableCoordinatorProvider = ActivityModule_ProvideSwitchableCoordinatorFactory.create(builder.activityModule);
    // This is the application component's airport-service Picasso, shared by the result row views
    // and the logo prefetch helper.
    this.picassoForAirportServiceProvider = new Factory<Picasso>() {
      @Override
      public Picasso get() {    
        Picasso provided = builder.applicationComponent.picassoForAirportService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.configProvider = new Factory<Config>() {
      @Override
      public Config get() {    
        Config provided = builder.applicationComponent.config();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The results adapter chain is built from the bottom up: the row-view factory and logo
    // prefetch helper feed the bindable adapter, which feeds the leg header adapter, and both go
    // into FlightResultsAdapter.Factory.
    this.factoryProvider = FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$Factory_Factory.create(provideSwitchableCoordinatorProvider, picassoForAirportServiceProvider, configProvider);
    this.logoPrefetchHelperProvider = LogoPrefetchHelper_Factory.create(picassoForAirportServiceProvider, configProvider);
    this.bindableFlightResultsAdapterProvider = FlightResultsAdapter$BindableFlightResultsAdapter_Factory.create(MembersInjectors.noOp(), provideContextProvider, factoryProvider, logoPrefetchHelperProvider);
    this.flightResultLegHeaderAdapterProvider = FlightResultsAdapter$FlightResultLegHeaderAdapter_Factory.create(MembersInjectors.noOp(), bindableFlightResultsAdapterProvider);
    this.factoryProvider1 = FlightResultsAdapter$Factory_Factory.create(bindableFlightResultsAdapterProvider, flightResultLegHeaderAdapterProvider);
    // The fragment receives both the scoped bus and the plain Bus, along with the search terms and
    // the adapter factory.
    this.flightSearchFragmentMembersInjector = FlightSearchFragment_MembersInjector.create(MembersInjectors.noOp(), provideSearchTermsProvider, scopedBusProvider, busProvider, factoryProvider1);
    this.airportActivityMembersInjector = AirportActivity_MembersInjector.create(MembersInjectors.noOp(), scopedBusProvider, appTrackerProvider);
    // The drawer injector combines the AirportActivity injector, which supplies the scoped bus and
    // tracker, with the navigator.
    this.navDrawerActivityMembersInjector = NavDrawerActivity_MembersInjector.create(airportActivityMembersInjector, navigatorProvider);
    // FlightSearchActivity has no injected members of its own, so its injector just delegates to
    // the drawer one.
    this.flightSearchActivityMembersInjector = MembersInjectors.delegatingTo(navDrawerActivityMembersInjector);
  }

  @Override
  public Activity activity() {
    // Each call goes to the module's factory, so whether the same Activity comes back depends on
    // ActivityModule.
    return provideActivityProvider.get();
  }

  @Override
  public Context activityContext() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(NavDrawerMenuFragment navDrawerMenuFragment) {
    navDrawerMenuFragmentMembersInjector.injectMembers(navDrawerMenuFragment);
  }

  @Override
  public void inject(FlightSearchFragment flightSearchFragment) {
    flightSearchFragmentMembersInjector.injectMembers(flightSearchFragment);
  }

  @Override
  public void inject(FlightSearchActivity flightSearchActivity) {
    flightSearchActivityMembersInjector.injectMembers(flightSearchActivity);
  }

  /**
   * Collects the parts for build; each setter rejects null at once rather than when build runs.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private FlightSearchActivity.FlightSearchActivityModule flightSearchActivityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * ActivityModule and ApplicationComponent are required and cause an IllegalStateException when
     * missing; FlightSearchActivityModule is optional and gets a default instance.
     */
    public FlightSearchActivity.FlightSearchComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (flightSearchActivityModule == null) {
         this.flightSearchActivityModule = new FlightSearchActivity.FlightSearchActivityModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFlightSearchActivity_FlightSearchComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    public Builder flightSearchActivityModule(FlightSearchActivity.FlightSearchActivityModule flightSearchActivityModule) {
      if (flightSearchActivityModule == null) {
        throw new NullPointerException("flightSearchActivityModule");
      }
      this.flightSearchActivityModule = flightSearchActivityModule;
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
