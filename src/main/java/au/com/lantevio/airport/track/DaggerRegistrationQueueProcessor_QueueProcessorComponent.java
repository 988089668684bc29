/*
 * Assembles the object graph that fills a RegistrationQueueProcessor's injected fields. The
 * Builder gathers an ApplicationComponent and a GcmModule, and uses a default module if none is
 * set. build passes the Builder to the constructor, which runs initialize once. initialize links
 * the providers: app-level objects come through wrappers that call the ApplicationComponent, while
 * the GCM client, sender id, registration record and registration helper come from factories fed
 * by those wrappers. No provider here is wrapped in a ScopedProvider, so each inject call asks
 * every provider afresh.
 */
package au.com.lantevio.airport.track;

import android.content.Context;

import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.track.gcm.GcmModule;
import au.com.lantevio.airport.track.gcm.GcmModule_ProvideGcmFactory;
import au.com.lantevio.airport.track.gcm.GcmModule_ProvideSenderIdFactory;
import au.com.lantevio.airport.track.gcm.GcmRegistrationHelper;
import au.com.lantevio.airport.track.gcm.GcmRegistrationHelper_Factory;
import au.com.lantevio.airport.track.gcm.GcmRegistrationRecord;
import au.com.lantevio.airport.track.gcm.GcmRegistrationRecord_Factory;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component for the tracking registration service. It joins the GcmModule with objects exposed
 * by the ApplicationComponent.
 */
public final class DaggerRegistrationQueueProcessor_QueueProcessorComponent implements RegistrationQueueProcessor.QueueProcessorComponent {
  /**
   * Written only in initialize. The anonymous wrappers among these hold the builder and read its
   * applicationComponent when get runs, not when they are made.
   */
  private Provider<TrackingOperationQueue> trackingOperationQueueProvider;
  private Provider<Context> contextProvider;
  private Provider<GoogleCloudMessaging> provideGcmProvider;
  private Provider<FlightTrackingService> flightTrackingServiceProvider;
  private Provider<GcmRegistrationRecord> gcmRegistrationRecordProvider;
  private Provider<String> provideSenderIdProvider;
  private Provider<GcmRegistrationHelper> gcmRegistrationHelperProvider;
  private Provider<MyTripManager> myTripManagerProvider;
  /**
   * The only thing inject uses; it draws from the queue, helper, trip manager and flight tracking
   * service providers.
   */
  private MembersInjector<RegistrationQueueProcessor> registrationQueueProcessorMembersInjector;

  private DaggerRegistrationQueueProcessor_QueueProcessorComponent(Builder builder) {  
    // The constructor is private and build passes this, so builder is never null on that path.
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
    this.trackingOperationQueueProvider = new Factory<TrackingOperationQueue>() {
      @Override
      public TrackingOperationQueue get() {    
        TrackingOperationQueue provided = builder.applicationComponent.trackingOperationQueue();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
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
    // builder.gcmModule is never null here, since build sets a default first; the factory keeps
    // this module and calls it on each get.
    this.provideGcmProvider = GcmModule_ProvideGcmFactory.create(builder.gcmModule, contextProvider);
    this.flightTrackingServiceProvider = new Factory<FlightTrackingService>() {
      @Override
      public FlightTrackingService get() {    
        FlightTrackingService provided = builder.applicationComponent.flightTrackingService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The record depends only on the context.
    this.gcmRegistrationRecordProvider = GcmRegistrationRecord_Factory.create(contextProvider);
    this.provideSenderIdProvider = GcmModule_ProvideSenderIdFactory.create(builder.gcmModule);
    // Unscoped: each injection gets a new helper and registration record.
    this.gcmRegistrationHelperProvider = GcmRegistrationHelper_Factory.create(contextProvider, provideGcmProvider, flightTrackingServiceProvider, gcmRegistrationRecordProvider, provideSenderIdProvider);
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
    // noOp stands for a supertype with nothing to inject, so only RegistrationQueueProcessor's own
    // members are set. The same flightTrackingServiceProvider feeds both this injector and the
    // helper.
    this.registrationQueueProcessorMembersInjector = RegistrationQueueProcessor_MembersInjector.create(MembersInjectors.noOp(), trackingOperationQueueProvider, gcmRegistrationHelperProvider, myTripManagerProvider, flightTrackingServiceProvider);
  }

  @Override
  public void inject(RegistrationQueueProcessor service) {
    // Every call reruns the providers, so a second processor gets its own helper and record, and
    // the ApplicationComponent is asked again for each app-level object.
    registrationQueueProcessorMembersInjector.injectMembers(service);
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
    public RegistrationQueueProcessor.QueueProcessorComponent build() {  
      // The default is filled in before applicationComponent is checked, so a build that throws
      // still leaves a default module on the builder.
      if (gcmModule == null) {
         this.gcmModule = new GcmModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerRegistrationQueueProcessor_QueueProcessorComponent(this);
    }
  
    /**
     * Null is rejected here; to use the default module, skip this setter instead.
     */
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
