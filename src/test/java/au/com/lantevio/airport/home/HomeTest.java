/*
 * Exercises the home screen: its title, quick links, weather, tweet and banner parts, and the
 * newsletter prompt. Each part is read after App.idleUntil waits for its asynchronous load. The
 * helpers shorten this: started reads the next started intent's short class name, text reads a
 * view inside one part, and enter fills and submits the subscribe dialog, then returns it so its
 * errors and showing state can be checked. The banner rule is checked directly on
 * ContentServiceRequestManager with a proxied ContentService.
 */
package au.com.lantevio.airport.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.client.ContentService;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.protos.BannerListing;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.widget.floatlabellayout.FloatLabelTextViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * Each call takes the next started intent, so two calls read two starts in the order
     * App.nextStarted returns them.
     */
    static String started() {
        return App.nextStarted().getComponent().getShortClassName();
    }

    /**
     * part is a container on the home screen and id a view inside it, so shared ids such as
     * text_error_message are told apart per part.
     */
    static String text(Activity home, int part, int id) {
        return App.text(home.findViewById(part), id);
    }

    /**
     * Each field is a FloatLabelTextViewLayout, and text and errors live on its inner EditText.
     */
    static EditText field(AlertDialog prompt, int id) {
        return ((FloatLabelTextViewLayout) prompt.findViewById(id)).getEditView();
    }

    static AlertDialog enter(Activity home, String first, String last, String email) {
        // Fills the dialog that is already shown under this tag and presses its positive button.
        // It returns the dialog whether or not validation lets it close.
        AlertDialog prompt = (AlertDialog) ((DialogFragment) home.getFragmentManager().findFragmentByTag("subscribe_to_email")).getDialog();
        field(prompt, R.id.edit_first_name).setText(first);
        field(prompt, R.id.edit_last_name).setText(last);
        field(prompt, R.id.edit_email).setText(email);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return prompt;
    }

    @Test
    public void titleGreetsTheSignedInUserAndQuickLinksLeadOn() {
        // Checks the default title, then that both quick links start their screens. It then checks
        // that a home screen opened once an active user is set greets that user's first name.
        Activity home = App.home();
        assertEquals("Airport", home.getTitle().toString());
        home.findViewById(R.id.button_link_arrivals).performClick();
        home.findViewById(R.id.button_link_my_trips).performClick();
        assertEquals(".ui.trips.MyTripsActivity .ui.flights.FlightSearchActivity", started() + " " + started());

        UserAccount account = App.app().userAccount();
        account.setActiveUser(new UserItem.Builder().firstName("Kim").lastName("Lee").email("kim@example.com").build());
        // The active user is waited for, so the new home screen is opened only after it is set.
        App.idleUntil(account::hasActiveUser);
        Activity greeting = App.home();
        App.idleUntil(() -> "Welcome, Kim".contentEquals(greeting.getTitle()));
    }

    @Test
    public void weatherShowsTemperatureForecastAndItsIcon() {
        Activity home = App.home();
        // The forecast text is filled when the weather arrives, so waiting on it means the
        // temperature can be read alongside it.
        App.idleUntil(() -> text(home, R.id.weather, R.id.text_forecast).length() > 0);
        assertEquals("16.9°C Patches of Fog", text(home, R.id.weather, R.id.text_temperature) + " " + text(home, R.id.weather, R.id.text_forecast));
        ImageView icon = (ImageView) home.findViewById(R.id.image_forecast);
        // Picasso's fit() waits for a drawn frame: the clock must move for the looper to draw.
        App.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return icon.getDrawable() instanceof BitmapDrawable;
        });
        // Robolectric's shadow bitmap records its source, so the description names the drawable
        // resource the icon came from.
        assertTrue(Shadows.shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getDescription().contains("drawable/ic_weather_fog"));
    }

    @Test
    public void latestTweetShowsWithItsHashtagsColoured() {
        Activity home = App.home();
        TextView tweet = (TextView) home.findViewById(R.id.text_tweet);
        // The heading is waited for before the tweet's text is read as a Spanned.
        App.idleUntil(() -> text(home, R.id.twitter, R.id.text_twitter_heading).equals("Latest from @BrisbaneAirport"));
        Spanned spanned = (Spanned) tweet.getText();
        // Exactly two clickable spans are expected, the first covering "#BNE". The second span's
        // draw state paints with the view's default link colour.
        ClickableSpan[] tags = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, tags.length);
        assertEquals("#BNE", spanned.subSequence(spanned.getSpanStart(tags[0]), spanned.getSpanEnd(tags[0])).toString());
        TextPaint paint = new TextPaint();
        tags[1].updateDrawState(paint);
        assertEquals(tweet.getLinkTextColors().getDefaultColor(), paint.getColor());
    }

    @Test
    public void bannersShowInPriorityOrderPageOnAndOpenTheirNode() {
        Activity home = App.home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager_banners);
        // Both banners must be in the adapter before the tap. Afterwards the pager moves to page
        // 1, and the opened node is followed to its screen.
        App.idleUntil(() -> pager.getAdapter().getCount() == 2);
        // A tap opens the banner on show: the first in priority order, Skygate's node 604.
        pager.getChildAt(0).performClick();
        Intent node = App.nextStarted();
        App.idleUntil(() -> pager.getCurrentItem() == 1);
        Activity page = App.follow(node);
        App.idleUntil(() -> "Skygate village".contentEquals(page.getTitle()));
    }

    /**
     * After a valid entry a toast confirms and the dialog closes. The server's subscription record
     * for that email is then fetched over HTTP to check its id and that it is not unsubscribed.
     */
    @Test
    public void newsletterPromptSubscribesAValidEntryOnTheServer() throws Exception {
        Activity home = App.home();
        AlertDialog prompt = enter(home, "Ann", "Lee", "ann.lee@example.com");
        App.idleUntil(() -> "Newsletter settings saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!prompt.isShowing());
        HttpURLConnection held = (HttpURLConnection) new URL(AppTestRunner.SERVER.getBaseUrl() + "/json/subscribe/get/ann.lee@example.com").openConnection();
        // The Authorization header is "Basic " plus the Base64 of the user:password pair in UTF-8,
        // per the HTTP basic scheme.
        held.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("BASIC_AUTH_USERNAME:BASIC_AUTH_PASSWORD".getBytes("UTF-8")));
        // The \A delimiter makes Scanner return the whole stream as one token, and the JSON
        // doubles as the failure message.
        String json = new Scanner(held.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(json, json.contains("\"subscription_id\":\"2\"") && json.contains("\"unsubscribed\":\"N\""));
    }

    @Test
    @AppTestRunner.ServerDown
    public void withTheServerDownEachPartShowsItsError() {
        Activity home = App.home();
        App.idleUntil(() -> "Could not load the weather|Could not load the latest tweet|Could not load the banners".equals(
                text(home, R.id.weather, R.id.text_error_message) + "|" + text(home, R.id.twitter, R.id.text_error_message)
                        + "|" + text(home, R.id.banner, R.id.text_error_message)));
        enter(home, "Ann", "Lee", "ann.lee@example.com");
        App.idleUntil(() -> "Could not subscribe to the newsletter".equals(ShadowToast.getTextOfLatestToast()));
        Shadows.shadowOf(home).clickMenuItem(android.R.id.home);
        App.idleUntil(() -> home.findViewById(R.id.layout_section_book) != null);
        assertTrue(App.section(home, R.id.layout_section_book).contains("Book a rental car"));
    }

    static Banner banner(String title, int priority, boolean hidden) {
        return new Banner.Builder().title(title).priority(priority).isHidden(hidden).build();
    }

    @Test
    public void bannersDropTheHiddenAndSortTheRestByPriority() {
        // Hidden banners are dropped whatever their priority, and the rest are sorted by ascending
        // priority: 1, 2, 3 gives "abc".
        List<Banner> served = Arrays.asList(banner("c", 3, false), banner("hidden", 0, true),
                banner("a", 1, false), banner("b", 2, false), banner("hidden too", 2, true));
        // Every method on the proxy returns the same listing, so loadBanners sees the served list
        // as it stands.
        ContentService service = (ContentService) Proxy.newProxyInstance(ContentService.class.getClassLoader(),
                new Class<?>[] {ContentService.class}, (proxy, method, args) -> new BannerListing.Builder().banners(served).build());
        String titles = "";
        for (Banner banner : new ContentServiceRequestManager(service, null,
                App.app().config().getContentServiceConfiguration()).loadBanners()) {
            titles += banner.title;
        }
        assertEquals("abc", titles);
    }

    @Test
    public void newsletterFieldsAreCheckedBeforeAnythingIsSent() {
        Activity home = App.home();
        // An invalid email flags only the email field. All-empty input flags each field with its
        // own message, and the dialog stays open throughout.
        AlertDialog prompt = enter(home, "Ann", "Lee", "ann.lee.example.com");
        assertNull(field(prompt, R.id.edit_first_name).getError());
        assertEquals("Enter a valid email address", field(prompt, R.id.edit_email).getError().toString());
        // The same dialog is reused, since the failed submit left it shown.
        enter(home, "", "", "");
        assertEquals("First name must be entered|Last name must be entered|Email must be entered",
                field(prompt, R.id.edit_first_name).getError() + "|" + field(prompt, R.id.edit_last_name).getError()
                        + "|" + field(prompt, R.id.edit_email).getError());
        assertTrue(prompt.isShowing());
    }
}
