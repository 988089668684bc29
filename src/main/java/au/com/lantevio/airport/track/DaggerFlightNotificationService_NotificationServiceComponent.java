package au.com.lantevio.airport.track;

import android.content.Context;

import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.track.gcm.GcmModule;
import au.com.lantevio.airport.track.gcm.GcmModule_ProvideGcmFactory;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component for the flight notification service. It joins the GcmModule with objects exposed by
 * the ApplicationComponent.
 */
public final class DaggerFlightNotificationService_NotificationServiceComponent implements FlightNotificationService.NotificationServiceComponent {
  private Provider<Context> contextProvider;
  private Provider<GoogleCloudMessaging> provideGcmProvider;
  private Provider<MyTripManager> myTripManagerProvider;
  private MembersInjector<FlightNotificationService> flightNotificationServiceMembersInjector;

  private DaggerFlightNotificationService_NotificationServiceComponent(Builder builder) {  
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
    // Each applicationComponent wrapper asks the ApplicationComponent on every get and caches
    // nothing here. A null result throws instead of being injected.
    this.contextProvider = new Factory<Context>() {
      @Override
      public Context get() {    
        Context provided = builder.applicationComponent.context();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.provideGcmProvider = GcmModule_ProvideGcmFactory.create(builder.gcmModule, contextProvider);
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
    this.flightNotificationServiceMembersInjector = FlightNotificationService_MembersInjector.create(MembersInjectors.noOp(), provideGcmProvider, myTripManagerProvider);
  }

  @Override
  public void inject(FlightNotificationService service) {
    flightNotificationServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private GcmModule gcmModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * applicationComponent is required. A missing gcmModule is replaced by a new instance with the
     * default constructor.
     */
    public FlightNotificationService.NotificationServiceComponent build() {  
      if (gcmModule == null) {
         this.gcmModule = new GcmModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerFlightNotificationService_NotificationServiceComponent(this);
    }
  
    public Builder gcmModule(GcmModule gcmModule) {
      if (gcmModule == null) {
        throw new NullPointerException("gcmModule");
      }
      this.gcmModule = gcmModule;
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
