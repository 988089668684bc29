/*
 * Turns navigation-drawer choices into activity launches, and maps the activity on screen back to
 * the drawer entry to highlight. Fixed drawer ids and server menu items become intents through the
 * private createIntent overloads. Those intents are then launched in one of two ways: on top of
 * the current task, tagged with a back-stack flag that shouldBackGoHome reads later, or through a
 * launcher springboard that clears and restarts the task. The startup path reads the sign-in
 * preferences and the user account to choose between home and the sign-in screen.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.cms.Constants;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.ui.about.FeedbackActivity;
import au.com.lantevio.airport.ui.auth.LoginActivity;
import au.com.lantevio.airport.ui.auth.MyDetailsActivity;
import au.com.lantevio.airport.ui.content.DestinationsActivity;
import au.com.lantevio.airport.ui.content.StoresActivity;
import au.com.lantevio.airport.ui.content.WebViewActivity;
import au.com.lantevio.airport.ui.content.node.NodeWebViewNavDrawerActivity;
import au.com.lantevio.airport.ui.content.node.TerminalParkingActivity;
import au.com.lantevio.airport.ui.flights.FlightSearchActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;
import au.com.lantevio.airport.ui.maps.AllDirectionsActivity;
import au.com.lantevio.airport.ui.maps.MapsActivity;
import au.com.lantevio.airport.ui.maps.ParkingDirectionsActivity;
import au.com.lantevio.airport.ui.park.WhereIParkedActivity;
import au.com.lantevio.airport.ui.trips.MyTripsActivity;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Predicate;

import butterknife.ButterKnife;

import java.util.ArrayList;

import org.joda.time.DateTime;

import timber.log.Timber;

@PerActivity
public final class Navigator {
    /**
     * Bit set in the navigation-flags extra by navigateOnTask; shouldBackGoHome tests it with a
     * mask, so other bits in the same int are ignored.
     */
    private static final int NAVIGATION_FLAG_ONBACKSTACK = 1;

    /**
     * Host activity: the context for every intent built here and the one that starts each launch.
     */
    private final Activity activity;
    protected final UserAccount userAccount;
    private final MyTripManager myTripManager;
    private final AppTracker tracker;
    /**
     * When false, startup skips the sign-in screen and goes home.
     */
    private final BooleanPreference showSignInScreen;
    /**
     * The sign-in prompt is held back while this time is still after now.
     */
    private final DateTimePreference showSignInScreenDate;

    public Navigator(Activity activity, UserAccount userAccount, MyTripManager myTripManager,
                     AppTracker tracker, BooleanPreference showSignInScreen, DateTimePreference showSignInScreenDate) {
        this.activity = activity;
        this.userAccount = userAccount;
        this.myTripManager = myTripManager;
        this.tracker = tracker;
        this.showSignInScreen = showSignInScreen;
        this.showSignInScreenDate = showSignInScreenDate;
    }

    // Back goes home unless the activity was opened on top of an existing task or is home itself.
    public boolean shouldBackGoHome(NavDrawerActivity activity) {
        int flags = activity.getIntent().getIntExtra("au.com.lantevio.airport.intent.EXTRA_NAVIGATION_FLAGS", 0);
        // Example: flags 1 from navigateOnTask gives 1 & 1 == 1, so false; a missing extra reads
        // as 0 and gives true unless the activity is HomeActivity.
        return (flags & NAVIGATION_FLAG_ONBACKSTACK) != NAVIGATION_FLAG_ONBACKSTACK && !(activity instanceof HomeActivity);
    }

    public void navigateOnTask(@IdRes int menuItem) {
        navigateOnTask(menuItem, null);
    }

    /**
     * Opens the entry above the current activity instead of clearing the task, and marks the
     * intent so that Back from it returns to the previous screen rather than home; an unrecognised
     * id gives a null intent and nothing is launched.
     */
    public void navigateOnTask(@IdRes int menuItem, Bundle extras) {
        Intent activityIntent = createIntent(menuItem);
        if (activityIntent != null) {
            activityIntent.putExtra("au.com.lantevio.airport.intent.EXTRA_NAVIGATION_FLAGS", NAVIGATION_FLAG_ONBACKSTACK);
            if (extras != null) {
                // Caller extras are applied after the flag, so a bundle carrying the same key
                // would replace it.
                activityIntent.putExtras(extras);
            }
            activity.startActivity(activityIntent);
        }
    }

    /**
     * Variant for server-driven menu items; a null intent means the item was already opened in the
     * browser, so nothing else is started.
     */
    public void navigateReplacingTask(NavigationMenuItem data, @IdRes int menuItem) {
        final Intent intent = createIntent(data, menuItem);
        if (intent != null) {
            navigateReplacingTask(intent);
        }
    }

    public void navigateReplacingTask(@IdRes int menuItem) {
        navigateReplacingTask(createIntent(menuItem));
    }

    /**
     * invokedOnStartup only changes the intent for the my-details entry when no user is signed in,
     * where it is passed on to the login screen.
     */
    public void navigateReplacingTask(@IdRes int menuItem, boolean invokedOnStartup) {
        navigateReplacingTask(createIntent(menuItem, invokedOnStartup));
    }

    public void navigateReplacingTask(Intent target) {
        // The target is wrapped in a springboard intent from LauncherActivity; NEW_TASK with
        // CLEAR_TASK discards the activities in the current task, so Back cannot return to earlier
        // screens.
        activity.startActivity(LauncherActivity.createSpringboardIntent(activity, target).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Zero enter and exit animations pair with FLAG_ACTIVITY_NO_ANIMATION so the task swap
        // shows no transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Static, so it needs no activity-scoped Navigator; the launcher's task stack gets My Trips on
     * top, with My Trips marked as the drawer entry it came from.
     */
    public static TaskStackBuilder createMyTripsStackBuilder(Context context) {
        return LauncherActivity.createLauncherTaskStack(context, MyTripsActivity.createIntent(context, R.id.text_personal_mytrip));
    }

    public void navigateHomeReplacingTask() {
        navigateReplacingTask(R.id.text_home);
    }

    public void navigateStartupReplacingTask() {
        // Home is chosen if any of three holds: a user is signed in, the prompt is switched off,
        // or its deferral time is still in the future. Example: signed out, prompt on, stored time
        // one hour ago gives false, false, false, so the else branch runs.
        if (userAccount.hasActiveUser() || !showSignInScreen.get() || showSignInScreenDate.get().isAfter(DateTime.now().getMillis())) {
            navigateHomeReplacingTask();
        } else {
            // Reaching here means no user was active, so createIntent picks LoginActivity and
            // passes invokedOnStartup as true.
            navigateReplacingTask(R.id.text_section_my_details, true);
        }
    }

    /**
     * Fixed entries are found by resource id inside drawerView, server menu entries through
     * itemViewMap. The instanceof checks run in order and the first match wins; an activity that
     * matches none, or an extra that matches no case, leaves the result null.
     */
    public View getMenuViewForActivity(Activity activity, View drawerView, NavigationMenu menuData, SimpleArrayMap<NavigationMenuItem, View> itemViewMap) {
        View view = null;
        if (activity instanceof HomeActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_home);
        } else if (activity instanceof MyTripsActivity) {
            // My Trips and WebView screens carry the drawer id they were opened from in an extra,
            // falling back to a default entry when it is absent.
            view = ButterKnife.findById(drawerView, activity.getIntent().getIntExtra("au.com.lantevio.airport.intent.EXTRA_MENU_ITEM", R.id.text_personal_mytrip));
        } else if (activity instanceof FlightSearchActivity) {
            final Flight.Leg mode = AirportIntents.extractLegExtra(activity.getIntent());
            switch (mode) {
                case ARRIVAL:
                    view = ButterKnife.findById(drawerView, R.id.text_fly_arrivals);
                    break;
                case DEPARTURE:
                    view = ButterKnife.findById(drawerView, R.id.text_fly_departures);
                    break;
            }
        } else if (activity instanceof NodeWebViewNavDrawerActivity) {
            // Server menu entries need the menu data, its items and the item-to-view map; without
            // any of them the result stays null.
            if (menuData != null && menuData.items != null && itemViewMap != null) {
                // A missing node id reads as Integer.MIN_VALUE, which the lookup below compares
                // against.
                final int nodeId = activity.getIntent().getIntExtra("au.com.lantevio.airport.intent.EXTRA_NODE_ID", Integer.MIN_VALUE);
                final NavigationMenuItem itemData = Lists.find(menuData.items, new Predicate<NavigationMenuItem>() {
                    @Override
                    public boolean apply(NavigationMenuItem input) {
                        // Items without a node id are skipped; the rest are parsed to an Integer
                        // and compared by value with the intent's id, and the first match is
                        // taken.
                        return !TextUtils.isEmpty(input.nodeId) && Integer.valueOf(input.nodeId).equals(nodeId);
                    }
                });
                // If no item matched, itemData is null and the map is queried with that.
                view = itemViewMap.get(itemData);
            }
        } else if (activity instanceof WebViewActivity) {
            view = ButterKnife.findById(drawerView, activity.getIntent().getIntExtra("au.com.lantevio.airport.intent.EXTRA_MENU_ITEM", R.id.text_home));
        } else if (activity instanceof MapsActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_passenger_info_maps);
        } else if (activity instanceof WhereIParkedActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_where_i_parked);
        } else if (activity instanceof TerminalParkingActivity) {
            // The terminal extra selects between the domestic and international parking entries;
            // any other string leaves view null.
            switch (activity.getIntent().getStringExtra("au.com.lantevio.airport.intent.EXTRA_TERMINAL")) {
                case "domestic":
                    view = ButterKnife.findById(drawerView, R.id.text_domestic_parking);
                    break;
                case "international":
                    view = ButterKnife.findById(drawerView, R.id.text_international_parking);
                    break;
            }
        } else if (activity instanceof ParkingDirectionsActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_park_directions);
        } else if (activity instanceof StoresActivity) {
            switch (activity.getIntent().getStringExtra("au.com.lantevio.airport.intent.EXTRA_TERMINAL")) {
                case "domestic":
                    view = ButterKnife.findById(drawerView, R.id.text_shop_dine_domestic);
                    break;
                case "international":
                    view = ButterKnife.findById(drawerView, R.id.text_shop_dine_international);
                    break;
            }
        } else if (activity instanceof AllDirectionsActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_to_from_directions);
        } else if (activity instanceof DestinationsActivity) {
            // The region extra selects one of three explore entries; any other string leaves view
            // null.
            final String region = activity.getIntent().getStringExtra("au.com.lantevio.airport.intent.EXTRA_REGION");
            switch (region) {
                case "australia":
                    view = ButterKnife.findById(drawerView, R.id.text_explore_australia);
                    break;
                case "queensland":
                    view = ButterKnife.findById(drawerView, R.id.text_explore_queensland);
                    break;
                case "brisbane":
                    view = ButterKnife.findById(drawerView, R.id.text_explore_brisbane);
                    break;
            }
        } else if (activity instanceof FeedbackActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_about_feedback);
        } else if (activity instanceof LoginActivity || activity instanceof MyDetailsActivity) {
            view = ButterKnife.findById(drawerView, R.id.text_section_my_details);
        }
        return view;
    }

    // Returns null when the item is opened in the external browser.
    private Intent createIntent(NavigationMenuItem data, @IdRes int menuItem) {
        Intent intent = null;
        // isWebView is a boxed Boolean, so null is checked first and counts as not a web view.
        if (data.isWebView != null && data.isWebView) {
            if (data.webViewLaunchBrowser) {
                activity.startActivity(Intents.createUrlIntent(data.webViewUrl));
            } else {
                intent = WebViewActivity.createIntent(activity, menuItem, R.style.BlueTheme, data.webViewUrl, data.title);
                // The allowed-URL-parts extra is added only when the list has entries; it is
                // copied into an ArrayList because putStringArrayListExtra takes that type.
                if (data.webViewAllowedUrlParts != null && data.webViewAllowedUrlParts.size() > 0) {
                    intent = intent.putStringArrayListExtra("au.com.lantevio.airport.intent.EXTRA_WEBVIEW_ALLOWED_URL_PARTS", new ArrayList<>(data.webViewAllowedUrlParts));
                }
            }
        } else {
            // The node id extra is what getMenuViewForActivity reads back to find this item's
            // drawer view.
            intent = new Intent()
                    .setClass(activity, NodeWebViewNavDrawerActivity.class)
                    .putExtra("au.com.lantevio.airport.intent.EXTRA_THEME_ID", R.style.BlueTheme)
                    .putExtra("au.com.lantevio.airport.intent.EXTRA_NODE_ID", Integer.valueOf(data.nodeId));
        }
        // Events carry the English title whenever one is set, otherwise the displayed title.
        tracker.trackEvent(mapSectionToAppTrackerCategory(data.sectionId), "View Dynamic Menu Item", TextUtils.isEmpty(data.englishTitle) ? data.title : data.englishTitle);
        return intent;
    }

    /**
     * Turns a section id into the analytics category; an id with no case yields the empty string.
     */
    private String mapSectionToAppTrackerCategory(int sectionId) {
        String category = "";
        switch (sectionId) {
            case Constants.SECTION_ID_PARK:
                category = "Parking";
                break;
            case Constants.SECTION_ID_SHOPDINE:
                category = "Shop & Dine";
                break;
            case Constants.SECTION_ID_BOOK:
                category = "Book";
                break;
            case Constants.SECTION_ID_TOFROM:
                category = "To & From";
                break;
            case Constants.SECTION_ID_PASSENGERINFO:
                category = "Passenger Info";
                break;
            case Constants.SECTION_ID_EXPLORE:
                category = "Explore";
                break;
            case Constants.SECTION_ID_SOCIAL:
                category = "Social";
                break;
            case Constants.SECTION_ID_ABOUT:
                category = "About";
                break;
        }
        return category;

    }

    private Intent createIntent(@IdRes int menuItem) {
        return createIntent(menuItem, false);
    }

    /**
     * Maps a fixed drawer id to the intent for its screen; several entries share one activity
     * class and differ only by a terminal, region or leg argument. Unrecognised ids are logged at
     * debug level and return null.
     */
    private Intent createIntent(@IdRes int menuItem, boolean invokedOnStartup) {
        Intent intent = null;
        switch (menuItem) {
            case R.id.text_personal_mytrip:
                intent = MyTripsActivity.createIntent(activity, R.id.text_personal_mytrip);
                break;
            case R.id.text_fly_arrivals:
                intent = FlightSearchActivity.createIntent(activity, Flight.Leg.ARRIVAL);
                break;
            case R.id.text_fly_departures:
                intent = FlightSearchActivity.createIntent(activity, Flight.Leg.DEPARTURE);
                break;
            case R.id.text_home:
                intent = new Intent().setClass(activity, HomeActivity.class);
                break;
            case R.id.text_where_i_parked:
                intent = WhereIParkedActivity.createIntent(activity);
                break;
            case R.id.text_international_parking:
                intent = TerminalParkingActivity.createIntent(activity, "international");
                break;
            case R.id.text_domestic_parking:
                intent = TerminalParkingActivity.createIntent(activity, "domestic");
                break;
            case R.id.text_park_directions:
                intent = ParkingDirectionsActivity.createIntent(activity);
                break;
            case R.id.text_shop_dine_international:
                intent = StoresActivity.createIntent(activity, "international");
                break;
            case R.id.text_shop_dine_domestic:
                intent = StoresActivity.createIntent(activity, "domestic");
                break;
            case R.id.text_to_from_directions:
                intent = AllDirectionsActivity.createIntent(activity);
                break;
            case R.id.text_passenger_info_maps:
                intent = new Intent().setClass(activity, MapsActivity.class);
                break;
            case R.id.text_explore_brisbane:
                intent = DestinationsActivity.createIntent(activity, "brisbane");
                break;
            case R.id.text_explore_queensland:
                intent = DestinationsActivity.createIntent(activity, "queensland");
                break;
            case R.id.text_explore_australia:
                intent = DestinationsActivity.createIntent(activity, "australia");
                break;
            case R.id.text_section_my_details:
                // The result depends on sign-in state at call time: signed-out users get the login
                // screen, which alone receives invokedOnStartup.
                if (!userAccount.hasActiveUser()) {
                    intent = LoginActivity.createIntent(activity, invokedOnStartup);
                } else {
                    intent = MyDetailsActivity.createIntent(activity, false);
                }
                break;
            case R.id.text_about_feedback:
                intent = new Intent().setClass(activity, FeedbackActivity.class);
                break;
            default:
                Timber.d("Unrecognised navigation id %d", menuItem);
        }
        return intent;
    }

}
