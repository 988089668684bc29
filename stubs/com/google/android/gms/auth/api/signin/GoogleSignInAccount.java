// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount:
// the account a Google Sign-In returns (see GoogleSignInApi for where it comes from).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {

    private final String givenName;
    private final String familyName;
    private final String email;
    private final String id;
    private final Uri photoUrl;

    GoogleSignInAccount(String givenName, String familyName, String email, String id, Uri photoUrl) {
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.id = id;
        this.photoUrl = photoUrl;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    /**
     * Always gives a token made from the id, even if no ID token was requested; the Play services
     * account gives null then.
     */
    public String getIdToken() {
        return "standin-google-id-token-" + id;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
