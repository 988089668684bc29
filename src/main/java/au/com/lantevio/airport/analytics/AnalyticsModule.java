/*
 * Builds the Google Analytics singleton for the application and derives a tracker from it; the
 * tracker factory passes provideAnalytics's result into provideTracker.
 */
package au.com.lantevio.airport.analytics;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsModule {

    GoogleAnalytics provideAnalytics(BneApplication application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        analytics.enableAutoActivityReports(application);
        // Queued hits are dispatched every 120 seconds.
        analytics.setLocalDispatchPeriod(120);
        return analytics;
    }

    Tracker provideTracker(GoogleAnalytics analytics) {
        return analytics.newTracker(R.xml.analytics);
    }
}
