/*
 * Tests the navigation drawer: the fixed items its layout defines, and the server menu items
 * merged into its sections. drawer() opens the home screen's drawer and waits until the server
 * menu has arrived, shown by Visitor guide in the explore section, so each test starts from a
 * filled menu. App.section gives a section's item texts, which are compared as a list string.
 * item() builds menu entries that a test feeds to NavDrawerMenuFragment.onMenu directly.
 */
package au.com.lantevio.airport.drawer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.ui.NavDrawerMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Locale;

import static au.com.lantevio.airport.App.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class DrawerTest {

    /** Home, then the drawer opened with the home button, with the server's menu in it. */
    static Activity drawer() {
        Activity home = App.home();
        Shadows.shadowOf(home).clickMenuItem(android.R.id.home);
        // The explore section may not be inflated yet, so the null check has to come before
        // reading it.
        App.idleUntil(() -> home.findViewById(R.id.layout_section_explore) != null
                && section(home, R.id.layout_section_explore).contains("Visitor guide"));
        return home;
    }

    static NavigationMenuItem item(String title, int section, Integer priority, boolean hidden) {
        return new NavigationMenuItem.Builder().title(title).sectionId(section).priority(priority).isHidden(hidden).build();
    }

    @Test
    public void drawerShowsTheServerItemsPerSectionAndLanguage() {
        Activity home = drawer();
        // Server items such as Book parking and Airpark sit among the layout's fixed park items.
        assertEquals("[Book parking, Where I parked, International terminal parking, Domestic terminal parking, Airpark, Directions to parking]",
                section(home, R.id.layout_section_park).toString());
        assertFalse(section(home, R.id.layout_section_shop_dine).contains("Service centre"));
        assertFalse(section(home, R.id.layout_section_book).contains("Book a rental car"));
        // Changing the application's configuration to Japanese relabels the server items, and the
        // test waits for the Japanese explore title.
        Configuration japanese = new Configuration(home.getResources().getConfiguration());
        japanese.locale = Locale.JAPAN;
        RuntimeEnvironment.getApplication().onConfigurationChanged(japanese);
        App.idleUntil(() -> section(home, R.id.layout_section_explore).contains("観光ガイド"));
    }

    @Test
    public void eachStaticItemOpensItsScreen() {
        Activity home = drawer();
        int[] items = {R.id.text_home, R.id.text_personal_mytrip, R.id.text_fly_arrivals, R.id.text_fly_departures,
                R.id.text_where_i_parked, R.id.text_international_parking, R.id.text_domestic_parking,
                R.id.text_park_directions, R.id.text_shop_dine_international, R.id.text_shop_dine_domestic,
                R.id.text_passenger_info_maps, R.id.text_explore_brisbane, R.id.text_explore_queensland,
                R.id.text_explore_australia, R.id.text_to_from_directions, R.id.text_about_feedback,
                R.id.text_section_my_details};
        StringBuilder screens = new StringBuilder();
        for (int item : items) {
            home.findViewById(item).performClick();
            // The drawer starts a launcher intent, and EXTRA_TARGET inside it carries the intent
            // for the real screen.
            Intent target = App.nextStarted().getParcelableExtra("au.com.lantevio.airport.intent.launcher.EXTRA_TARGET");
            // The short class name is cut to its last segment with Activity removed, so
            // .x.FlightSearchActivity becomes FlightSearch.
            screens.append(target.getComponent().getShortClassName().replaceAll(".*\\.|Activity", "")).append(' ');
        }
        // Some items share a screen: arrivals and departures both open FlightSearch.
        assertEquals("Home MyTrips FlightSearch FlightSearch WhereIParked TerminalParking TerminalParking ParkingDirections "
                + "Stores Stores Maps Destinations Destinations Destinations AllDirections Feedback Login ", screens.toString());
    }

    @Test
    public void itemsSortAmongStaticOnesByPriorityAndHiddenOrUnknownOnesAreDropped() {
        Activity home = drawer();
        // Hidden is hidden, and Nowhere's section 9 has no place in the drawer. First and Unranked
        // go to section 10, one with priority 5 and one with none.
        NavigationMenu menu = new NavigationMenu.Builder().items(Arrays.asList(item("Hidden", 2, 5, true),
                item("Tied", 2, 20, false), item("Nowhere", 9, 1, false), item("First", 10, 5, false),
                item("Unranked", 10, null, false))).build();
        NavDrawerMenuFragment fragment = (NavDrawerMenuFragment) home.getFragmentManager().findFragmentById(R.id.menu_frame);
        fragment.onMenu(menu);
        // Feeding the same menu twice must give the same result, so a new menu replaces the server
        // items rather than adding to them.
        fragment.onMenu(menu);
        // Tied, with priority 20, comes before the fixed park items, and the earlier server items
        // Book parking and Airpark are gone.
        assertEquals("[Tied, Where I parked, International terminal parking, Domestic terminal parking, Directions to parking]",
                section(home, R.id.layout_section_park).toString());
        // In the about section, Unranked with no priority comes before First, and both come before
        // the fixed Feedback item.
        assertEquals("[Unranked, First, Feedback]", section(home, R.id.layout_section_about).toString());
        // The new menu has nothing for explore, so only the fixed items remain and Visitor guide
        // is gone.
        assertEquals("[Explore Brisbane, Explore Queensland, Explore Australia]", section(home, R.id.layout_section_explore).toString());
    }
}
