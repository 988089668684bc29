/*
 * Drives the app's flight screens end to end. Each test opens a screen from the home screen's
 * search box or drawer, uses App.idleUntil to wait for asynchronous loads, and then asserts on
 * list adapters, dialogs, the action bar, toasts or started intents. The helpers chain together:
 * quickSearch or App.drawer yields an Activity, pages waits until that activity's two pager pages
 * are loaded, flights pulls each page's FlightResultsAdapter, and codes flattens an adapter into
 * one string that a single assertEquals can check. pick drives the number-picker dialogs that the
 * search dialog opens.
 */
package au.com.lantevio.airport.flights;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.ui.flights.FlightDetailActivity;
import au.com.lantevio.airport.ui.flights.FlightResultsAdapter;
import au.com.lantevio.airport.ui.trips.MyTripsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

import static au.com.lantevio.airport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The flight jobs from the app's start against the stand-in server (its flights lie on today). */
@RunWith(AppTestRunner.class)
public class FlightJobsTest {

    /**
     * Types the keyword and fires the search editor action, as the keyboard's search key would.
     * App.next then hands back the activity that this action started, so callers get the results
     * screen directly.
     */
    private static Activity quickSearch(String keyword) {
        EditText box = (EditText) App.home().findViewById(R.id.edit_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return App.next();
    }

    /** The domestic and international pages, once neither shows progress. */
    private static List<ViewGroup> pages(Activity screen) {
        ViewGroup pager = (ViewGroup) screen.findViewById(R.id.viewpager);
        List<ViewGroup> pages = new ArrayList<>();
        // Neither page is read until both exist. The pager is polled until it holds two children
        // and neither page's progress view is visible, so the returned lists have finished
        // loading.
        App.idleUntil(() -> pager.getChildCount() == 2
                && pager.getChildAt(0).findViewById(R.id.progress).getVisibility() != View.VISIBLE
                && pager.getChildAt(1).findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        pages.add((ViewGroup) pager.getChildAt(0));
        pages.add((ViewGroup) pager.getChildAt(1));
        return pages;
    }

    /**
     * Reads the adapter behind a page's sticky-header list, cast so its flights and header ids can
     * be reached.
     */
    private static FlightResultsAdapter flights(ViewGroup page) {
        return (FlightResultsAdapter) ((StickyListHeadersListView) page.findViewById(R.id.list)).getAdapter();
    }

    /**
     * Appends each row's code list followed by that row's header id. For example, a one-code row
     * under header 0 followed by a two-code row under header 1 reads "[QF501]0[QF502, EK5102]1".
     * An empty adapter gives the empty string.
     */
    private static String codes(FlightResultsAdapter flights) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < flights.getCount(); i++) {
            codes.append(FlightCodeUtils.flightCodesAsStringList(flights.getItem(i).flightCodes)).append(flights.getHeaderId(i));
        }
        return codes.toString();
    }

    /**
     * Sets the first child NumberPicker inside the dialog's custom view, presses the positive
     * button, then idles so the choice reaches the screen before the caller goes on. The tag must
     * name a DialogFragment that is already shown, or getDialog is called on null.
     */
    private static void pick(Activity screen, String tag, int value) {
        AlertDialog picker = (AlertDialog) ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).setValue(value);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    /**
     * With the server down, the arrivals screen shows the network error text and never gets a
     * pager adapter, so no range pages are built.
     */
    @Test
    @AppTestRunner.ServerDown
    public void withoutTheServerArrivalsShowTheNetworkErrorAndNoPages() {
        Activity arrivals = App.drawer(App.home(), R.id.text_fly_arrivals);
        // findViewById returns null until the error view is in the layout, so the wait ends once
        // it is present.
        App.idleUntil(() -> arrivals.findViewById(R.id.text_error_message) != null);
        assertEquals("A network error occurred. Please try again", text(arrivals, R.id.text_error_message));
        assertEquals(null, ((ViewPager) arrivals.findViewById(R.id.viewpager)).getAdapter());
    }

    /**
     * A quick search from home fills only the first page, mixing arrivals and departures in one
     * list grouped by header id, while the second page shows its empty view.
     */
    @Test
    public void quickSearchFromHomeListsMatchingArrivalsAndDeparturesPerRange() {
        List<ViewGroup> tabs = pages(quickSearch("sydney"));
        // header 0 = Arrivals, 1 = Departures
        assertEquals("[QF501]0[QF551, EK5551]0[QF502, EK5102]1", codes(flights(tabs.get(0))));
        assertEquals(View.VISIBLE, tabs.get(1).findViewById(R.id.empty).getVisibility());
    }

    /**
     * Checks the day's full domestic and international arrival lists, all under header 0. It then
     * sets day, hour and keyword in the search dialog, submits, and waits for both pages to reload
     * with the narrowed results.
     */
    @Test
    public void arrivalsListTheDayPerRangeAndTheSearchDialogNarrowsByDayHourAndKeyword() {
        Activity arrivals = App.drawer(App.home(), R.id.text_fly_arrivals);
        List<ViewGroup> tabs = pages(arrivals);
        assertEquals("[QF501]0[VA914, NZ4914]0[JQ792]0[QF551, EK5551]0[VA319]0[QF931]0", codes(flights(tabs.get(0))));
        assertEquals("[EK434, QF8434]0[CX157]0[QF16]0[SQ235, VA5535]0[NZ145, VA7145]0", codes(flights(tabs.get(1))));

        Shadows.shadowOf(arrivals).clickMenuItem(R.id.action_search);
        // The menu click opens the dialog fragment asynchronously, so its tag is waited for. The
        // dialog's root view is reached through the keyword field so the date, time and submit
        // controls can be found from there.
        App.idleUntil(() -> arrivals.getFragmentManager().findFragmentByTag("searchActionsearch") != null);
        View dialog = ((DialogFragment) arrivals.getFragmentManager().findFragmentByTag("searchActionsearch")).getDialog()
                .findViewById(R.id.edit_keyword).getRootView();
        dialog.findViewById(R.id.button_date).performClick();
        pick(arrivals, "searchActionsearchday", 1); // yesterday, today, +1, +2, +3
        dialog.findViewById(R.id.button_time).performClick();
        pick(arrivals, "searchActionsearchtime", 9);
        // The time button is read after the picker closes and shows the picked hour 9 with minutes
        // and AM/PM.
        assertEquals("9:00 AM", ((TextView) dialog.findViewById(R.id.button_time)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_keyword)).setText("qantas");
        // button_two submits the dialog. The wait that follows covers both pages, because each
        // reloads on its own.
        dialog.findViewById(R.id.button_two).performClick();

        // Counts on both pages are checked together: the domestic page keeps its two keyword
        // matches and the international page drops to none.
        App.idleUntil(() -> flights(tabs.get(0)).getCount() == 2 && flights(tabs.get(1)).getCount() == 0);
        assertEquals("[QF551, EK5551]0[QF931]0", codes(flights(tabs.get(0))));
    }

    /**
     * Departures reload in two ways: a pull gesture on the domestic page's PullToRefreshLayout,
     * and a pause/resume cycle longer than the data's max age. Each reload is detected by the
     * first adapter item no longer being the same object.
     */
    @Test
    public void departuresReloadOnPullToRefreshAndOnceTheirRefreshTimeHasPassed() {
        Activity departures = App.drawer(App.home(), R.id.text_fly_departures);
        FlightResultsAdapter domestic = flights(pages(departures).get(0));
        PullToRefreshLayout layout = (PullToRefreshLayout) pages(departures).get(0).findViewById(R.id.content);
        Flight shown = domestic.getItem(0);
        long t = SystemClock.uptimeMillis();
        // The four events share one down time at x 50. They press at y 10, drag to 60 and then to
        // 400, and release at 400, a downward pull of 390 pixels. The refresh must already be
        // running right after dispatch.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        assertTrue(layout.isRefreshing());
        App.idleUntil(() -> !layout.isRefreshing());
        // This compares identity, not equality, so the check passes whenever the adapter holds new
        // Flight objects, even with the same content.
        assertNotSame(shown, domestic.getItem(0));

        // Away for longer than the flight data's max age (3 min), then back.
        Flight reloaded = domestic.getItem(0);
        // performPause and performResume are Activity's hidden lifecycle methods, called
        // reflectively with the parameter types given. Between them the main looper is idled four
        // minutes, which moves the clock past the max age.
        ReflectionHelpers.callInstanceMethod(Activity.class, departures, "performPause");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(4, TimeUnit.MINUTES);
        ReflectionHelpers.callInstanceMethod(Activity.class, departures, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // This also checks identity: it waits for a new object in position 0.
        App.idleUntil(() -> domestic.getItem(0) != reloaded);
    }

    /**
     * Opens the first domestic departure from its list, checks what the detail screen renders,
     * then checks the plain-text share intent it sends.
     */
    @Test
    public void flightDetailShowsStatusTimesGateAndCodeSharesAndSharesAsText() {
        ViewGroup tab = pages(App.drawer(App.home(), R.id.text_fly_departures)).get(0);
        ListView list = ((StickyListHeadersListView) tab.findViewById(R.id.list)).getWrappedList();
        // Clicks the first visible row at position 0, with item id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = App.next();
        assertTrue(detail instanceof FlightDetailActivity);
        // The detail loads asynchronously, so the code view may be missing or empty at first; the
        // wait covers both cases.
        App.idleUntil(() -> detail.findViewById(R.id.text_flight_code) != null
                && ((TextView) detail.findViewById(R.id.text_flight_code)).length() > 0);
        assertEquals("QF 502", text(detail, R.id.text_flight_code));
        // the action bar shows the flight's codes in turn
        ViewSwitcher codes = (ViewSwitcher) detail.getActionBar().getCustomView();
        assertEquals("QF 502", ((TextView) codes.getCurrentView()).getText().toString());
        assertEquals("Qantas", text(detail, R.id.text_airline_name));
        assertEquals("To Sydney", text(detail, R.id.text_route));
        assertEquals("Gate 23", text(detail, R.id.text_gate));
        // Only the time suffix is compared, which leaves out whatever date text comes before it.
        assertTrue(text(detail, R.id.text_scheduled_time).endsWith(" 7:30 AM"));
        assertTrue(text(detail, R.id.text_estimated_time).endsWith(" 7:30 AM"));
        ListView codeshares = (ListView) detail.findViewById(R.id.list);
        assertEquals(2, codeshares.getAdapter().getCount()); // header and the code-share
        // Row 1 follows the header row. It is built with a null convertView, so a fresh view is
        // inflated to read the code from.
        assertEquals("EK5102", ((TextView) codeshares.getAdapter().getView(1, null, codeshares).findViewById(R.id.code))
                .getText().toString());

        detail.findViewById(R.id.button_share).performClick();
        // The started intent wraps the share in its EXTRA_INTENT extra, as Intent.createChooser
        // does, so the send intent is read from there.
        Intent share = App.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("QF 502 (Qantas) To Sydney, scheduled "));
    }

    /**
     * A long press on the second domestic departure starts the list's action mode. Its add-to-trip
     * action is tapped, and the My Trips screen must then list the saved flight by its route.
     */
    @Test
    public void addToMyTripFromTheListsActionModeAndMyTripsListsIt() {
        Activity departures = App.drawer(App.home(), R.id.text_fly_departures);
        ViewGroup tab = pages(departures).get(0);
        ListView list = ((StickyListHeadersListView) tab.findViewById(R.id.list)).getWrappedList();
        // The long-click listener is called directly rather than through a touch gesture, using
        // the second visible row with position and id 1.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        // As a person would, the action is tapped once the menu shows the flight's status: with Untrack
        // hidden for this untracked flight, Track flight leaves the overflow for the bar.
        View bar = departures.getWindow().getDecorView();
        // The action mode's menu views are added to the window decor, so the test looks there and
        // waits until they are drawn.
        App.idleUntil(() -> bar.findViewById(R.id.action_track_flight) != null);
        bar.findViewById(R.id.action_add_to_my_trip).performClick();
        App.idleUntil(() -> "Added to My Trip".equals(ShadowToast.getTextOfLatestToast()));

        // My Trips is opened from a fresh home screen. Its list loads asynchronously, so the test
        // waits for exactly one entry before reading the first row's title.
        Activity trips = App.drawer(App.home(), R.id.text_personal_mytrip);
        assertTrue(trips instanceof MyTripsActivity);
        StickyListHeadersListView saved = (StickyListHeadersListView) trips.findViewById(R.id.list);
        App.idleUntil(() -> saved.getAdapter().getCount() == 1);
        assertEquals("Brisbane - Melbourne", ((TextView) saved.getWrappedList().getChildAt(0).findViewById(R.id.text_title)).getText().toString());
    }
}
