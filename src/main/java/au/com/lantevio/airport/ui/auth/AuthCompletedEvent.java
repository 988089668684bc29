/*
 * Carries the UserAccount.AuthResult of a sign-in attempt to bus subscribers such as
 * LoginActivity.onAuthCompleted.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.auth.UserAccount;

public class AuthCompletedEvent {
    public final UserAccount.AuthResult authResult;

    public AuthCompletedEvent(UserAccount.AuthResult authResult) {
        this.authResult = authResult;
    }
}
