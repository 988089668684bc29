// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: the
// Play services host program is not on this machine, so it always answers as if it were present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Never needed here, as the services are always available: no dialog.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }

    public String getOpenSourceSoftwareLicenseInfo(Context context) {
        return "Google Play services is replaced by a stand-in in this build; it carries no open source licences of its own.";
    }
}
