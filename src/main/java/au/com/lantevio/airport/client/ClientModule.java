/*
 * Builds the network clients: REST adapters for the flight and content backends and for
 * directions, the shared converter and error handler, and two image loaders. Every flight-side
 * interface (flights, tracking, subscription, weather, configuration) is created from the one
 * flight adapter, so they share its endpoint, converter, error handler and client. The
 * ForAirportService or ForContentService qualifier picks each service configuration and also which
 * OkHttpClient a consumer receives. Failures from any adapter pass through
 * CommunicationsExceptionHandler.
 */
package au.com.lantevio.airport.client;

import android.content.Context;
import android.net.ConnectivityManager;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.util.net.TimberLog;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public final class ClientModule {
    private static final RestAdapter.LogLevel DEBUG_LOG_LEVEL = RestAdapter.LogLevel.HEADERS;
    private static final RestAdapter.LogLevel REL_LOG_LEVEL = RestAdapter.LogLevel.NONE;

    /**
     * Every adapter asks here for its log level; it returns NONE, so the TimberLog instances
     * attached below receive no request or response output.
     */
    private RestAdapter.LogLevel logLevelForBuild() {
        return REL_LOG_LEVEL;
    }

    @ForAirportService
    Config.ServiceConfiguration provideAirportServiceConfiguration(Config config) {
        return config.getFlightServiceConfiguration();
    }

    @ForContentService
    Config.ServiceConfiguration provideContentServiceConfiguration(Config config) {
        return config.getContentServiceConfiguration();
    }

    /**
     * Passes the flight-qualified client through SslTrust with the flight keystore resource before
     * handing it to OkClient; the context comes from the application component, not from a
     * parameter.
     */
    @ForAirportService
    RestAdapter provideAirportServiceAdapter(
        @ForAirportService Config.ServiceConfiguration config, Converter converter,
        ErrorHandler errorHandler, @ForAirportService OkHttpClient client) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
            .setEndpoint(config.getBaseUrl())
            .setConverter(converter)
            .setClient(
                new OkClient(
                    SslTrust.trustedConnection(client, BneApplication.applicationComponent().context(),
                                               R.raw.flight_keystore)))
            .setErrorHandler(errorHandler)
            .setLog(new TimberLog("FlightAPI"))
            .setLogLevel(logLevelForBuild());

        return builder.build();
    }

    /**
     * Creates the flight API proxy from the flight adapter; the four providers after it do the
     * same for their interfaces, so a change to that adapter affects all five.
     */
    AirportService provideAirportService(@ForAirportService RestAdapter restAdapter) {
        return restAdapter.create(AirportService.class);
    }

    FlightTrackingService provideFlightTrackingService(@ForAirportService RestAdapter restAdapter) {
        return restAdapter.create(FlightTrackingService.class);
    }

    SubscriptionService provideSubscriptionService(@ForAirportService RestAdapter restAdapter) {
        return restAdapter.create(SubscriptionService.class);
    }

    WeatherService provideWeatherService(
        @ForAirportService RestAdapter restAdapter) {
        return restAdapter.create(WeatherService.class);
    }

    ConfigurationService provideConfigurationService(
        @ForAirportService RestAdapter restAdapter) {
        return restAdapter.create(ConfigurationService.class);
    }

    /**
     * Builds its own adapter on every call, with the unqualified OkHttpClient and an endpoint
     * passed through BneApplication.serverUrl; it shares only the converter and error handler with
     * the other services.
     */
    DirectionsService provideDirectionsService(Converter converter, ErrorHandler httpErrorHandler,
                                               OkHttpClient client) {
        RestAdapter adapter = new RestAdapter.Builder()
            .setEndpoint(BneApplication.serverUrl("https://maps.googleapis.com/maps/api"))
            .setConverter(converter)
            .setClient(new OkClient(client))
            .setErrorHandler(httpErrorHandler)
            .setLog(new TimberLog("DirectionsService"))
            .setLogLevel(logLevelForBuild())
            .build();
        return adapter.create(DirectionsService.class);
    }

    /**
     * Unlike the flight adapter, which is provided separately and reused, the content adapter is
     * built and consumed inside this method, with the content keystore resource given to SslTrust.
     */
    ContentService provideContentService(@ForContentService Config.ServiceConfiguration config,
                                         Converter converter, ErrorHandler httpErrorHandler,
                                         @ForContentService OkHttpClient client) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
            .setEndpoint(config.getBaseUrl())
            .setConverter(converter)
            .setClient(new OkClient(SslTrust
                                        .trustedConnection(client,
                                                           BneApplication.applicationComponent().context(),
                                                           R.raw.content_keystore)))
            .setErrorHandler(httpErrorHandler)
            .setLog(new TimberLog("ContentService"))
            .setLogLevel(logLevelForBuild());

        RestAdapter adapter = builder.build();
        return adapter.create(ContentService.class);
    }

    Converter provideConverter(Gson gson) {
        return new GsonConverter(gson);
    }

    /**
     * All adapters share this handler; it reads connectivity from the system ConnectivityManager
     * to tell a missing connection apart from other network failures.
     */
    ErrorHandler provideErrorHandler(@ForApplication Context context) {
        return new CommunicationsExceptionHandler(
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * Each image loader downloads through the OkHttpClient with the same qualifier, so images use
     * the same client as that backend's API calls; logging is off for both.
     */
    @ForAirportService
    Picasso provideAirportPicasso(BneApplication context, @ForAirportService OkHttpClient
        client) {
        return new Picasso.Builder(context).downloader(new OkHttpDownloader(client))
                                           .loggingEnabled(false).build();
    }

    @ForContentService
    Picasso provideContentPicasso(BneApplication context, @ForContentService OkHttpClient client) {
        return new Picasso.Builder(context).downloader(new OkHttpDownloader(client))
                                           .loggingEnabled(false).build();
    }
}
