// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi:
// Google Sign-In, a sign-in service that cannot run here. The sign-in result carries the account
// named by the Java system property standin.google.account = "Given|Family|email|id|photoUrl"
// (an empty photoUrl means no photo); a plain default account is used when it is unset.
// Sign-out and revoke always succeed.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public static final String ACCOUNT_PROPERTY = "standin.google.account";
    private static final String DEFAULT_ACCOUNT = "Sam|Citizen|sam.citizen@example.com|100000000000000000001|";

    /** The status a cancelled sign-in reports. */
    private static final int SIGN_IN_CANCELLED = 12501;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * A null intent (the sign-in screen was left without an answer) gives a cancelled result;
     * any other gives the account the setting names.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        String[] fields = System.getProperty(ACCOUNT_PROPERTY, DEFAULT_ACCOUNT).split("\\|", -1);
        String photo = fields.length > 4 ? fields[4] : "";
        GoogleSignInAccount account = new GoogleSignInAccount(fields[0], fields[1], fields[2], fields[3],
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo));
        return new GoogleSignInResult(account, new Status(0));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }
}
