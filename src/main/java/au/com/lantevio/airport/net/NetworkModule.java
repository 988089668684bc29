/*
 * Builds the OkHttp clients and the disk response cache used for network calls. Every client
 * starts from createCommonClient, which applies the configured read and connect timeouts in
 * seconds, the given cache and a user-agent interceptor. The two service-specific clients then
 * append a Basic-auth interceptor built from their own service configuration. Each provider call
 * builds a brand-new client, so clients share state only through the Cache instance passed in.
 */
package au.com.lantevio.airport.net;

import android.content.Context;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.util.Caches;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Hooks up common network and OkHttp classes.
 */
@SuppressWarnings("unused")
public class NetworkModule {

    OkHttpClient provideOkHttpClient(
            Cache responseCache,
            Config config,
            @UserAgent String userAgent) {
        return createCommonClient(config, userAgent, responseCache);
    }

    @ForAirportService
    OkHttpClient provideAirportServiceHttpClient(
            Cache responseCache,
            Config config,
            @UserAgent String userAgent,
            @ForAirportService Config.ServiceConfiguration serviceConfig) {
        OkHttpClient httpClient = createCommonClient(config, userAgent, responseCache);
        // Appended after the user-agent interceptor, so a request passes through the user-agent
        // step first and then the auth step.
        httpClient.interceptors()
                .add(new BasicAuthInterceptor(serviceConfig.getBasicAuthUsername(),
                        serviceConfig.getBasicAuthPassword()));

        return httpClient;
    }

    @ForContentService
    OkHttpClient provideContentServiceHttpClient(
            Cache responseCache,
            Config config,
            @UserAgent String userAgent,
            @ForContentService Config.ServiceConfiguration serviceConfig) {
        OkHttpClient httpClient = createCommonClient(config, userAgent, responseCache);
        httpClient.interceptors()
                .add(new BasicAuthInterceptor(serviceConfig.getBasicAuthUsername(),
                        serviceConfig.getBasicAuthPassword()));

        return httpClient;
    }

    Cache provideSharedResponseCache(@ForApplication Context context) {
        File cacheDir = context.getCacheDir();
        // The size limit is computed from the cache directory by Caches, and the HTTP cache lives
        // in an http subfolder beneath it.
        long maxDiskCacheSize = Caches.calculateDiskCacheSize(cacheDir);
        File httpCacheDir = new File(cacheDir.getAbsolutePath() + File.separator + "http");

        return new Cache(httpCacheDir, maxDiskCacheSize);
    }

    // Creates a new client for each provider, sharing timeouts, cache and user agent.
    private static OkHttpClient createCommonClient(Config config, String userAgent, Cache cache) {
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(config.getReadTimeout(), TimeUnit.SECONDS);
        client.setConnectTimeout(config.getConnectionTimeout(), TimeUnit.SECONDS);
        // When the same Cache is injected into several clients, they read and write one on-disk
        // store.
        client.setCache(cache);
        client.interceptors().add(new UserAgentInterceptor(userAgent));

        return client;
    }

    @UserAgent
    String provideUserAgent() {
        // Injected under @UserAgent into each client provider, which passes it to
        // UserAgentInterceptor.
        return "au.com.lantevio.airport/3030300";
    }
}
