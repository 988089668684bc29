/*
 * Drives the content screens end to end through the running app. Each test opens a screen by
 * tapping its drawer item, waits with App.idleUntil for the asynchronous load to land, then
 * inspects the resulting WebView, ListView or category dialog. Helpers walk the decor view tree to
 * find views and their texts, read the HTML last handed to a WebView through its Robolectric
 * shadow, and ask the WebViewClient which URLs it keeps for itself. Links that leave the app
 * resolve only after installBrowser has registered an https VIEW handler, so assertLinks and the
 * booking test install one before following a link.
 */
package au.com.lantevio.airport.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.content.node.NodeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The content screens, reached from the drawer of the app run against the stand-in server. */
@RunWith(AppTestRunner.class)
public class ContentJobsTest {

    @Test
    public void terminalParkingShowsTheTerminalsProductsInWeightOrder() {
        // page waits for loadDataWithBaseURL, so this reads the HTML the screen built rather than
        // a URL it loaded.
        Activity screen = open(App.home(), "Domestic terminal parking");
        String page = page(screen);
        // Products must appear in weight order, so each name's position in the HTML has to come
        // before the next one's.
        assertTrue(page.indexOf("Domestic Valet") < page.indexOf("Domestic Multi-level"));
        assertTrue(page.indexOf("Domestic Multi-level") < page.indexOf("Domestic Long Stay"));
        // The price cell is copied into the page as sent, and no product of the other terminal may
        // appear.
        assertTrue(page.contains("<td>$45</td>") && !page.contains("International"));
        // The web view must identify itself with a user agent that begins with the app's package
        // name.
        assertTrue(web(screen).getSettings().getUserAgentString().startsWith("au.com.lantevio.airport/"));
    }

    /**
     * The ja-rJP qualifier makes Japanese the app language for every screen opened in this test.
     */
    @Test
    @Config(qualifiers = "ja-rJP")
    public void contentPagesShowTheSummaryInTheAppLanguageOrLoadItsUrlAndNodeLinksOpenThem() {
        Activity login = App.launch();
        // The login screen's privacy text carries a NodeSpan, and clicking its first span opens
        // that node's content screen, which App.next returns.
        TextView text = login.findViewById(R.id.link_privacy_information);
        ((Spanned) text.getText()).getSpans(0, text.length(), NodeSpan.class)[0].onClick(text);
        Activity node = App.next();
        assertTrue(page(node).contains("we receive your name, email address and profile picture"));
        assertEquals("Privacy for social sign-in", node.getTitle().toString());

        // Drawer labels are Japanese under this locale, so the item is found by its Japanese text.
        Activity screen = open(App.home(), "保安検査");
        assertTrue(page(screen).contains("保安検査には余裕を持ってお越しください。"));
        assertEquals("保安検査", screen.getTitle().toString());
        // This item's screen loads a URL rather than a summary, so the test waits until the shadow
        // records that URL as loaded.
        WebView web = web(open(screen, "お問い合わせ"));
        App.idleUntil(() -> "https://www.airport.example/contact-us".equals(Shadows.shadowOf(web).getLastLoadedUrl()));
        // The contact page with a query string stays in the web view, while the FAQ page is handed
        // to another app.
        assertLinks(web, "https://www.airport.example/contact-us?topic=parking", "https://www.airport.example/faq");

        // The more-maps button opens a further page whose HTML must link to the airport precinct
        // map.
        assertTrue(page(App.tap(open(screen, "Terminal maps"), R.id.button_more_maps)).contains(">Airport precinct</a>"));
    }

    @Test
    public void webViewMenuItemLoadsItsPageAndSendsOtherLinksToOtherApps() {
        // This menu item loads its URL straight into the web view, with no summary HTML.
        WebView web = web(open(App.home(), "Book parking"));
        assertEquals("https://parking.airport.example/book", Shadows.shadowOf(web).getLastLoadedUrl());
        // Links on the payments host stay inside the web view, and a link to an unrelated site
        // goes out.
        assertLinks(web, "https://payments.airport.example/pay", "https://www.example.org/");
    }

    @Test
    public void shopAndDineListsTheTerminalsStoresFiltersThemAndOpensOne() {
        Activity screen = open(App.home(), "Domestic shop & dine");
        // Rows come back in alphabetical order of name.
        assertEquals(Arrays.asList("Bar Sky", "Hudson's Coffee", "Surf Dive 'n' Ski", "Travelex"), rows(screen));
        // pick reads the latest dialog shown, and its list must offer exactly these categories,
        // with All categories first.
        pick(Arrays.asList("All categories", "Dining", "Cafés", "Fashion", "Services"), "Cafés");
        // Filtering reloads the list asynchronously, so the test waits until only the café
        // remains.
        App.idleUntil(() -> rows(screen).equals(Arrays.asList("Hudson's Coffee")));
        // tapFirstRow clicks past the header row and returns the detail screen that opens.
        Activity detail = tapFirstRow(screen);
        assertEquals("Hudson's Coffee", detail.getTitle().toString());
        // The store's location must be one of the visible texts on the detail screen.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Level 2, central marketplace"));
    }

    @Test
    public void destinationsListTheRegionInsideItsDateWindowFilterAndBookNow() {
        Activity screen = open(App.home(), "Explore Queensland");
        // Only the region's destinations whose date window contains now are listed.
        assertEquals(Arrays.asList("Gold Coast Theme Parks", "Great Barrier Reef"), rows(screen));
        pick(Arrays.asList("All categories", "Nature", "Tours"), "Tours");
        App.idleUntil(() -> rows(screen).equals(Arrays.asList("Gold Coast Theme Parks")));
        Activity detail = tapFirstRow(screen);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Pacific Motorway, Oxenford"));
        // Without a registered https handler, the Book now intent would resolve to no activity.
        installBrowser();
        detail.findViewById(R.id.button_book_now).performClick();
        // nextStarted is the intent the button fired, and its data must be the booking URL.
        assertEquals("https://themeparks.example/tickets", App.nextStarted().getDataString());
    }

    /**
     * ServerDown runs the app with the content server unreachable, so every load fails.
     */
    @Test
    @AppTestRunner.ServerDown
    public void eachContentScreenShowsItsErrorAndRetryWhenTheServerIsDown() {
        Activity home = App.home();
        // The error string is read from resources, so the check follows the current language.
        String error = home.getString(R.string.error_webservice_network);
        for (String item : new String[] {"Domestic terminal parking", "Security", "Domestic shop & dine", "Explore Queensland"}) {
            Activity screen = open(home, item);
            // The screen has to show the network error once its load fails.
            App.idleUntil(() -> texts(screen.getWindow().getDecorView()).contains(error));
            // Retry starts a fresh load, which fails the same way, so the error must be shown
            // again afterwards.
            screen.findViewById(R.id.button_error_retry).performClick();
            App.idleUntil(() -> texts(screen.getWindow().getDecorView()).contains(error));
        }
    }

    /** Opens the drawer of the screen and taps the item with that text. */
    private static Activity open(Activity screen, String item) {
        // The home menu item opens the drawer. Its items arrive asynchronously, so the test waits
        // for a view whose text matches exactly, searching hidden views too.
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        App.idleUntil(() -> views(screen.getWindow().getDecorView(), true).stream().anyMatch(v -> text(v).equals(item)));
        // The first exact match in depth-first order is clicked, and App.next returns the activity
        // it started.
        views(screen.getWindow().getDecorView(), true).stream().filter(v -> text(v).equals(item)).findFirst().get().performClick();
        return App.next();
    }

    /** The first link stays in the web view, the second goes to another app. */
    private static void assertLinks(WebView web, String inside, String outside) {
        // The browser is registered first so that the outside link has an activity to go to.
        installBrowser();
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // false means the web view loads the link itself; true means the client took it over, here
        // by starting an activity whose data is that link.
        assertFalse(client.shouldOverrideUrlLoading(web, inside));
        assertTrue(client.shouldOverrideUrlLoading(web, outside));
        assertEquals(outside, App.nextStarted().getDataString());
    }

    private static void pick(List<String> offered, String category) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_categories);
        assertEquals(offered, texts(list));
        // Both the position and the adapter id come from the category's index in the offered list.
        list.performItemClick(null, offered.indexOf(category), list.getAdapter().getItemId(offered.indexOf(category)));
        // The choice is made in the list, then committed by clicking button_two.
        dialog.findViewById(R.id.button_two).performClick();
    }

    /**
     * Clicks position 1, the first row after one header view, and returns the screen that opens.
     */
    private static Activity tapFirstRow(Activity screen) {
        ((ListView) screen.findViewById(R.id.content)).performItemClick(null, 1, 0);
        return App.next();
    }

    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.content);
        // Waits until the list holds at least one row beyond its header views.
        App.idleUntil(() -> list.getCount() > list.getHeaderViewsCount());
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            // Each row is built with a fresh view, and its first visible non-empty text is taken
            // as the row's name.
            rows.add(texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return rows;
    }

    private static WebView web(Activity screen) {
        // Returns the first WebView in depth-first order, counting hidden views as well.
        return (WebView) views(screen.getWindow().getDecorView(), true).stream().filter(v -> v instanceof WebView).findFirst().get();
    }

    private static String page(Activity screen) {
        WebView web = web(screen);
        // Waits until HTML has been handed to loadDataWithBaseURL; a screen that only loads a URL
        // never meets this wait.
        App.idleUntil(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** A phone has a browser; the host has none until one is installed. */
    private static void installBrowser() {
        // The component is registered with the package manager only, and its https VIEW filter is
        // what lets implicit intents for https links resolve.
        ComponentName browser = new ComponentName("org.example", "org.example.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // addActivityIfNotPresent lets a test call this more than once without registering the
        // activity twice.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private static List<View> views(View view, boolean hiddenToo) {
        List<View> views = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its descendants, unless
        // hiddenToo is set. The result is in pre-order, parents before their children.
        if (hiddenToo || view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), hiddenToo));
            }
        }
        return views;
    }

    private static String text(View view) {
        // A view that is not a TextView gives an empty string, which texts then filters out.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static List<String> texts(View view) {
        // Only visible views are counted and empty texts are dropped, so index 0 is the first
        // visible non-empty text.
        return views(view, false).stream().map(ContentJobsTest::text).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }
}
