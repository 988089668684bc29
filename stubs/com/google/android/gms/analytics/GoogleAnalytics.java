// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics: nothing is
// uploaded; its trackers log and keep their hits (see Tracker).
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {}

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void enableAutoActivityReports(Application application) {}

    public void setLocalDispatchPeriod(int seconds) {}

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
