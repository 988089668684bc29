// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: Facebook Login, a sign-in
// service that cannot run here. A login always succeeds, as the user that StandInProfile names
// (system property standin.facebook.profile), and is handed to the registered callback on the main
// looper. Every permission asked for is granted, except email when the system property
// standin.facebook.declineEmail is "true".
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInProfile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    public static final String DECLINE_EMAIL_PROPERTY = "standin.facebook.declineEmail";

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(android.app.Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    /** The stand-in keeps no current token, so there is nothing to clear. */
    public void logOut() {
    }

    private void logIn(Collection<String> permissions) {
        Set<String> granted = new HashSet<>(permissions);
        Set<String> denied = new HashSet<>();
        if (Boolean.getBoolean(DECLINE_EMAIL_PROPERTY) && granted.remove("email")) {
            denied.add("email");
        }
        StandInProfile profile = StandInProfile.fromSystemProperties();
        AccessToken token = new AccessToken("standin-facebook-token-" + profile.id, granted);
        final LoginResult result = new LoginResult(token, denied);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> callback = LoginManager.this.callback;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
