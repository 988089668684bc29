// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker: each hit is logged
// with android.util.Log and kept in a list (sentHits) so tests can see it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

    private static final String TAG = "StandInAnalytics";
    private static final List<Map<String, String>> SENT_HITS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker() {}

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
        SENT_HITS.add(Collections.unmodifiableMap(new HashMap<>(hit)));
    }

    /** Stand-in accessor for tests: every hit sent so far, oldest first. */
    public static List<Map<String, String>> sentHits() {
        synchronized (SENT_HITS) {
            return new ArrayList<>(SENT_HITS);
        }
    }

    /** Stand-in accessor for tests. */
    public static void clearSentHits() {
        SENT_HITS.clear();
    }
}
