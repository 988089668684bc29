/*
 * Checks the feedback screen that Home's drawer opens: each of the two feedback buttons starts an
 * outside activity whose intent the test reads back, and the attributions menu item fills a
 * dialog's WebView with licence text. installHandler registers a matching activity in
 * Robolectric's package manager before a click, and feedback() walks the launch path so every test
 * begins on the same screen. The app-feedback test also searches the analytics hits for the one
 * the click sent.
 */
package au.com.lantevio.airport.about;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.about.FeedbackActivity;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FeedbackTest {

    /** An app on the phone that handles the action for the scheme, as a store or mail app does. */
    static void installHandler(String action, String scheme) throws Exception {
        // The handler's package and class come from the scheme; "market" gives handler.market and
        // handler.market.Main, so handlers for different schemes never share a component.
        ComponentName handler = new ComponentName("handler." + scheme, "handler." + scheme + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A filter can only be attached to an activity the shadow package manager already knows,
        // so the activity is added first; the filter then lets an intent with this action and
        // scheme resolve to it.
        pm.addActivityIfNotPresent(handler);
        pm.addIntentFilterForActivity(handler, filter);
    }

    /** From the start as a returning user: Home, then the drawer's About item. */
    static Activity feedback() {
        // App.home turns the sign-in screen off and launches to Home; App.drawer opens the drawer
        // with the home button, taps the item and returns the screen it opens.
        Activity feedback = App.drawer(App.home(), R.id.text_about_feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        return feedback;
    }

    @Test
    public void appFeedbackOpensTheStorePageAndReachesAnalytics() throws Exception {
        // The hits are held statically, so they are cleared first; the search below then sees only
        // hits sent during this test.
        Tracker.clearSentHits();
        installHandler(Intent.ACTION_VIEW, "market");
        feedback().findViewById(R.id.button_application_feedback).performClick();

        // nextStarted idles the main looper until an activity start is recorded, then takes that
        // intent off the list.
        Intent store = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=au.com.lantevio.airport", store.getDataString());
        // The flag is ORed over every hit, so one hit with category Feedback and action App
        // Feedback is enough; the order and number of other hits don't matter.
        boolean sent = false;
        for (Map<String, String> hit : Tracker.sentHits()) {
            sent |= "Feedback".equals(hit.get("&ec")) && "App Feedback".equals(hit.get("&ea"));
        }
        assertTrue(sent);
    }

    @Test
    public void emailFeedbackOpensAMailToTheFeedbackAddress() throws Exception {
        installHandler(Intent.ACTION_SENDTO, "mailto");
        feedback().findViewById(R.id.button_email_feedback).performClick();

        Intent mail = App.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is everything after the colon, here the bare
        // address.
        assertEquals("appfeedback@airport.example", mail.getData().getSchemeSpecificPart());
        assertEquals("App feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My feedback about the app:\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void attributionsShowThePageWithThePlayServicesLicence() {
        Activity feedback = feedback();
        Shadows.shadowOf(feedback).clickMenuItem(R.id.action_attributions);

        // The dialog is found by its fragment tag; its custom frame holds the WebView as its first
        // child.
        DialogFragment dialog = (DialogFragment) feedback.getFragmentManager().findFragmentByTag("attributions");
        WebView web = (WebView) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        // The page is loaded in the background, so the loop idles until loadDataWithBaseURL has
        // been called at least once.
        App.idleUntil(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3>Google Play services</h3>\n<pre>Google Play services is replaced by a stand-in"));
        // The bracketed token must be gone from the loaded page, so its text was substituted
        // before loading.
        assertFalse(html.contains("[[GOOGLE_SERVICES_LICENSE]]"));
    }
}
