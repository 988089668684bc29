// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions:
// what a Google Sign-In asks for. The stand-in sign-in always gives the whole account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

public final class GoogleSignInOptions implements Api.ApiOptions.Optional {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {}

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {}

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
