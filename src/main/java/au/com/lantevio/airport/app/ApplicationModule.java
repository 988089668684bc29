/*
 * Supplies application-level objects that depend on the running BneApplication and its Config,
 * plus shared instances such as the event bus, the clocks and the Play services availability
 * checker. The application and config are fixed at construction in BneApplication.onCreate, so
 * every method returns values tied to that one instance.
 */
package au.com.lantevio.airport.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.util.time.ElapsedTime;
import au.com.lantevio.airport.util.time.WallTime;

import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class ApplicationModule {

    private final BneApplication application;
    private final Config config;

    public ApplicationModule(BneApplication application, Config config) {
        this.application = application;
        this.config = config;
    }

    Config provideConfig() {
        return config;
    }

    BneApplication provideApplication() {
        return application;
    }

    /**
     * The application itself serves as the Context under this qualifier.
     */
    @ForApplication Context provideApplicationContext() {
        return application;
    }

    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Images download through the shared OkHttpClient, so they use its connection settings.
     */
    Picasso providePicasso(OkHttpClient httpClient) {
        return new Picasso.Builder(application)
                .downloader(new OkHttpDownloader(httpClient))
                .loggingEnabled(false)
                .build();
    }

    /**
     * ThreadEnforcer.MAIN makes Otto throw if anything registers or posts from a thread other than
     * the main one.
     */
    Bus provideBus() {
        return new Bus(ThreadEnforcer.MAIN);
    }

    WallTime provideSystemWalltime() {
        return WallTime.SYSTEM;
    }

    ElapsedTime provideSystemElapsedTime() {
        return ElapsedTime.SYSTEM;
    }

    GoogleApiAvailability provideGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

}
