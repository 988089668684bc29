/*
 * Wraps a Google Analytics Tracker to send event hits, with shared string constants for the
 * category, action and label fields so callers report the same names. The shorter trackEvent
 * overloads fill in defaults and delegate down to the four-argument form, which builds and sends
 * one event per call.
 */
package au.com.lantevio.airport.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AppTracker {

    /**
     * Category values group events by app area; pass one as the first trackEvent argument.
     */
    public static final String CATEGORY_HOME = "Home";
    public static final String CATEGORY_MY_TRIP = "My Trip";
    public static final String CATEGORY_FLIGHTS = "Flights";
    public static final String CATEGORY_DIRECTIONS = "Directions";
    public static final String CATEGORY_PARKING = "Parking";
    public static final String CATEGORY_TO_FROM = "To & From";
    public static final String CATEGORY_PASSENGER_INFO = "Passenger Info";
    public static final String CATEGORY_SHOP_DINE = "Shop & Dine";
    public static final String CATEGORY_EXPLORE = "Explore";
    public static final String CATEGORY_ABOUT = "About";
    public static final String CATEGORY_BOOK = "Book";
    public static final String CATEGORY_SOCIAL = "Social";
    public static final String CATEGORY_FEEDBACK = "Feedback";
    /**
     * Action values name what the user did within a category and go in the second argument.
     */
    public static final String ACTION_SHOW_MY_TRIP = "Show My Trip";
    public static final String ACTION_ADD_TO_TRIP = "Add to Trip";
    public static final String ACTION_DELETE_FROM_TRIP = "Delete From Trip";
    public static final String ACTION_MAKE_TRIP_ACTIVE = "Make Trip Active";
    public static final String ACTION_MAKE_TRIP_COMPLETED = "Make Trip Completed";
    public static final String ACTION_TAKE_PHOTO = "Take Photo";
    public static final String ACTION_ADD_GALLERY_PHOTO = "Add Gallery Photo";
    public static final String ACTION_SEARCH_FLIGHTS = "Search Flights";
    public static final String ACTION_TRACK_FLIGHT = "Track Flight";
    public static final String ACTION_UNTRACK_FLIGHT = "Untrack Flight";
    public static final String ACTION_SEARCH = "Search";
    public static final String ACTION_BOOK_NOW = "Book Now";
    public static final String ACTION_SHOW_DEPARTURES = "Show Departures";
    public static final String ACTION_SHOW_ARRIVALS = "Show Arrivals";
    public static final String ACTION_VIEW_DYNAMIC_MENU_ITEM = "View Dynamic Menu Item";
    public static final String ACTION_GET_DIRECTIONS = "Get Directions";
    public static final String ACTION_OPEN_IN_MAPS = "Open in Maps";
    public static final String ACTION_APP_FEEDBACK = "App Feedback";
    public static final String ACTION_AIRPORT_FEEDBACK = "Email Airport Feedback";
    public static final String ACTION_SHARE = "Share";

    /**
     * Label values for the third trackEvent argument.
     */
    public static final String LABEL_WITHOUT_PHOTOS = "Without Photos";
    public static final String LABEL_WITH_PHOTOS = "With Photos";

    private final Tracker tracker;

    public AppTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Example: trackEvent(CATEGORY_FLIGHTS, ACTION_TRACK_FLIGHT) sends category Flights, action
     * Track Flight, an empty label and value 0.
     */
    public void trackEvent(String category, String action) {
        trackEvent(category, action, "");
    }

    public void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, 0);
    }

    /**
     * value becomes the event's numeric value; each call builds a fresh event and hands it
     * straight to the tracker.
     */
    public void trackEvent(String category, String action, String label, long value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
