package au.com.lantevio.airport.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import au.com.lantevio.airport.app.BneApplication;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServices {

    private PlayServices() {}

    public static boolean isPlayServicesAvailable(Context ctx) {
        // A null context reports unavailable without calling into the API.
        return ctx != null && isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;
    }

    /**
     * Verify the device has a compatible Google Play services app installed and prompt if not.
     *
     * This will display a dialog prompting the user to update Google Play services if necessary.
     *
     * @param activity A reference to an {@link android.app.Activity}
     *
     * @return {@code true} if Google Play services is available and up to date
     */
    public static boolean checkGooglePlayServicesAndPrompt(final Activity activity) {
        boolean haveGooglePlay = false;
        final int result = isGooglePlayServicesAvailable(activity);

        switch (result) {
            case ConnectionResult.SUCCESS:
                haveGooglePlay = true;
                break;
            default:
                // getErrorDialog returns null for errors the user can't resolve; then no prompt is
                // shown and false is returned.
                final Dialog playServicesDialog = getGoogleApi().getErrorDialog(activity, result, 0);

                if (playServicesDialog != null) {
                    playServicesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing the prompt by any means finishes the activity.
                            activity.finish();
                        }
                    });

                    playServicesDialog.show();
                }
                break;
        }

        return haveGooglePlay;
    }

    /**
     * Fetched from the application component on every call, not cached here.
     */
    public static GoogleApiAvailability getGoogleApi() {
        return BneApplication.applicationComponent().googleApi();
    }

    /**
     * Returns a ConnectionResult code, not a boolean.
     */
    private static int isGooglePlayServicesAvailable(Context ctx) {
        return getGoogleApi().isGooglePlayServicesAvailable(ctx);
    }
}
