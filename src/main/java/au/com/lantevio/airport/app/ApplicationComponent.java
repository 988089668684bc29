/*
 * Declares the application-wide Dagger component: each method exposes one object from the graph,
 * so code without injection can fetch it through BneApplication.applicationComponent().
 * BneApplication builds the implementation once in onCreate from an ApplicationModule, and
 * presentersComponent() opens the screen-level presenters that draw on the same graph.
 */
package au.com.lantevio.airport.app;

import android.content.Context;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.auth.UserManager;
import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.content.KeyValueStore;
import au.com.lantevio.airport.content.annotations.ForQrCodes;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.net.UserAgent;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.track.TrackingOperationQueue;

import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.wire.Wire;

public interface ApplicationComponent {

    PresentersComponent presentersComponent();

    UserManager userManager();
    UserAccount userAccount();
    FlightRequestManager flightRequestManager();
    MyTripManager myTripManager();
    WhereIParkedMediaLibrary whereIParkedMediaLibrary();
    SubscriptionRequestManager subscriptionRequestManager();
    DirectionsRequestManager directionsRequestManager();
    FlightTrackingService flightTrackingService();
    ContentServiceRequestManager contentServiceRequestManager();
    NavigationMenuDataProvider navigationMenuDataProvider();
    GoogleApiAvailability googleApi();
    /**
     * The qualifier annotations select between separately bound instances of one type, so these
     * two Picasso bindings are distinct from each other and from the unqualified picasso() below.
     */
    @ForAirportService Picasso picassoForAirportService();
    @ForContentService Picasso picassoForContentService();
    Picasso picasso();
    Bus bus();
    OkHttpClient httpClient();
    Wire wire();
    Config config();
    @UserAgent String userAgent();
    AppTracker appTracker();
    @ForQrCodes KeyValueStore qrCodeLibrary();
    TrackingOperationQueue trackingOperationQueue();

    BneApplication bneApplication();
    @ForApplication Context context();

    BooleanPreference signedInSuccessfully();
    BooleanPreference showSignInScreen();
    DateTimePreference showSignInScreenDate();
}
