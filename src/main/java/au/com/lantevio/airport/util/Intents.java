package au.com.lantevio.airport.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import au.com.lantevio.airport.R;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.phrase.Phrase;

import java.util.List;
import java.util.Locale;

public final class Intents {


    private Intents() {}


    /**
     * Display the Adobe Reader installation page in the default browser.
     *
     * @param context A context in which to start the browser
     */
    public static void installAdobeReader(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.adobe.reader"));

        context.startActivity(intent);
    }

    /**
     * Get if an intent can be handled by an {@link android.app.Activity}.
     *
     * @param intent Intent to publish
     * @param ctx    A context
     *
     * @return {@code true} if the given intent can be resolved to an activity handler
     */
    public static boolean canStartActivity(Intent intent, Context ctx) {
        boolean canHandle = false;

        PackageManager pm = ctx.getPackageManager();
        if (pm != null) {
            // Flags 0 lists every matching activity, not only those in the default category.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities != null) {
                // An empty result means startActivity would find no handler.
                canHandle = activities.size() > 0;
            }
        }
        return canHandle;
    }

    /**
     * Create an intent to send an email message.
     *
     * @param toAddress The TO address
     * @param subject   The subject line
     * @param body      The message body
     *
     * @return An intent that can start an email message handling application
     */
    public static Intent createSendEmailIntent(String toAddress, String subject, String body) {
        // SENDTO with a mailto URI limits handlers to email apps; the address travels in the URI,
        // not in an extra.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                .fromParts("mailto", toAddress, null));

        // Null or empty subject and body are left out rather than sent as empty extras.
        if (!Strings.isNullOrEmpty(subject))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // A trailing newline is appended, e.g. "Hi" becomes "Hi\n".
        if (!Strings.isNullOrEmpty(body))
            intent.putExtra(Intent.EXTRA_TEXT, body + "\n");

        return intent;
    }

    /**
     * Create an intent to open a URL.
     *
     * @param url Url to open
     *
     * @return An intent to open the URL
     */
    public static Intent createUrlIntent(String url) {
        return new Intent().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(url));
    }

    /**
     * Create an intent to open the Google Play app listing for the Airport app.
     *
     * @param ctx A reference to an application context
     *
     * @return Intent to open the Google Play app listing
     */
    public static Intent createGooglePlayAppIntent(Context ctx) {
        // Uses the running package name rather than a fixed id.
        String url = "market://details?id=" + ctx.getPackageName();
        return createUrlIntent(url);
    }

    /**
     * Create an intent to open a Facebook profile.
     *
     * @param fbId The public profile identifier
     *
     * @return Intent to open a facebook profile
     */
    public static Intent createFacebookProfileIntent(String fbId) {
        String url = "fb://page/" + fbId;
        return createUrlIntent(url);
    }

    /**
     * Create an intent to view Google Maps with directions.
     *
     * @param origin          Starting point
     * @param destination     location to route to
     * @param avoidTolls      if {@code true} avoid tolls
     * @param forceUseGoogleMaps Force to the app and skip the web option
     *
     * @return Intent to open Google Maps
     */
    public static Intent createGoogleMapsDirectionsIntent(LatLng origin, LatLng destination,
            boolean avoidTolls, boolean forceUseGoogleMaps) {
        // Google Maps directions url.
        String url = String.format(Locale.US,
                "http://maps.google.com/maps?f=d&saddr=%s,%s&daddr=%s,%s%s", origin.latitude,
                origin.longitude, destination.latitude, destination.longitude, avoidTolls ? "&dirflg=t" : "");

        // Locale.US above keeps '.' as the decimal separator in coordinates, e.g.
        // saddr=-27.38,153.12; dirflg=t asks Maps to avoid tolls.
        Intent result = createUrlIntent(url);
        if (forceUseGoogleMaps) {
            // Pins the Maps activity so browsers aren't offered the URL; starting it fails if that
            // app is absent.
            result.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        }

        return result;
    }

    /**
     * Create an intent to open the Twitter client to a specific tweet.
     *
     * @param applicationContext A reference to the application context
     * @param tweetId            Tweet id
     * @param screenName         User screen name
     *
     * @return Intent to open the twitter client
     */
    public static Intent createTwitterTweetIntent(Context applicationContext, Long tweetId,
            String screenName) {
        // Deep link is tried first and checked for a handler before it is returned.
        String url = "twitter://status?status_id=" + tweetId;

        Intent result = createUrlIntent(url);

        // If twitter is not installed fall back to a web view
        if (!canStartActivity(result, applicationContext)) {
            url = String.format("http://twitter.com/%s/status/%s", screenName, tweetId);
            result = createUrlIntent(url);
        }

        return result;
    }

    public static Intent createShareIntent(Context context, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
                .getString(R.string.share_flight_detail_subject));

        // Phrase fills {package_name}; the prompt string must use that key and no others, as
        // Phrase rejects missing or unknown keys.
        Phrase downloadAppPrompt = Phrase.from(context, R.string.share_download_app_prompt)
                .put("package_name", "au.com.lantevio.airport");
        // Prompt follows the text after a blank line; shareText must be non-null.
        shareText = shareText.concat("\n\n" + downloadAppPrompt.format());
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        return shareIntent;
    }

    public static String buildIntentExtraMissingErrorMessage(String id) {
        // Fixed locale keeps the message text the same whatever the device locale.
        return String.format(Locale.US, "Required intent extra %s missing", id);
    }

    public static String buildIntentExtraInvalidErrorMessage(String id, Object value) {
        // A null value is formatted as "null".
        return String.format(Locale.US, "Intent extra %s has invalid value %s", id, value);
    }
}
