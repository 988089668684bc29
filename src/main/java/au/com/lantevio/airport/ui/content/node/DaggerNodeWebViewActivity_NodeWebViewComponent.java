/*
 * Builds the objects for NodeWebViewActivity and its NodeWebViewFragment from an ActivityModule
 * and an ApplicationComponent. Builder checks that both are set, and the private constructor runs
 * initialize once. initialize wires providers into two members injectors, which the inject methods
 * run later. No application object is fetched until an inject or accessor call asks for it. The
 * activity then gets a new ScopedBus and the AppTracker, and the fragment gets the user agent
 * string.
 */
package au.com.lantevio.airport.ui.content.node;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.ActivityModule_ProvideActivityFactory;
import au.com.lantevio.airport.ui.ActivityModule_ProvideContextFactory;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.AirportActivity_MembersInjector;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.WebViewFragment;
import au.com.lantevio.airport.ui.common.WebViewFragment_MembersInjector;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.ScopedBus_Factory;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component for the content page activity. It joins the ActivityModule with objects exposed by
 * the ApplicationComponent.
 */
public final class DaggerNodeWebViewActivity_NodeWebViewComponent implements NodeWebViewActivity.NodeWebViewComponent {
  /**
   * Built from the ActivityModule held by builder at initialize time; activity() goes through it
   * on every call.
   */
  private Provider<Activity> provideActivityProvider;
  private Provider<Context> provideContextProvider;
  private Provider<AppTracker> appTrackerProvider;
  private Provider<Bus> busProvider;
  private Provider<ScopedBus> scopedBusProvider;
  /**
   * Typed with this component as AirportActivity's type argument, so it matches the superclass of
   * NodeWebViewActivity that delegatingTo later hands it.
   */
  private MembersInjector<AirportActivity<NodeWebViewActivity.NodeWebViewComponent>> airportActivityMembersInjector;
  private MembersInjector<NodeWebViewActivity> nodeWebViewActivityMembersInjector;
  /**
   * Only the fragment chain uses this provider, so it can be assigned after the activity
   * injectors.
   */
  private Provider<String> userAgentProvider;
  /**
   * Its parent injector is a no-op, so the NucleusFragment superclass gets nothing from this
   * component.
   */
  private MembersInjector<WebViewFragment<ContentPresenter.View, ContentPresenter.NodePresenter>> webViewFragmentMembersInjector;
  private MembersInjector<NodeWebViewFragment> nodeWebViewFragmentMembersInjector;

  /**
   * Only build reaches this, and only after both builder fields are checked, so initialize reads
   * them without null checks.
   */
  private DaggerNodeWebViewActivity_NodeWebViewComponent(Builder builder) {  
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
        // builder is captured, so builder.applicationComponent is read at each get. Calling
        // applicationComponent on the same Builder after build changes what this component
        // returns, while the activity providers keep the module read at initialize.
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
    // NodeWebViewActivity adds no members of its own; it only runs the chain above.
    this.nodeWebViewActivityMembersInjector = MembersInjectors.delegatingTo(airportActivityMembersInjector);
    this.userAgentProvider = new Factory<String>() {
      @Override
      public String get() {    
        String provided = builder.applicationComponent.userAgent();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The explicit type argument on noOp is WebViewFragment's superclass with the View and
    // NodePresenter pair, so the chain type-checks.
    this.webViewFragmentMembersInjector = WebViewFragment_MembersInjector.create(MembersInjectors.<AirportFragment.NucleusFragment<ContentPresenter.View, ContentPresenter.NodePresenter>>noOp(), userAgentProvider);
    // NodeWebViewFragment adds no members of its own; the user agent is WebViewFragment's.
    this.nodeWebViewFragmentMembersInjector = MembersInjectors.delegatingTo(webViewFragmentMembersInjector);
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
  public void inject(NodeWebViewActivity activity) {
    // Sets a new ScopedBus and the AppTracker; injecting the same activity twice gives it a
    // second, different ScopedBus.
    nodeWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NodeWebViewFragment fragment) {
    // The user agent is fetched from the ApplicationComponent at this call, not at build time.
    nodeWebViewFragmentMembersInjector.injectMembers(fragment);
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
    public NodeWebViewActivity.NodeWebViewComponent build() {  
      // Example: builder().activityModule(m).build() passes this check and then fails the next one
      // with applicationComponent must be set.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerNodeWebViewActivity_NodeWebViewComponent(this);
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
