package au.com.lantevio.airport.ui.content.places;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.ActivityModule_ProvideActivityFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideContextFactory;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.AirportActivity_MembersInjector;
import au.com.lantevio.airport.ui.common.ImageAdapter;
import au.com.lantevio.airport.ui.common.ImageAdapter_Factory;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.ScopedBus_Factory;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component for the place detail activity. It joins the ActivityModule with objects exposed by
 * the ApplicationComponent, and injects the activity and its PlaceDetailFragment.
 */
public final class DaggerPlaceDetailActivity_PlaceDetailComponent implements PlaceDetailActivity.PlaceDetailComponent {
  private Provider<Activity> provideActivityProvider;
  private Provider<Context> provideContextProvider;
  private Provider<AppTracker> appTrackerProvider;
  private Provider<Bus> busProvider;
  private Provider<ScopedBus> scopedBusProvider;
  private Provider<Picasso> picassoForContentServiceProvider;
  private Provider<ImageAdapter> imageAdapterProvider;
  private Provider<PlaceDetailFragment.PlaceDetailView.Factory> factoryProvider;
  private MembersInjector<PlaceDetailFragment> placeDetailFragmentMembersInjector;
  private MembersInjector<AirportActivity<PlaceDetailActivity.PlaceDetailComponent>> airportActivityMembersInjector;
  private MembersInjector<PlaceDetailActivity> placeDetailActivityMembersInjector;

  private DaggerPlaceDetailActivity_PlaceDetailComponent(Builder builder) {  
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
    // Not wrapped in ScopedProvider: each get makes a new ScopedBus.
    this.scopedBusProvider = ScopedBus_Factory.create(busProvider);
    this.picassoForContentServiceProvider = new Factory<Picasso>() {
      @Override
      public Picasso get() {    
        Picasso provided = builder.applicationComponent.picassoForContentService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.imageAdapterProvider = ImageAdapter_Factory.create(MembersInjectors.noOp(), provideContextProvider, picassoForContentServiceProvider);
    // The view factory asks the provider for a new ImageAdapter for each view it makes.
    this.factoryProvider = PlaceDetailFragment$PlaceDetailView$Factory_Factory.create(imageAdapterProvider);
    this.placeDetailFragmentMembersInjector = PlaceDetailFragment_MembersInjector.create(MembersInjectors.noOp(), appTrackerProvider, busProvider, factoryProvider);
    // Activity injection is chained: the AirportActivity members come first.
    this.airportActivityMembersInjector = AirportActivity_MembersInjector.create(MembersInjectors.noOp(), scopedBusProvider, appTrackerProvider);
    // PlaceDetailActivity adds no members of its own; it only runs the chain above.
    this.placeDetailActivityMembersInjector = MembersInjectors.delegatingTo(airportActivityMembersInjector);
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
  public void inject(PlaceDetailFragment placeDetailFragment) {
    placeDetailFragmentMembersInjector.injectMembers(placeDetailFragment);
  }

  @Override
  public void inject(PlaceDetailActivity placeDetailActivity) {
    placeDetailActivityMembersInjector.injectMembers(placeDetailActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * activityModule and applicationComponent are required.
     */
    public PlaceDetailActivity.PlaceDetailComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPlaceDetailActivity_PlaceDetailComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {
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
