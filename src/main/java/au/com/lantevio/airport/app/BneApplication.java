/*
 * Sets up process-wide state at startup: builds the dependency component from a default Config,
 * routes java.net.URL connections through OkHttp, and initialises Parcelable support for Wire
 * messages, Joda-Time and view coordinators. The component and instance live in static fields, so
 * getInstance and applicationComponent return null until onCreate has run. It also relays
 * configuration changes to registered listeners such as LocaleProvider.
 */
package au.com.lantevio.airport.app;

import android.app.Application;
import android.content.res.Configuration;
import android.os.StrictMode;

import au.com.lantevio.airport.util.wire.WireParcelable;
import au.com.lantevio.airport.view.ManagedSwitchableCoordinator;

import com.squareup.okhttp.OkUrlFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

public class BneApplication extends Application {

    public interface ConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    private static ApplicationComponent sApplicationComponent;
    private static BneApplication sInstance;

    /**
     * Created in onCreate; adding a listener before then fails with a NullPointerException.
     */
    private List<ConfigurationChangedListener> configurationChangedListeners;

    public static BneApplication getInstance() {
        return sInstance;
    }

    public static ApplicationComponent applicationComponent() {
        return sApplicationComponent;
    }

    /**
     * With the system property airport.server set (e.g. "http://127.0.0.1:8123"), the scheme and
     * host of url are replaced by it and the path is kept; unset, url is returned unchanged.
     */
    public static String serverUrl(String url) {
        // The property value is used as a replaceFirst replacement string, so any $ or backslash
        // in it is read as a group reference or escape; a url without an http or https prefix
        // comes back unchanged even when the property is set.
        String server = System.getProperty("airport.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the component is built, so code run from this point on can reach getInstance.
        sInstance = this;

        ApplicationModule module = new ApplicationModule(this, createDefaultConfig());
        sApplicationComponent = DaggerApplicationComponent.builder().applicationModule(module).build();

        configurationChangedListeners = new ArrayList<>();

        // ensure "all" URLs go through OkHttp
        URL.setURLStreamHandlerFactory(new OkUrlFactory(sApplicationComponent.httpClient()));

        // Needs the Wire instance from the component, so it must follow the component build above.
        WireParcelable.init(sApplicationComponent.wire());

        JodaTimeAndroid.init(this);
        ManagedSwitchableCoordinator.init(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The size is read once, so listeners added during this dispatch are not called until the
        // next change.
        int count = this.configurationChangedListeners.size();

        for (int idx = 0; idx < count; idx++) {
            configurationChangedListeners.get(idx).onConfigurationChanged(newConfig);
        }

    }

    public void addConfigurationChangedListener(ConfigurationChangedListener listener) {
        this.configurationChangedListeners.add(listener);
    }

    public void removeConfigurationChangedListener(ConfigurationChangedListener listener) {
        this.configurationChangedListeners.remove(listener);
    }

    /**
     * Both policies only log, so detected violations never stop the app.
     */
    protected void configureStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }

    /**
     * Each base URL passes through serverUrl, so setting airport.server redirects the flight API,
     * the content API and the flight content host together; Config.Builder requires all three
     * values.
     */
    protected Config createDefaultConfig() {

        Config.ServiceConfiguration flightConfig = new Config.ServiceConfiguration.Builder()
                .setBaseUrl(serverUrl("https://flightapi.airport.example/json"))
                .setBasicAuthUsername("BASIC_AUTH_USERNAME")
                .setBasicAuthPassword("BASIC_AUTH_PASSWORD")
                .setMaxAge(Config.DEFAULT_FLIGHT_MAX_AGE)
                .build();

        Config.ServiceConfiguration contentConfig = new Config.ServiceConfiguration.Builder()
                .setBaseUrl(serverUrl("https://appapi.airport.example/mobile_api/views"))
                .setBasicAuthUsername("BASIC_AUTH_USERNAME")
                .setBasicAuthPassword("BASIC_AUTH_PASSWORD")
                .setMaxAge(Config.DEFAULT_CONTENT_MAX_AGE)
                .build();

        return new Config.Builder()
                .setFlightServiceConfiguration(flightConfig)
                .setFlightContentBaseUrl(serverUrl("https://flightapi.airport.example"))
                .setContentServiceConfiguration(contentConfig)
                .build();
    }
}
