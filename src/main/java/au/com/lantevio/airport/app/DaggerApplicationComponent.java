/*
 * Builds and holds the application's object graph with Dagger. The Builder collects module
 * instances, and the private constructor wires one Provider per dependency in initialize. The
 * accessor methods then hand out objects by calling get on those providers. Most providers are
 * wrapped in ScopedProvider, so the first get builds the object and every later get on that
 * provider returns that same instance for the life of this component; the few left unwrapped call
 * their module method again on each get. Wiring runs in dependency order because each factory
 * keeps the provider references it is given. Presenters come from a nested component that reuses
 * the application-wide providers but builds a fresh presenter on each request.
 */
package au.com.lantevio.airport.app;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.lantevio.airport.analytics.AnalyticsModule;
import au.com.lantevio.airport.analytics.AnalyticsModule_ProvideAnalyticsFactory;
import au.com.lantevio.airport.analytics.AnalyticsModule_ProvideTrackerFactory;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.analytics.AppTracker_Factory;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.auth.UserAccount_Factory;
import au.com.lantevio.airport.auth.UserManager;
import au.com.lantevio.airport.auth.UserManager_Factory;
import au.com.lantevio.airport.client.AirportService;
import au.com.lantevio.airport.client.ClientModule;
import au.com.lantevio.airport.client.ClientModule_ProvideAirportPicassoFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideAirportServiceAdapterFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideAirportServiceConfigurationFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideAirportServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideConfigurationServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideContentPicassoFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideContentServiceConfigurationFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideContentServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideConverterFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideDirectionsServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideErrorHandlerFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideFlightTrackingServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideSubscriptionServiceFactory;
import au.com.lantevio.airport.client.ClientModule_ProvideWeatherServiceFactory;
import au.com.lantevio.airport.client.ConfigurationService;
import au.com.lantevio.airport.client.ContentService;
import au.com.lantevio.airport.client.DirectionsService;
import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.client.SubscriptionService;
import au.com.lantevio.airport.client.WeatherService;
import au.com.lantevio.airport.client.gson.GsonModule;
import au.com.lantevio.airport.client.gson.GsonModule_ProvideGsonFactory;
import au.com.lantevio.airport.content.KeyValueStore;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.content.PersistenceModule;
import au.com.lantevio.airport.content.PersistenceModule_ProvideBackingQueueFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideDraftParkingPersisterFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideFlightMessageCacheFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideMediaLibraryLocationFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideMessageCacheFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideMyTripsStorageFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideNavDrawerMessageCacheFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideQrCodeLibraryFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideUserPreferenceFactory;
import au.com.lantevio.airport.content.PersistenceModule_ProvideUsersStorageFactory;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager_Factory;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager_Factory;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.flights.FlightRequestManager_Factory;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider$MenuLocaleMapper_Factory;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider$NavigationMenuObservableFactory_Factory;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider_Factory;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.content.mytrip.MyTripManager_Factory;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary_Factory;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager_Factory;
import au.com.lantevio.airport.net.NetworkModule;
import au.com.lantevio.airport.net.NetworkModule_ProvideAirportServiceHttpClientFactory;
import au.com.lantevio.airport.net.NetworkModule_ProvideContentServiceHttpClientFactory;
import au.com.lantevio.airport.net.NetworkModule_ProvideOkHttpClientFactory;
import au.com.lantevio.airport.net.NetworkModule_ProvideSharedResponseCacheFactory;
import au.com.lantevio.airport.net.NetworkModule_ProvideUserAgentFactory;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.prefs.PreferenceModule;
import au.com.lantevio.airport.prefs.PreferenceModule_ProvideShowSignInScreenDateFactory;
import au.com.lantevio.airport.prefs.PreferenceModule_ProvideShowSignInScreenFactory;
import au.com.lantevio.airport.prefs.PreferenceModule_ProvideSignedInSuccessfullyFactory;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.protos.Users;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.service.ServiceModule;
import au.com.lantevio.airport.service.ServiceModule_ProvideLogLevelFactory;
import au.com.lantevio.airport.service.ServiceModule_ProvideRetrofitClientFactory;
import au.com.lantevio.airport.service.ServiceModule_ProvideTwitterServiceFactory;
import au.com.lantevio.airport.track.TrackingModule;
import au.com.lantevio.airport.track.TrackingOperationQueue;
import au.com.lantevio.airport.track.TrackingOperationQueue_Factory;
import au.com.lantevio.airport.track.gcm.GcmModule;
import au.com.lantevio.airport.twitter.service.TwitterService;
import au.com.lantevio.airport.ui.NavDrawerPresenter;
import au.com.lantevio.airport.ui.NavDrawerPresenter_Factory;
import au.com.lantevio.airport.ui.about.AttributionsPresenter;
import au.com.lantevio.airport.ui.about.AttributionsPresenter_Factory;
import au.com.lantevio.airport.ui.auth.MyDetailsPresenter;
import au.com.lantevio.airport.ui.auth.MyDetailsPresenter_Factory;
import au.com.lantevio.airport.ui.auth.OAuthLoginPresenter;
import au.com.lantevio.airport.ui.auth.OAuthLoginPresenter_Factory;
import au.com.lantevio.airport.ui.content.DestinationsListPresenter;
import au.com.lantevio.airport.ui.content.DestinationsListPresenter_Factory;
import au.com.lantevio.airport.ui.content.StoresListPresenter;
import au.com.lantevio.airport.ui.content.StoresListPresenter_Factory;
import au.com.lantevio.airport.ui.content.node.ContentPresenter;
import au.com.lantevio.airport.ui.content.node.ContentPresenter$NodePresenter_Factory;
import au.com.lantevio.airport.ui.content.node.ContentPresenter$ParkingPresenter_Factory;
import au.com.lantevio.airport.ui.flights.FlightDetailPresenter;
import au.com.lantevio.airport.ui.flights.FlightDetailPresenter_Factory;
import au.com.lantevio.airport.ui.flights.FlightSearchActionPresenter;
import au.com.lantevio.airport.ui.flights.FlightSearchActionPresenter_Factory;
import au.com.lantevio.airport.ui.flights.FlightSearchPresenter;
import au.com.lantevio.airport.ui.flights.FlightSearchPresenter_Factory;
import au.com.lantevio.airport.ui.home.BannerPresenter;
import au.com.lantevio.airport.ui.home.BannerPresenter_Factory;
import au.com.lantevio.airport.ui.home.HomePresenter;
import au.com.lantevio.airport.ui.home.HomePresenter_Factory;
import au.com.lantevio.airport.ui.home.TwitterPresenter;
import au.com.lantevio.airport.ui.home.TwitterPresenter_Factory;
import au.com.lantevio.airport.ui.home.WeatherPresenter;
import au.com.lantevio.airport.ui.home.WeatherPresenter_Factory;
import au.com.lantevio.airport.ui.maps.DirectionsPresenter;
import au.com.lantevio.airport.ui.maps.DirectionsPresenter_Factory;
import au.com.lantevio.airport.ui.maps.MapsPresenter;
import au.com.lantevio.airport.ui.maps.MapsPresenter_Factory;
import au.com.lantevio.airport.ui.park.WhereIParkedPresenter;
import au.com.lantevio.airport.ui.park.WhereIParkedPresenter_Factory;
import au.com.lantevio.airport.ui.trips.MyTripsPresenter;
import au.com.lantevio.airport.ui.trips.MyTripsPresenter_Factory;
import au.com.lantevio.airport.util.time.ElapsedTime;
import au.com.lantevio.airport.util.time.WallTime;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.tape.ObjectQueue;
import com.squareup.wire.Wire;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.io.File;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Implements ApplicationComponent by delegating every accessor to a Provider field. Construction
 * only links providers together; the objects behind them are created on the first get that reaches
 * them, so the cost of building, say, the HTTP stack is paid by whichever accessor is called
 * first.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * One Wire instance is shared by every PersistenceModule provider that takes it: the nav drawer,
   * message and flight caches, the trips, users and draft parking persisters, and the tracking
   * backing queue.
   */
  private Provider<Wire> provideWireProvider;
  /**
   * The application object and the application Context come from two separate ApplicationModule
   * methods and are cached in two separate providers, so code needing a Context should use
   * provideApplicationContextProvider.
   */
  private Provider<BneApplication> provideApplicationProvider;
  private Provider<GoogleAnalytics> provideAnalyticsProvider;
  private Provider<Tracker> provideTrackerProvider;
  private Provider<AppTracker> appTrackerProvider;
  private Provider<Context> provideApplicationContextProvider;
  /**
   * The single cached Cache is handed to all three OkHttpClient providers, so the general,
   * airport-service and content-service clients read and write one shared response cache.
   */
  private Provider<Cache> provideSharedResponseCacheProvider;
  private Provider<Config> provideConfigProvider;
  private Provider<String> provideUserAgentProvider;
  /**
   * General-purpose client, also used by the default Picasso, the directions service and the
   * Retrofit client behind the Twitter service.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Picasso> providePicassoProvider;
  /**
   * Not scoped: each get asks ClientModule again, deriving the configuration from the cached
   * Config, so consumers receive the result current at the time of their own construction.
   */
  private Provider<Config.ServiceConfiguration> provideAirportServiceConfigurationProvider;
  /**
   * Separate client for the airport service, built from the shared cache, Config, user agent and
   * the airport service configuration; it backs both the airport RestAdapter and the airport
   * Picasso.
   */
  private Provider<OkHttpClient> provideAirportServiceHttpClientProvider;
  private Provider<Picasso> provideAirportPicassoProvider;
  /**
   * Not scoped, like the airport configuration; it feeds the content HTTP client, the content
   * service, the content request manager and the navigation menu observable factory.
   */
  private Provider<Config.ServiceConfiguration> provideContentServiceConfigurationProvider;
  private Provider<OkHttpClient> provideContentServiceHttpClientProvider;
  private Provider<Picasso> provideContentPicassoProvider;
  private Provider<Bus> provideBusProvider;
  private Provider<GoogleApiAvailability> provideGoogleApiAvailabilityProvider;
  private Provider<MessageCache> provideNavDrawerMessageCacheProvider;
  private Provider<Gson> provideGsonProvider;
  /**
   * The converter and error handler are not scoped, so the airport adapter, the content service
   * and the directions service each receive the result of their own module call, although all
   * converters are built from the one cached Gson.
   */
  private Provider<Converter> provideConverterProvider;
  private Provider<ErrorHandler> provideErrorHandlerProvider;
  /**
   * One RestAdapter backs five service interfaces: configuration, airport, flight tracking,
   * subscription and weather. Replacing it changes the HTTP client and configuration for all five
   * at once.
   */
  private Provider<RestAdapter> provideAirportServiceAdapterProvider;
  private Provider<ConfigurationService> provideConfigurationServiceProvider;
  private Provider<WallTime> provideSystemWalltimeProvider;
  /**
   * Not scoped: each get creates a new observable factory, but only the cached
   * NavigationMenuDataProvider asks for one, so in practice it is built once per component.
   */
  private Provider<NavigationMenuDataProvider.NavigationMenuObservableFactory> navigationMenuObservableFactoryProvider;
  private Provider<LocaleProvider> localeProvider;
  private Provider<NavigationMenuDataProvider> navigationMenuDataProvider;
  private Provider<DirectionsService> provideDirectionsServiceProvider;
  private Provider<DirectionsRequestManager> directionsRequestManagerProvider;
  private Provider<ContentService> provideContentServiceProvider;
  private Provider<MessageCache> provideMessageCacheProvider;
  private Provider<ContentServiceRequestManager> contentServiceRequestManagerProvider;
  private Provider<AirportService> provideAirportServiceProvider;
  private Provider<MessageCache> provideFlightMessageCacheProvider;
  private Provider<ElapsedTime> provideSystemElapsedTimeProvider;
  private Provider<FlightRequestManager> flightRequestManagerProvider;
  private Provider<FlightTrackingService> provideFlightTrackingServiceProvider;
  private Provider<SubscriptionService> provideSubscriptionServiceProvider;
  private Provider<SubscriptionRequestManager> subscriptionRequestManagerProvider;
  private Provider<MessagePersister<MyTrips>> provideMyTripsStorageProvider;
  /**
   * Not scoped: each get recomputes the media location from the Context; only the cached
   * WhereIParkedMediaLibrary consumes it.
   */
  private Provider<File> provideMediaLibraryLocationProvider;
  private Provider<WhereIParkedMediaLibrary> whereIParkedMediaLibraryProvider;
  /**
   * Persistent queue of flight tracking operations; TrackingOperationQueue wraps it, and
   * MyTripManager receives that wrapper.
   */
  private Provider<ObjectQueue<TrackFlightOp>> provideBackingQueueProvider;
  private Provider<TrackingOperationQueue> trackingOperationQueueProvider;
  private Provider<KeyValueStore> provideQrCodeLibraryProvider;
  private Provider<MyTripManager> myTripManagerProvider;
  private Provider<MessagePersister<Users>> provideUsersStorageProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<GsonPreference<UserItem>> provideUserPreferenceProvider;
  private Provider<UserAccount> userAccountProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<BooleanPreference> provideShowSignInScreenProvider;
  private Provider<BooleanPreference> provideSignedInSuccessfullyProvider;
  private Provider<DateTimePreference> provideShowSignInScreenDateProvider;
  /**
   * Reached only through the presenters component, where WhereIParkedPresenter receives it; no
   * accessor exposes it.
   */
  private Provider<MessagePersister<WhereIParked>> provideDraftParkingPersisterProvider;
  private Provider<RestAdapter.LogLevel> provideLogLevelProvider;
  private Provider<Client> provideRetrofitClientProvider;
  private Provider<TwitterService> provideTwitterServiceProvider;
  private Provider<WeatherService> provideWeatherServiceProvider;

  /**
   * Reached only from Builder.build, which has already filled in every default module, so
   * initialize can read any builder field without a null check. The assert only fires when
   * assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for building the component; Builder's own constructor is private.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider references passed to create, and Java passes
   * the current field value, so a field assigned later would reach the factory as null. For
   * example, provideApplicationContextProvider is set before the cache provider that needs it, and
   * localeProvider is set before navigationMenuDataProvider. Builder module fields are read here
   * once, so later changes to the Builder do not affect this component.
   */
  private void initialize(final Builder builder) {  
    this.provideWireProvider = ScopedProvider.create(WireModule_ProvideWireFactory.create(builder.wireModule));
    this.provideApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // Analytics chain: the application object yields GoogleAnalytics, which yields the Tracker,
    // which AppTracker wraps; each step is cached, so every consumer of AppTracker shares one
    // Tracker.
    this.provideAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideAnalyticsFactory.create(builder.analyticsModule, provideApplicationProvider));
    this.provideTrackerProvider = ScopedProvider.create(AnalyticsModule_ProvideTrackerFactory.create(builder.analyticsModule, provideAnalyticsProvider));
    this.appTrackerProvider = ScopedProvider.create(AppTracker_Factory.create(provideTrackerProvider));
    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // The response cache depends only on the Context, so it is built the first time any of the
    // three HTTP clients is requested.
    this.provideSharedResponseCacheProvider = ScopedProvider.create(NetworkModule_ProvideSharedResponseCacheFactory.create(builder.networkModule, provideApplicationContextProvider));
    this.provideConfigProvider = ScopedProvider.create(ApplicationModule_ProvideConfigFactory.create(builder.applicationModule));
    this.provideUserAgentProvider = ScopedProvider.create(NetworkModule_ProvideUserAgentFactory.create(builder.networkModule));
    // First call to httpClient(), for example, builds the Cache, Config and user agent in turn,
    // then the client; a later picasso() call reuses that cached client rather than building a
    // second one.
    this.provideOkHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideSharedResponseCacheProvider, provideConfigProvider, provideUserAgentProvider));
    this.providePicassoProvider = ScopedProvider.create(ApplicationModule_ProvidePicassoFactory.create(builder.applicationModule, provideOkHttpClientProvider));
    // Left unscoped, so this is a plain factory; the configuration it returns also drives the
    // airport HTTP client, adapter and flight request manager below.
    this.provideAirportServiceConfigurationProvider = ClientModule_ProvideAirportServiceConfigurationFactory.create(builder.clientModule, provideConfigProvider);
    this.provideAirportServiceHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideAirportServiceHttpClientFactory.create(builder.networkModule, provideSharedResponseCacheProvider, provideConfigProvider, provideUserAgentProvider, provideAirportServiceConfigurationProvider));
    // Airport Picasso pairs the application object with the airport-specific client, so images
    // loaded through it use that client's configuration rather than the general one.
    this.provideAirportPicassoProvider = ScopedProvider.create(ClientModule_ProvideAirportPicassoFactory.create(builder.clientModule, provideApplicationProvider, provideAirportServiceHttpClientProvider));
    this.provideContentServiceConfigurationProvider = ClientModule_ProvideContentServiceConfigurationFactory.create(builder.clientModule, provideConfigProvider);
    this.provideContentServiceHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideContentServiceHttpClientFactory.create(builder.networkModule, provideSharedResponseCacheProvider, provideConfigProvider, provideUserAgentProvider, provideContentServiceConfigurationProvider));
    // Content Picasso mirrors the airport one but uses the content-service client.
    this.provideContentPicassoProvider = ScopedProvider.create(ClientModule_ProvideContentPicassoFactory.create(builder.clientModule, provideApplicationProvider, provideContentServiceHttpClientProvider));
    this.provideBusProvider = ScopedProvider.create(ApplicationModule_ProvideBusFactory.create(builder.applicationModule));
    this.provideGoogleApiAvailabilityProvider = ScopedProvider.create(ApplicationModule_ProvideGoogleApiAvailabilityFactory.create(builder.applicationModule));
    // Assigned here, ahead of the menu wiring, because NavigationMenuDataProvider captures it at
    // create time.
    this.localeProvider = ScopedProvider.create(LocaleProvider_Factory.create(provideApplicationProvider));
    // Each MessageCache provider below is a separate cached instance built from the same Context
    // and Wire, so the nav drawer, general content and flight caches never share one cache object.
    this.provideNavDrawerMessageCacheProvider = ScopedProvider.create(PersistenceModule_ProvideNavDrawerMessageCacheFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    this.provideGsonProvider = ScopedProvider.create(GsonModule_ProvideGsonFactory.create(builder.gsonModule));
    this.provideConverterProvider = ClientModule_ProvideConverterFactory.create(builder.clientModule, provideGsonProvider);
    this.provideErrorHandlerProvider = ClientModule_ProvideErrorHandlerFactory.create(builder.clientModule, provideApplicationContextProvider);
    // Combines the airport configuration, the converter, the error handler and the airport client
    // into one cached RestAdapter; the five airport-side services created from it below depend on
    // this assignment coming first.
    this.provideAirportServiceAdapterProvider = ScopedProvider.create(ClientModule_ProvideAirportServiceAdapterFactory.create(builder.clientModule, provideAirportServiceConfigurationProvider, provideConverterProvider, provideErrorHandlerProvider, provideAirportServiceHttpClientProvider));
    // The configuration service is built from the airport adapter and is the network source the
    // navigation menu factory receives.
    this.provideConfigurationServiceProvider = ScopedProvider.create(ClientModule_ProvideConfigurationServiceFactory.create(builder.clientModule, provideAirportServiceAdapterProvider));
    this.provideSystemWalltimeProvider = ScopedProvider.create(ApplicationModule_ProvideSystemWalltimeFactory.create(builder.applicationModule));
    // The menu locale mapper factory is created inline and held by no field, so only this
    // observable factory reaches it.
    this.navigationMenuObservableFactoryProvider = NavigationMenuDataProvider$NavigationMenuObservableFactory_Factory.create(provideApplicationContextProvider, provideNavDrawerMessageCacheProvider, provideConfigurationServiceProvider, provideSystemWalltimeProvider, provideContentServiceConfigurationProvider, NavigationMenuDataProvider$MenuLocaleMapper_Factory.create());
    // Cached menu provider: the nav drawer presenter and the banner presenter, each through the
    // presenters component, and the navigationMenuDataProvider accessor all share this one
    // instance.
    this.navigationMenuDataProvider = ScopedProvider.create(NavigationMenuDataProvider_Factory.create(localeProvider, navigationMenuObservableFactoryProvider));
    // Directions service is built on the general OkHttpClient and takes no adapter or service
    // configuration, unlike the airport and content services.
    this.provideDirectionsServiceProvider = ScopedProvider.create(ClientModule_ProvideDirectionsServiceFactory.create(builder.clientModule, provideConverterProvider, provideErrorHandlerProvider, provideOkHttpClientProvider));
    this.directionsRequestManagerProvider = ScopedProvider.create(DirectionsRequestManager_Factory.create(provideDirectionsServiceProvider));
    // Content service uses its own configuration and client but the same converter and error
    // handler factories as the airport adapter.
    this.provideContentServiceProvider = ScopedProvider.create(ClientModule_ProvideContentServiceFactory.create(builder.clientModule, provideContentServiceConfigurationProvider, provideConverterProvider, provideErrorHandlerProvider, provideContentServiceHttpClientProvider));
    this.provideMessageCacheProvider = ScopedProvider.create(PersistenceModule_ProvideMessageCacheFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    // Content request manager joins the content service, the general MessageCache and the content
    // configuration; five presenters and the content accessor share this instance.
    this.contentServiceRequestManagerProvider = ScopedProvider.create(ContentServiceRequestManager_Factory.create(provideContentServiceProvider, provideMessageCacheProvider, provideContentServiceConfigurationProvider));
    this.provideAirportServiceProvider = ScopedProvider.create(ClientModule_ProvideAirportServiceFactory.create(builder.clientModule, provideAirportServiceAdapterProvider));
    this.provideFlightMessageCacheProvider = ScopedProvider.create(PersistenceModule_ProvideFlightMessageCacheFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    this.provideSystemElapsedTimeProvider = ScopedProvider.create(ApplicationModule_ProvideSystemElapsedTimeFactory.create(builder.applicationModule));
    // Flight request manager combines the airport service, the flight-specific MessageCache, the
    // airport configuration and elapsed time.
    this.flightRequestManagerProvider = ScopedProvider.create(FlightRequestManager_Factory.create(provideAirportServiceProvider, provideFlightMessageCacheProvider, provideAirportServiceConfigurationProvider, provideSystemElapsedTimeProvider));
    this.provideFlightTrackingServiceProvider = ScopedProvider.create(ClientModule_ProvideFlightTrackingServiceFactory.create(builder.clientModule, provideAirportServiceAdapterProvider));
    // The subscription request manager built from this service is shared by UserAccount,
    // MyDetailsPresenter, HomePresenter and the accessor.
    this.provideSubscriptionServiceProvider = ScopedProvider.create(ClientModule_ProvideSubscriptionServiceFactory.create(builder.clientModule, provideAirportServiceAdapterProvider));
    this.subscriptionRequestManagerProvider = ScopedProvider.create(SubscriptionRequestManager_Factory.create(provideSubscriptionServiceProvider));
    this.provideMyTripsStorageProvider = ScopedProvider.create(PersistenceModule_ProvideMyTripsStorageFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    this.provideMediaLibraryLocationProvider = PersistenceModule_ProvideMediaLibraryLocationFactory.create(builder.persistenceModule, provideApplicationContextProvider);
    // The parking media library receives the unscoped file location once, when it is first built,
    // along with the Context, wall time and the shared Bus.
    this.whereIParkedMediaLibraryProvider = ScopedProvider.create(WhereIParkedMediaLibrary_Factory.create(provideMediaLibraryLocationProvider, provideApplicationContextProvider, provideSystemWalltimeProvider, provideBusProvider));
    this.provideBackingQueueProvider = ScopedProvider.create(PersistenceModule_ProvideBackingQueueFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    // Tracking queue wraps the persistent backing queue; the accessor and MyTripManager receive
    // the same instance.
    this.trackingOperationQueueProvider = ScopedProvider.create(TrackingOperationQueue_Factory.create(provideApplicationContextProvider, provideBackingQueueProvider));
    this.provideQrCodeLibraryProvider = ScopedProvider.create(PersistenceModule_ProvideQrCodeLibraryFactory.create(builder.persistenceModule, provideApplicationContextProvider));
    // MyTripManager is built from trips storage, the parking media library, the tracking queue and
    // the QR code store, so its first get can create all four if none exists yet.
    this.myTripManagerProvider = ScopedProvider.create(MyTripManager_Factory.create(provideMyTripsStorageProvider, whereIParkedMediaLibraryProvider, trackingOperationQueueProvider, provideQrCodeLibraryProvider));
    this.provideUsersStorageProvider = ScopedProvider.create(PersistenceModule_ProvideUsersStorageFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    this.userManagerProvider = ScopedProvider.create(UserManager_Factory.create(provideUsersStorageProvider));
    this.provideUserPreferenceProvider = ScopedProvider.create(PersistenceModule_ProvideUserPreferenceFactory.create(builder.persistenceModule, provideApplicationContextProvider));
    // UserAccount draws on the user manager, the stored user preference, subscriptions and the
    // Context; the OAuth, details and home presenters all receive this one account.
    this.userAccountProvider = ScopedProvider.create(UserAccount_Factory.create(userManagerProvider, provideUserPreferenceProvider, subscriptionRequestManagerProvider, provideApplicationContextProvider));
    this.provideSharedPreferencesProvider = ScopedProvider.create(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));
    // The three sign-in preferences below each wrap the one cached SharedPreferences instance.
    this.provideShowSignInScreenProvider = ScopedProvider.create(PreferenceModule_ProvideShowSignInScreenFactory.create(builder.preferenceModule, provideSharedPreferencesProvider));
    this.provideSignedInSuccessfullyProvider = ScopedProvider.create(PreferenceModule_ProvideSignedInSuccessfullyFactory.create(builder.preferenceModule, provideSharedPreferencesProvider));
    this.provideShowSignInScreenDateProvider = ScopedProvider.create(PreferenceModule_ProvideShowSignInScreenDateFactory.create(builder.preferenceModule, provideSharedPreferencesProvider));
    this.provideDraftParkingPersisterProvider = ScopedProvider.create(PersistenceModule_ProvideDraftParkingPersisterFactory.create(builder.persistenceModule, provideApplicationContextProvider, provideWireProvider));
    this.provideLogLevelProvider = ScopedProvider.create(ServiceModule_ProvideLogLevelFactory.create(builder.serviceModule));
    // The Retrofit client wraps the general OkHttpClient, so Twitter requests go through the
    // shared response cache as well.
    this.provideRetrofitClientProvider = ScopedProvider.create(ServiceModule_ProvideRetrofitClientFactory.create(builder.serviceModule, provideApplicationContextProvider, provideOkHttpClientProvider));
    this.provideTwitterServiceProvider = ScopedProvider.create(ServiceModule_ProvideTwitterServiceFactory.create(builder.serviceModule, provideLogLevelProvider, provideRetrofitClientProvider));
    // Weather service is created from the airport adapter, so it shares the airport client,
    // converter and error handler.
    this.provideWeatherServiceProvider = ScopedProvider.create(ClientModule_ProvideWeatherServiceFactory.create(builder.clientModule, provideAirportServiceAdapterProvider));
  }

  @Override
  public Wire wire() {  
    return provideWireProvider.get();
  }

  @Override
  public AppTracker appTracker() {  
    return appTrackerProvider.get();
  }

  /**
   * Returns the cached default Picasso built on the general client; picassoForAirportService and
   * picassoForContentService return two further, separate instances.
   */
  @Override
  public Picasso picasso() {  
    return providePicassoProvider.get();
  }

  @Override
  public Picasso picassoForAirportService() {  
    return provideAirportPicassoProvider.get();
  }

  @Override
  public Picasso picassoForContentService() {  
    return provideContentPicassoProvider.get();
  }

  @Override
  public Bus bus() {  
    return provideBusProvider.get();
  }

  /**
   * Same client instance that backs the default Picasso, the directions service and the Twitter
   * Retrofit client.
   */
  @Override
  public OkHttpClient httpClient() {  
    return provideOkHttpClientProvider.get();
  }

  @Override
  public GoogleApiAvailability googleApi() {  
    return provideGoogleApiAvailabilityProvider.get();
  }

  /**
   * Cached application object from ApplicationModule; context() comes from a different module
   * method.
   */
  @Override
  public BneApplication bneApplication() {  
    return provideApplicationProvider.get();
  }

  @Override
  public Context context() {  
    return provideApplicationContextProvider.get();
  }

  @Override
  public Config config() {  
    return provideConfigProvider.get();
  }

  @Override
  public String userAgent() {  
    return provideUserAgentProvider.get();
  }

  /**
   * Same cached instance the nav drawer and banner presenters receive.
   */
  @Override
  public NavigationMenuDataProvider navigationMenuDataProvider() {  
    return navigationMenuDataProvider.get();
  }

  @Override
  public DirectionsRequestManager directionsRequestManager() {  
    return directionsRequestManagerProvider.get();
  }

  @Override
  public ContentServiceRequestManager contentServiceRequestManager() {  
    return contentServiceRequestManagerProvider.get();
  }

  @Override
  public FlightRequestManager flightRequestManager() {  
    return flightRequestManagerProvider.get();
  }

  /**
   * Returns the flight tracking service straight from the airport adapter, without any request
   * manager around it.
   */
  @Override
  public FlightTrackingService flightTrackingService() {  
    return provideFlightTrackingServiceProvider.get();
  }

  @Override
  public SubscriptionRequestManager subscriptionRequestManager() {  
    return subscriptionRequestManagerProvider.get();
  }

  /**
   * Returns the shared manager; its QR code store and tracking queue are the same instances
   * qrCodeLibrary() and trackingOperationQueue() return.
   */
  @Override
  public MyTripManager myTripManager() {  
    return myTripManagerProvider.get();
  }

  @Override
  public WhereIParkedMediaLibrary whereIParkedMediaLibrary() {  
    return whereIParkedMediaLibraryProvider.get();
  }

  @Override
  public KeyValueStore qrCodeLibrary() {  
    return provideQrCodeLibraryProvider.get();
  }

  @Override
  public UserManager userManager() {  
    return userManagerProvider.get();
  }

  @Override
  public TrackingOperationQueue trackingOperationQueue() {  
    return trackingOperationQueueProvider.get();
  }

  /**
   * Shared account, the same one injected into the login, details and home presenters.
   */
  @Override
  public UserAccount userAccount() {  
    return userAccountProvider.get();
  }

  /**
   * Each preference is cached separately, but all three read and write the same SharedPreferences.
   */
  @Override
  public BooleanPreference showSignInScreen() {  
    return provideShowSignInScreenProvider.get();
  }

  @Override
  public BooleanPreference signedInSuccessfully() {  
    return provideSignedInSuccessfullyProvider.get();
  }

  @Override
  public DateTimePreference showSignInScreenDate() {  
    return provideShowSignInScreenDateProvider.get();
  }

  /**
   * Creates a new presenters component on every call. The new component keeps no cached instances
   * of its own, so two calls differ only in identity and both reach the same application-wide
   * providers.
   */
  @Override
  public PresentersComponent presentersComponent() {  
    return new PresentersComponentImpl();
  }

  /**
   * Collects module instances before build; every setter rejects null and returns this for
   * chaining.
   */
  public static final class Builder {
    private WireModule wireModule;
    private ApplicationModule applicationModule;
    private AnalyticsModule analyticsModule;
    private NetworkModule networkModule;
    private ClientModule clientModule;
    private TrackingModule trackingModule;
    private GcmModule gcmModule;
    private PersistenceModule persistenceModule;
    private ServiceModule serviceModule;
    private PreferenceModule preferenceModule;
    private GsonModule gsonModule;
    
    private Builder() {  
    }
    
    /**
     * applicationModule has no default and must be set, otherwise build throws
     * IllegalStateException. The other modules, if unset, get a fresh no-argument instance.
     * Calling build twice yields two components with separate cached objects that share the same
     * module instances.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (wireModule == null) {
        this.wireModule = new WireModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (gcmModule == null) {
        this.gcmModule = new GcmModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * Required before build; a second call replaces the earlier module, and changes made after
     * build only affect components built later.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
    
    /**
     * Optional: when not set, build supplies a default ClientModule before constructing the
     * component.
     */
    public Builder clientModule(ClientModule clientModule) {  
      if (clientModule == null) {
        throw new NullPointerException("clientModule");
      }
      this.clientModule = clientModule;
      return this;
    }
    
    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      if (analyticsModule == null) {
        throw new NullPointerException("analyticsModule");
      }
      this.analyticsModule = analyticsModule;
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
    
    public Builder wireModule(WireModule wireModule) {  
      if (wireModule == null) {
        throw new NullPointerException("wireModule");
      }
      this.wireModule = wireModule;
      return this;
    }
    
    public Builder trackingModule(TrackingModule trackingModule) {  
      if (trackingModule == null) {
        throw new NullPointerException("trackingModule");
      }
      this.trackingModule = trackingModule;
      return this;
    }
    
    public Builder gcmModule(GcmModule gcmModule) {  
      if (gcmModule == null) {
        throw new NullPointerException("gcmModule");
      }
      this.gcmModule = gcmModule;
      return this;
    }
    
    /**
     * Optional like the others; the same persistence module instance backs every persister, cache,
     * queue and preference provider that takes it.
     */
    public Builder persistenceModule(PersistenceModule persistenceModule) {  
      if (persistenceModule == null) {
        throw new NullPointerException("persistenceModule");
      }
      this.persistenceModule = persistenceModule;
      return this;
    }
    
    public Builder serviceModule(ServiceModule serviceModule) {  
      if (serviceModule == null) {
        throw new NullPointerException("serviceModule");
      }
      this.serviceModule = serviceModule;
      return this;
    }
    
    public Builder preferenceModule(PreferenceModule preferenceModule) {  
      if (preferenceModule == null) {
        throw new NullPointerException("preferenceModule");
      }
      this.preferenceModule = preferenceModule;
      return this;
    }
    
    public Builder gsonModule(GsonModule gsonModule) {  
      if (gsonModule == null) {
        throw new NullPointerException("gsonModule");
      }
      this.gsonModule = gsonModule;
      return this;
    }
  }

  /**
   * Inner component that reaches the outer providers through DaggerApplicationComponent.this.
   * Presenters therefore share the application-wide objects, while each presenter is itself
   * uncached.
   */
  private final class PresentersComponentImpl implements PresentersComponent {
    private Provider<ContentPresenter.ParkingPresenter> parkingPresenterProvider;
    private Provider<ContentPresenter.NodePresenter> nodePresenterProvider;
    private Provider<WhereIParkedPresenter> whereIParkedPresenterProvider;
    private Provider<BannerPresenter> bannerPresenterProvider;
    private Provider<TwitterPresenter> twitterPresenterProvider;
    private Provider<WeatherPresenter> weatherPresenterProvider;
    private Provider<MyTripsPresenter> myTripsPresenterProvider;
    private Provider<AttributionsPresenter> attributionsPresenterProvider;
    private Provider<DestinationsListPresenter> destinationsListPresenterProvider;
    private Provider<StoresListPresenter> storesListPresenterProvider;
    private Provider<NavDrawerPresenter> navDrawerPresenterProvider;
    private Provider<FlightSearchPresenter> flightSearchPresenterProvider;
    private Provider<FlightDetailPresenter> flightDetailPresenterProvider;
    private Provider<FlightSearchActionPresenter> flightSearchActionPresenterProvider;
    private Provider<DirectionsPresenter> directionsPresenterProvider;
    private Provider<MapsPresenter> mapsPresenterProvider;
    private Provider<OAuthLoginPresenter> oAuthLoginPresenterProvider;
    private Provider<MyDetailsPresenter> myDetailsPresenterProvider;
    private Provider<HomePresenter> homePresenterProvider;
    
    /**
     * Providers must be wired before any accessor runs, which the constructor guarantees by
     * calling initialize at once.
     */
    private PresentersComponentImpl() {  
      initialize();
      initialize2();
    }
    
    /**
     * None of these providers is wrapped in ScopedProvider, so each presenter accessor builds a
     * new presenter. Passing MembersInjectors.noOp means nothing is injected into fields or
     * methods after construction; all dependencies arrive through the constructor.
     */
    private void initialize() {  
      this.parkingPresenterProvider = ContentPresenter$ParkingPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contentServiceRequestManagerProvider);
      this.nodePresenterProvider = ContentPresenter$NodePresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contentServiceRequestManagerProvider);
      // The parking presenter receives four dependencies: the media library, the trip manager, the
      // tracker and the draft parking persister, which no other consumer receives.
      this.whereIParkedPresenterProvider = WhereIParkedPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.whereIParkedMediaLibraryProvider, DaggerApplicationComponent.this.myTripManagerProvider, DaggerApplicationComponent.this.appTrackerProvider, DaggerApplicationComponent.this.provideDraftParkingPersisterProvider);
      this.bannerPresenterProvider = BannerPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contentServiceRequestManagerProvider, DaggerApplicationComponent.this.navigationMenuDataProvider);
      this.twitterPresenterProvider = TwitterPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.provideTwitterServiceProvider);
      this.weatherPresenterProvider = WeatherPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.provideWeatherServiceProvider);
      this.myTripsPresenterProvider = MyTripsPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.myTripManagerProvider, DaggerApplicationComponent.this.appTrackerProvider);
      this.attributionsPresenterProvider = AttributionsPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.provideApplicationContextProvider);
      this.destinationsListPresenterProvider = DestinationsListPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contentServiceRequestManagerProvider);
      this.storesListPresenterProvider = StoresListPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contentServiceRequestManagerProvider);
      this.navDrawerPresenterProvider = NavDrawerPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.navigationMenuDataProvider, DaggerApplicationComponent.this.provideBusProvider);
      // Flight search uses the same cached flight request manager and trip manager as flight
      // detail, so search results and trip state are shared between the two screens.
      this.flightSearchPresenterProvider = FlightSearchPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.flightRequestManagerProvider, DaggerApplicationComponent.this.myTripManagerProvider, DaggerApplicationComponent.this.provideSystemElapsedTimeProvider, DaggerApplicationComponent.this.appTrackerProvider);
      this.flightDetailPresenterProvider = FlightDetailPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.flightRequestManagerProvider, DaggerApplicationComponent.this.myTripManagerProvider, DaggerApplicationComponent.this.appTrackerProvider);
      this.flightSearchActionPresenterProvider = FlightSearchActionPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.flightRequestManagerProvider);
      this.directionsPresenterProvider = DirectionsPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.directionsRequestManagerProvider, DaggerApplicationComponent.this.appTrackerProvider, DaggerApplicationComponent.this.provideApplicationContextProvider);
      // Maps presenter takes no dependencies from the graph.
      this.mapsPresenterProvider = MapsPresenter_Factory.create(MembersInjectors.noOp());
      this.oAuthLoginPresenterProvider = OAuthLoginPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userAccountProvider);
      this.myDetailsPresenterProvider = MyDetailsPresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userAccountProvider, DaggerApplicationComponent.this.subscriptionRequestManagerProvider);
      this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userAccountProvider, DaggerApplicationComponent.this.subscriptionRequestManagerProvider);
    }
    
    private void initialize2() {  
    }
    
    @Override
    public ContentPresenter.ParkingPresenter parkingPresenter() {  
      return parkingPresenterProvider.get();
    }
    
    @Override
    public ContentPresenter.NodePresenter nodePresenter() {  
      return nodePresenterProvider.get();
    }
    
    @Override
    public WhereIParkedPresenter whereIParkedPresenter() {  
      return whereIParkedPresenterProvider.get();
    }
    
    @Override
    public BannerPresenter bannerPresenter() {  
      return bannerPresenterProvider.get();
    }
    
    @Override
    public TwitterPresenter twitterPresenter() {  
      return twitterPresenterProvider.get();
    }
    
    @Override
    public WeatherPresenter weatherPresenter() {  
      return weatherPresenterProvider.get();
    }
    
    @Override
    public MyTripsPresenter myTripsPresenter() {  
      return myTripsPresenterProvider.get();
    }
    
    @Override
    public AttributionsPresenter attributionsPresenter() {  
      return attributionsPresenterProvider.get();
    }
    
    @Override
    public DestinationsListPresenter destinationsListPresenter() {  
      return destinationsListPresenterProvider.get();
    }
    
    @Override
    public StoresListPresenter storesListPresenter() {  
      return storesListPresenterProvider.get();
    }
    
    @Override
    public NavDrawerPresenter navDrawerPresenter() {  
      // Each call returns a new nav drawer presenter, but all of them observe the same cached menu
      // provider and Bus.
      return navDrawerPresenterProvider.get();
    }
    
    @Override
    public FlightSearchPresenter flightSearchPresenter() {  
      // New presenter per call; elapsed time and the tracker come from the application-wide cached
      // providers.
      return flightSearchPresenterProvider.get();
    }
    
    @Override
    public FlightDetailPresenter flightDetailPresenter() {  
      return flightDetailPresenterProvider.get();
    }
    
    @Override
    public FlightSearchActionPresenter flightSearchActionPresenter() {  
      return flightSearchActionPresenterProvider.get();
    }
    
    @Override
    public DirectionsPresenter directionsPresenter() {  
      return directionsPresenterProvider.get();
    }
    
    @Override
    public MapsPresenter mapsPresenter() {  
      return mapsPresenterProvider.get();
    }
    
    @Override
    public OAuthLoginPresenter oAuthLoginPresenter() {  
      // New login presenter per call, bound to the shared UserAccount, so a sign-in through any
      // instance is visible to the details and home presenters.
      return oAuthLoginPresenterProvider.get();
    }
    
    @Override
    public MyDetailsPresenter myDetailsPresenter() {  
      return myDetailsPresenterProvider.get();
    }
    
    @Override
    public HomePresenter homePresenter() {  
      // New home presenter on each call, built from the shared account and subscription request
      // manager.
      return homePresenterProvider.get();
    }
  }
}
