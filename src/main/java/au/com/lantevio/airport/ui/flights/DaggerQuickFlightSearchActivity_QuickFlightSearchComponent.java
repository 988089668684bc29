/*
 * Builds the object graph for the quick flight search screen. Builder collects an ActivityModule
 * and an ApplicationComponent, and creates a default QuickFlightSearchActivityModule if none was
 * given. build() hands the builder to the constructor, and initialize wires every provider once,
 * in dependency order. App-wide objects (Bus, Picasso, Config, AppTracker) come from anonymous
 * factories that ask the ApplicationComponent on each get() and reject null. These feed the flight
 * results adapter chain and then the FlightSearchFragment injector, while the activity injector
 * only delegates to the AirportActivity injector.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.ActivityModule_ProvideActivityFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideContextFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideSwitchableCoordinatorFactory;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.AirportActivity_MembersInjector;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.ScopedBus_Factory;
import au.com.lantevio.airport.view.SwitchableCoordinator;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQuickFlightSearchActivity_QuickFlightSearchComponent implements QuickFlightSearchActivity.QuickFlightSearchComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FlightSearchFragment.SearchTermsProvider> provideSearchTermsProvider;

  private Provider<Bus> busProvider;

  private Provider<ScopedBus> scopedBusProvider;

  private Provider<SwitchableCoordinator> provideSwitchableCoordinatorProvider;

  private Provider<Picasso> picassoForAirportServiceProvider;

  private Provider<Config> configProvider;

  /**
   * Provider of the per-row FlightListItemView factory; not to be confused with factoryProvider1,
   * which yields FlightResultsAdapter.Factory.
   */
  private Provider<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> factoryProvider;

  private Provider<LogoPrefetchHelper> logoPrefetchHelperProvider;

  private Provider<FlightResultsAdapter.BindableFlightResultsAdapter> bindableFlightResultsAdapterProvider;

  private Provider<FlightResultsAdapter.FlightResultLegHeaderAdapter> flightResultLegHeaderAdapterProvider;

  /**
   * Combines the bindable adapter and leg header adapter providers; it is the adapter factory
   * handed to the FlightSearchFragment injector.
   */
  private Provider<FlightResultsAdapter.Factory> factoryProvider1;

  private MembersInjector<FlightSearchFragment> flightSearchFragmentMembersInjector;

  private Provider<AppTracker> appTrackerProvider;

  private MembersInjector<AirportActivity<QuickFlightSearchActivity.QuickFlightSearchComponent>> airportActivityMembersInjector;

  private MembersInjector<QuickFlightSearchActivity> quickFlightSearchActivityMembersInjector;

  /**
   * The assert only runs when assertions are enabled, so a null builder would otherwise fail
   * inside initialize when reading its modules.
   */
  private DaggerQuickFlightSearchActivity_QuickFlightSearchComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider is assigned before any provider that takes it as input, e.g. busProvider before
   * scopedBusProvider. Moving an assignment above one of its inputs would pass a still-null field
   * into the create call.
   */
  private void initialize(final Builder builder) {  
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(builder.activityModule);
    this.provideSearchTermsProvider = QuickFlightSearchActivity$QuickFlightSearchActivityModule_ProvideSearchTermsProviderFactory.create(builder.quickFlightSearchActivityModule, provideActivityProvider);
    // Captures builder.applicationComponent once and caches no result, so every get() calls bus()
    // on the application component again.
    this.busProvider = new Factory<Bus>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Bus get() {    
        Bus provided = applicationComponent.bus();
        // A null from the application component fails here at get() time with
        // NullPointerException, rather than being injected as null.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.scopedBusProvider = ScopedBus_Factory.create(busProvider);
    this.provideSwitchableCoordinatorProvider = ActivityModule_ProvideSwitchableCoordinatorFactory.create(builder.activityModule);
    this.picassoForAirportServiceProvider = new Factory<Picasso>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Picasso get() {    
        Picasso provided = applicationComponent.picassoForAirportService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.configProvider = new Factory<Config>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Config get() {    
        Config provided = applicationComponent.config();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.factoryProvider = FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$Factory_Factory.create(provideSwitchableCoordinatorProvider, picassoForAirportServiceProvider, configProvider);
    // Shares the same Picasso and Config providers as the item view factory above.
    this.logoPrefetchHelperProvider = LogoPrefetchHelper_Factory.create(picassoForAirportServiceProvider, configProvider);
    // The no-op members injector means nothing beyond the constructor arguments is injected into
    // the adapter.
    this.bindableFlightResultsAdapterProvider = FlightResultsAdapter$BindableFlightResultsAdapter_Factory.create(MembersInjectors.<FlightResultsAdapter.BindableFlightResultsAdapter>noOp(), provideContextProvider, factoryProvider, logoPrefetchHelperProvider);
    // The leg header adapter takes the bindable adapter provider as its only dependency.
    this.flightResultLegHeaderAdapterProvider = FlightResultsAdapter$FlightResultLegHeaderAdapter_Factory.create(MembersInjectors.<FlightResultsAdapter.FlightResultLegHeaderAdapter>noOp(), bindableFlightResultsAdapterProvider);
    this.factoryProvider1 = FlightResultsAdapter$Factory_Factory.create(bindableFlightResultsAdapterProvider, flightResultLegHeaderAdapterProvider);
    // The fragment injector receives the raw busProvider and also scopedBusProvider, which itself
    // wraps busProvider.
    this.flightSearchFragmentMembersInjector = FlightSearchFragment_MembersInjector.create(MembersInjectors.noOp(), provideSearchTermsProvider, scopedBusProvider, busProvider, factoryProvider1);
    this.appTrackerProvider = new Factory<AppTracker>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public AppTracker get() {    
        AppTracker provided = applicationComponent.appTracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.airportActivityMembersInjector = AirportActivity_MembersInjector.create(MembersInjectors.noOp(), scopedBusProvider, appTrackerProvider);
    // QuickFlightSearchActivity gets no members of its own: injection only fills the inherited
    // AirportActivity fields from scopedBusProvider and appTrackerProvider.
    this.quickFlightSearchActivityMembersInjector = MembersInjectors.delegatingTo(airportActivityMembersInjector);
  }

  @Override
  public Activity activity() {  
    return provideActivityProvider.get();
  }

  @Override
  public Context activityContext() {  
    return provideContextProvider.get();
  }

  @Override
  public void inject(FlightSearchFragment flightSearchFragment) {  
    flightSearchFragmentMembersInjector.injectMembers(flightSearchFragment);
  }

  @Override
  public void inject(QuickFlightSearchActivity quickFlightSearchActivity) {  
    quickFlightSearchActivityMembersInjector.injectMembers(quickFlightSearchActivity);
  }

  /**
   * activityModule and applicationComponent are required, while quickFlightSearchActivityModule is
   * optional and defaulted in build().
   */
  public static final class Builder {
    private ActivityModule activityModule;
  
    private QuickFlightSearchActivity.QuickFlightSearchActivityModule quickFlightSearchActivityModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Each call constructs a new component from the builder's current fields. A missing required
     * module throws IllegalStateException before any wiring is done.
     */
    public QuickFlightSearchActivity.QuickFlightSearchComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (quickFlightSearchActivityModule == null) {
        this.quickFlightSearchActivityModule = new QuickFlightSearchActivity.QuickFlightSearchActivityModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerQuickFlightSearchActivity_QuickFlightSearchComponent(this);
    }
  
    /**
     * Setters reject null at once, so the null checks in build() only catch modules that were
     * never set.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    public Builder quickFlightSearchActivityModule(QuickFlightSearchActivity.QuickFlightSearchActivityModule quickFlightSearchActivityModule) {  
      if (quickFlightSearchActivityModule == null) {
        throw new NullPointerException("quickFlightSearchActivityModule");
      }
      this.quickFlightSearchActivityModule = quickFlightSearchActivityModule;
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
