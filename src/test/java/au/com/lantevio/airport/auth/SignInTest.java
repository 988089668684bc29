/*
 * Runs the sign-in flows end to end against the server AppTestRunner starts: launching, Facebook
 * and Google sign-in, skipping, My details with its newsletter box, and log out. Tests drive
 * activities through App's helpers and read state back from the app's graph (userAccount,
 * subscriptionRequestManager, the showSignInScreen settings) and from the lists the server holds
 * for a user. System properties set by a test steer the sign-in providers. Where a test checks
 * that something does not happen, it waits a fixed two seconds instead of for a condition.
 */
package au.com.lantevio.airport.auth;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.LoginType;
import au.com.lantevio.airport.protos.SubscriptionItem;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.ui.auth.LoginActivity;
import au.com.lantevio.airport.ui.auth.MyDetailsActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static au.com.lantevio.airport.App.app;
import static au.com.lantevio.airport.App.covered;
import static au.com.lantevio.airport.App.drawer;
import static au.com.lantevio.airport.App.launch;
import static au.com.lantevio.airport.App.next;
import static au.com.lantevio.airport.App.nextStarted;
import static au.com.lantevio.airport.App.tap;
import static au.com.lantevio.airport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SignInTest {

    /**
     * System properties are JVM-wide and the runner does not reset these, so a value left by one
     * test would reach the next.
     */
    @After
    public void clearStandIns() {
        System.clearProperty("standin.facebook.profile");
        System.clearProperty("standin.facebook.declineEmail");
        System.clearProperty("standin.google.account");
    }

    static UserItem activeUser() {
        // toBlocking().first() blocks the calling thread until the observable emits its first
        // value.
        return app().userAccount().getActiveUser().toBlocking().first();
    }

    /** The lists the stand-in server holds for the user, read by the app's own call: "6N 2Y". */
    static String serverLists(UserItem user) {
        // Each item adds a space, its subscription_id and its unsubscribed value; two items give "
        // 6N 2Y", and trim drops the leading space to "6N 2Y". No items give "".
        String lists = "";
        for (SubscriptionItem item : app().subscriptionRequestManager().get(user).response) {
            lists += " " + item.subscription_id + item.unsubscribed;
        }
        return lists.trim();
    }

    /** Makes the user the active one; the intent opens My details from the drawer. */
    static Intent myDetailsAs(UserItem user) {
        // The active user is set in the background, so the test waits until the account reports
        // one before building the intent.
        app().userAccount().setActiveUser(user);
        App.idleUntil(() -> app().userAccount().hasActiveUser());
        return MyDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void facebookSignInMakesTheUserActiveAndRegistersThem() {
        // The profile image URL points at the unused port the runner also uses for @ServerDown.
        System.setProperty("standin.facebook.profile", "4242|Kim|Lee|kim.lee@example.com|http://127.0.0.1:1/kim.jpg");
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);

        Activity details = tap(login, R.id.button_sign_in_facebook);
        assertTrue(details instanceof MyDetailsActivity);
        // The name is filled in after the page loads the user, so the test waits for it before
        // reading the other fields.
        App.idleUntil(() -> text(details, R.id.text_name).equals("Kim Lee"));
        assertEquals("kim.lee@example.com", text(details, R.id.text_email));
        UserItem user = activeUser();
        assertEquals(LoginType.FACEBOOK, user.loginType);
        assertEquals("http://127.0.0.1:1/kim.jpg", user.profileImageUrl);
        // The server holds exactly one list entry for the newly registered user.
        assertEquals("6N", serverLists(user));
    }

    @Test
    public void facebookSignInWithoutTheEmailPermissionIsRefused() {
        System.setProperty("standin.facebook.declineEmail", "true");
        Activity login = launch();
        login.findViewById(R.id.button_sign_in_facebook).performClick();

        // The refusal shows as a dialog fragment tagged ERROR, whose text view carries the
        // permission message.
        App.idleUntil(() -> login.getFragmentManager().findFragmentByTag("ERROR") != null);
        View error = ((DialogFragment) login.getFragmentManager().findFragmentByTag("ERROR")).getView();
        assertEquals(login.getString(R.string.error_email_permission_denied), text(error, R.id.text));
        assertFalse(app().userAccount().hasActiveUser());
        // follow drained the starts made while launching, so null here means the click started no
        // activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void skipHidesSignInForADay() {
        // With default settings the first launch shows the login screen, and No thanks leads to
        // Home; the flag is then set back so the drawer's My details item opens the login screen.
        Activity home = tap(launch(), R.id.button_no_thanks);
        app().showSignInScreen().set(true);
        Activity login = drawer(home, R.id.text_section_my_details);
        assertTrue(login instanceof LoginActivity);
        // Opened from the drawer, the login screen hides No thanks; only Skip remains.
        assertEquals(View.GONE, login.findViewById(R.id.button_no_thanks).getVisibility());

        assertTrue(tap(login, R.id.button_skip) instanceof HomeActivity);
        // The skip date minus now must fall after 23 h (82,800,000 ms) and at most 24 h
        // (86,400,000 ms); the lower bound leaves an hour for the test's own run time.
        long hidden = app().showSignInScreenDate().get().getMillis() - System.currentTimeMillis();
        assertTrue(hidden > 23 * 3600_000L && hidden <= 24 * 3600_000L);
        // With the skip date still ahead, a fresh launch goes straight to Home.
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void startOpensSignInOnlyWithNoKeptUserNoRefusalAndNoSkipRunning() {
        // A date a minute past lets the login screen show and a minute ahead hides it; the date is
        // set back to the past so the later launches depend only on the kept user and the flag.
        app().showSignInScreenDate().set(DateTime.now().minusMinutes(1));
        assertTrue(launch() instanceof LoginActivity);
        app().showSignInScreenDate().set(DateTime.now().plusMinutes(1));
        assertTrue(launch() instanceof HomeActivity);
        app().showSignInScreenDate().set(DateTime.now().minusMinutes(1));

        app().userAccount().setActiveUser(new UserItem.Builder().firstName("Ann").lastName("Moe").email("ann@example.com")
                .loginType(LoginType.GOOGLE).subscribedToNewsletter(false).build());
        App.idleUntil(() -> app().userAccount().hasActiveUser());
        // A kept active user sends the launch to Home; once cleared, the login screen shows again;
        // with the flag false, Home shows even with no user.
        assertTrue(launch() instanceof HomeActivity);
        app().userAccount().setActiveUser(null);
        App.idleUntil(() -> !app().userAccount().hasActiveUser());
        assertTrue(launch() instanceof LoginActivity);

        app().showSignInScreen().set(false);
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void myDetailsSavesTheNewsletterChoiceAndLogsOut() {
        System.setProperty("standin.google.account", "Sam|Roe|sam.roe@example.com|77|");
        Activity login = launch();
        login.findViewById(R.id.button_sign_in_google).performClick();
        // nextStarted waits until the Google button has started its sign-in activity; the
        // for-result record gives the intent that receiveResult then answers with RESULT_OK.
        nextStarted();
        Intent signIn = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        Activity details = next();
        App.idleUntil(() -> text(details, R.id.text_name).equals("Sam Roe"));

        // Ticking the box and saving leads to Home; covered pauses My details, as opening Home
        // over it would on a phone.
        details.findViewById(R.id.check_receive_newsletter).performClick();
        Activity home = tap(details, R.id.button_save);
        covered(details);
        // The server must end up with a second list entry for the user before the Home title
        // greets them by first name.
        App.idleUntil(() -> serverLists(activeUser()).equals("6N 2N"));
        App.idleUntil(() -> "Welcome, Sam".contentEquals(home.getTitle()));

        UserItem sam = activeUser();
        List<Throwable> thrown = new ArrayList<>();
        // Exceptions thrown on the main thread are collected instead of stopping the test; the
        // handler is restored in finally, and the list must be empty at the end.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        Activity mine;
        try {
            // The page's refresh of the newsletter flag and Save's removal wait for the manager
            // until after Log out; neither may sign Sam in again.
            synchronized (app().subscriptionRequestManager()) {
                mine = drawer(home, R.id.text_section_my_details);
                CheckedTextView box = (CheckedTextView) mine.findViewById(R.id.check_receive_newsletter);
                // The box is ticked once the page has read the saved choice; clicking then unticks
                // it.
                App.idleUntil(box::isChecked);
                box.performClick();
                // Cleared so the later wait sees only a toast produced after this Save.
                ShadowToast.reset();
                mine.findViewById(R.id.button_save).performClick();
                mine.findViewById(R.id.button_logout).performClick();
                // Log out must complete while the manager's monitor is still held, so the waiting
                // work runs only after the user is gone.
                App.idleUntil(() -> !app().userAccount().hasActiveUser());
            }
            // Two seconds for any released work to sign the user in again; the wait ends early if
            // it does, and the assertion then fails.
            long settled = System.currentTimeMillis() + 2000;
            App.idleUntil(() -> app().userAccount().hasActiveUser() || System.currentTimeMillis() > settled);
            assertFalse(app().userAccount().hasActiveUser());
            covered(mine);
            // next follows the activity that log out started, which must be the login screen;
            // pressing back and resuming My details lets its pending work show the toast.
            Activity again = next();
            assertTrue(again instanceof LoginActivity);
            again.onBackPressed();
            ((Instrumentation) ReflectionHelpers.getField(mine, "mInstrumentation")).callActivityOnResume(mine);
            App.idleUntil(() -> mine.getString(R.string.message_subscription_preferences_updated).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), thrown);
        // The second entry's unsubscribed value changed from N to Y, so the untick reached the
        // server after log out.
        assertEquals("6N 2Y", serverLists(sam));
        Activity nobody = drawer(mine, R.id.text_home);
        assertTrue(nobody instanceof HomeActivity);
        Shadows.shadowOf(nobody).clickMenuItem(android.R.id.home);
        // With nobody signed in, the drawer's My details item shows the sign-in title and the Home
        // title no longer greets anyone.
        assertEquals(nobody.getString(R.string.title_sign_in), text(nobody, R.id.text_section_my_details));
        assertFalse(nobody.getTitle().toString().startsWith("Welcome"));
    }

    @Test
    public void myDetailsTicksTheBoxOnlyForALiveNewsletterItemOnTheServer() {
        // The user is marked subscribed locally, yet the server item decides the box: add with
        // true leaves it unticked, add with false ticks it, and removing the item unticks it
        // again.
        UserItem user = new UserItem.Builder().firstName("Lu").lastName("Ng").email("lu@example.com")
                .loginType(LoginType.GOOGLE).subscribedToNewsletter(true).build();
        app().subscriptionRequestManager().add(user, true);
        Intent myDetails = myDetailsAs(user);
        Activity details = App.follow(myDetails);
        CheckedTextView box = (CheckedTextView) details.findViewById(R.id.check_receive_newsletter);
        App.idleUntil(() -> text(details, R.id.text_email).equals("lu@example.com") && !box.isChecked());

        app().subscriptionRequestManager().add(user, false);
        // Each follow builds a new page from the same intent, so every step reads the server state
        // afresh.
        CheckedTextView again = (CheckedTextView) App.follow(myDetails).findViewById(R.id.check_receive_newsletter);
        App.idleUntil(again::isChecked);

        app().subscriptionRequestManager().remove(user);
        Activity left = App.follow(myDetails);
        App.idleUntil(() -> text(left, R.id.text_email).equals("lu@example.com")
                && !((CheckedTextView) left.findViewById(R.id.check_receive_newsletter)).isChecked());
    }

    @Test
    public void aClosedMyDetailsPageNoLongerRefreshesTheNewsletterFlag() {
        UserItem user = new UserItem.Builder().firstName("Jo").lastName("Ha").email("jo@example.com")
                .loginType(LoginType.GOOGLE).subscribedToNewsletter(false).build();
        app().subscriptionRequestManager().add(user, false);
        // The page's refresh sets subscribedToNewsletter on the active user from the server item,
        // which is what the wait below sees.
        Activity details = App.follow(myDetailsAs(user));
        App.idleUntil(() -> activeUser().subscribedToNewsletter);
        details.finish();
        // The host leaves the finished page resumed, so pause and destroy are called by hand to
        // close it as a phone would.
        covered(details);
        ((Instrumentation) ReflectionHelpers.getField(details, "mInstrumentation")).callActivityOnDestroy(details);

        // The renamed user is not on the page's last lookup, so only a live refresh could tick it.
        app().userAccount().updateActiveUser(new UserItem.Builder(user).firstName("Joe").build());
        // Two seconds for a refresh to tick the renamed user; if one does, the wait ends early and
        // the assertion fails.
        long settled = System.currentTimeMillis() + 2000;
        App.idleUntil(() -> refreshedJoe() || System.currentTimeMillis() > settled);
        assertFalse(refreshedJoe());
    }

    /**
     * Each call reads the active user again, blocking until the account emits it.
     */
    private static boolean refreshedJoe() {
        return "Joe".equals(activeUser().firstName) && activeUser().subscribedToNewsletter;
    }
}
