/*
 * Signs a user in through Facebook or Google, turns the provider's profile into a UserItem, and
 * records it in three places: the UserManager account list, a subscription request and the stored
 * active user. Both login methods run their work on the io scheduler and return an Observable of
 * AuthResult. That Observable is wrapped so that an error or a non-success result clears the
 * active user. Clearing goes through setActiveUser(null), which signs out of both providers before
 * deleting the stored user; updateUserLock serializes writes to the stored user.
 */
package au.com.lantevio.airport.auth;

import android.content.Context;
import android.os.Bundle;

import au.com.lantevio.airport.auth.Facebook.GraphApi;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.protos.LoginType;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.util.ConnectivityUtil;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.Strings;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

public final class UserAccount {

    /**
     * Carries an error bitmask whose flags are distinct bits, so several can be combined;
     * subclasses continue the sequence at 0x8, 0x10 and 0x20.
     */
    public static class Result {

        public static final int ERROR_NETWORK = 0x1;
        public static final int ERROR_NO_NETWORK = 0x2;
        public static final int ERROR_UNKNOWN = 0x4;

        public final int error;

        public Result(int error) {
            this.error = error;
        }

        /**
         * True when every bit of value is also set in error. With error 0x5 (0x1|0x4),
         * hasError(0x1) gives 0x1 == 0x1, true, and hasError(0x2) gives 0 != 0x2, false; a value
         * of 0 always yields true.
         */
        public static boolean hasError(int value, int error) {
            return (value & error) == value;
        }

        public boolean hasError(int value) {
            return hasError(value, error);
        }
    }

    public static class AuthResult extends Result {

        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_ERROR = 1;
        public static final int RESULT_CANCELLED = 2;

        public static final int ERROR_OAUTH_USER_NOT_FOUND = 0x8;
        public static final int ERROR_INVALID_CREDENTIALS = 0x10;

        /**
         * One of the RESULT_ constants, kept apart from the error bitmask; the login methods here
         * set error to 0 on every path except an email permission denial.
         */
        public final int result;

        public AuthResult(int result, int error) {
            super(error);
            this.result = result;
        }
    }

    public static class FacebookAuthResult extends AuthResult {

        /**
         * The Facebook flow sets this flag on a plain AuthResult, so callers test it with hasError
         * rather than by type.
         */
        public static final int ERROR_EMAIL_PERMISSION_DENIED = 0x20;

        public FacebookAuthResult(int result, int error) {
            super(result, error);
        }
    }

    private final Context applicationContext;
    private final UserManager userManager;
    private final SubscriptionRequestManager subscriptionRequestManager;
    private final GsonPreference<UserItem> activeUser;
    /**
     * Held for the whole of setActiveUser's work and by updateActiveUser, so a logout and a
     * write-back never interleave.
     */
    private final ReentrantLock updateUserLock = new ReentrantLock();

    public UserAccount(
            UserManager userManager,
            GsonPreference<UserItem> activeUser,
            SubscriptionRequestManager subscriptionRequestManager,
            @ForApplication Context applicationContext) {
        this.userManager = userManager;
        this.activeUser = activeUser;
        this.subscriptionRequestManager = subscriptionRequestManager;
        this.applicationContext = applicationContext;
    }


    /**
     * Async.toAsync schedules the action on the io scheduler and returns at once, so callers do
     * not wait for the write or the sign-out to finish. A null user means log out: Facebook
     * logout, Google sign-out and access revocation, then deletion of the stored user.
     */
    public void setActiveUser(final UserItem user) {
        Async.toAsync(new Action0() {
            @Override
            public void call() {
                updateUserLock.lock();
                try {
                    if (user == null) {
                        LoginManager.getInstance().logOut();
                        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(applicationContext.getResources().getString(au.com.lantevio.airport.R.string.google_oauth2_client_id))
                                .requestEmail()
                                .build();
                        GoogleApiClient gac = new GoogleApiClient.Builder(applicationContext)
                                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                                .build();
                        // Blocks until the Google client connects, which is why this runs on the
                        // io scheduler. If the connection fails, sign-out and revoke are skipped,
                        // but the client is still disconnected and the stored user is still
                        // deleted.
                        ConnectionResult connectionResult = gac.blockingConnect();
                        if (connectionResult.isSuccess()) {
                            Auth.GoogleSignInApi.signOut(gac).await();
                            Auth.GoogleSignInApi.revokeAccess(gac).await();
                        }
                        gac.disconnect();
                        activeUser.delete();
                    } else {
                        activeUser.set(user);
                    }
                } finally {
                    updateUserLock.unlock();
                }
            }
        }, Schedulers.io()).call();
    }

    /**
     * Replaces the stored user only while one is still stored, so a write-back that finishes after
     * a logout does not sign the user in again. Blocks on the update lock, so it runs off the main
     * thread.
     */
    public void updateActiveUser(final UserItem user) {
        updateUserLock.lock();
        try {
            if (activeUser.isSet()) {
                activeUser.set(user);
            }
        } finally {
            updateUserLock.unlock();
        }
    }

    public Observable<UserItem> getActiveUser() {
        // startWith puts the value read when this method is called ahead of the changes
        // observeValue reports, so a subscriber gets a current value without waiting for a change.
        return activeUser.observeValue().startWith(activeUser.get());
    }

    public boolean hasActiveUser() {
        return activeUser.isSet();
    }

    public Observable<AuthResult> loginWithFacebook(final LoginResult result) {
        final AccessToken accessToken = result.getAccessToken();
        // The callback is empty; the request is run later with executeAndWait and its response
        // handled inline in the async block.
        final GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

            }
        });

        final Bundle params = new Bundle();
        // Asks Graph for exactly the fields getFacebookData reads: id, both names, email and
        // picture.
        params.putString("fields", Strings.concat(",", Facebook.GraphApi.User.ID, Facebook.GraphApi.User.FIRST_NAME, Facebook.GraphApi.User.LAST_NAME, Facebook.GraphApi.User.EMAIL, Facebook.GraphApi.User.PICTURE));
        request.setParameters(params);

        // Async.toAsync(...).call() starts the work on the io scheduler immediately and returns an
        // Observable that emits the single AuthResult, replayed to each subscriber.
        Observable<AuthResult> process = Async.toAsync(new Func0<AuthResult>() {
            @Override
            public AuthResult call() {

                AuthResult loginResult;

                // the email permission is required, so a denial fails the login
                if (result.getRecentlyDeniedPermissions().contains(Facebook.Login.Permissions.EMAIL)) {
                    loginResult = new AuthResult(AuthResult.RESULT_ERROR, FacebookAuthResult.ERROR_EMAIL_PERMISSION_DENIED);
                    return loginResult;
                }

                // Waits on the network request, which the io scheduler allows without stalling the
                // caller.
                GraphResponse response = request.executeAndWait();
                FacebookRequestError error = response.getError();
                if (error == null) {
                    // User successfully logged in
                    Bundle data = getFacebookData(response.getJSONObject());

                    // The keys idFacebook and profileImageUrl must match the ones getFacebookData
                    // writes; any field it could not read comes back from the Bundle as null.
                    UserItem user = new UserItem.Builder()
                            .firstName(data.getString(GraphApi.User.FIRST_NAME))
                            .lastName(data.getString(GraphApi.User.LAST_NAME))
                            .email(data.getString(GraphApi.User.EMAIL))
                            .loginType(LoginType.FACEBOOK)
                            .profileId(data.getString("idFacebook"))
                            .profileImageUrl(data.getString("profileImageUrl"))
                            .countryIso(LocaleHelper.getCurrentLocale(applicationContext).getCountry())
                            .subscribedToNewsletter(false)
                            .authenticationToken(accessToken.getToken())
                            .build();

                    // setActiveUser only schedules its write, so the success result below can be
                    // emitted before the active user is stored.
                    userManager.addUser(user);
                    subscriptionRequestManager.add(user, true);
                    setActiveUser(user);

                    loginResult = new AuthResult(AuthResult.RESULT_SUCCESS, 0);

                } else {
                    // User errored
                    loginResult = new AuthResult(AuthResult.RESULT_ERROR, 0);
                }

                return loginResult;
            }
        }, Schedulers.io()).call();

        return applyOAuthProviderAuthErrorHandlers(process);
    }

    /**
     * Copies the Graph response into a Bundle. The id goes under idFacebook, names and email go
     * under their Graph keys only when present, and the image URL goes under profileImageUrl. A
     * JSONException is logged and the Bundle is returned with whatever was copied before it. A
     * response without id therefore yields an empty Bundle, and every Facebook-derived field of
     * the user becomes null.
     */
    private Bundle getFacebookData(JSONObject object) {

        Bundle bundle = new Bundle();
        try {
            String id = object.getString(GraphApi.User.ID);
            bundle.putString("idFacebook", id);

            if (object.has(GraphApi.User.FIRST_NAME)) {
                bundle.putString(GraphApi.User.FIRST_NAME, object.getString(GraphApi.User.FIRST_NAME));
            }
            if (object.has(GraphApi.User.LAST_NAME)) {
                bundle.putString(GraphApi.User.LAST_NAME, object.getString(GraphApi.User.LAST_NAME));
            }
            if (object.has(GraphApi.User.EMAIL)) {
                bundle.putString(GraphApi.User.EMAIL, object.getString(GraphApi.User.EMAIL));
            }

            if (object.has(GraphApi.User.PICTURE)) {
                JSONObject profilePic = object.getJSONObject(GraphApi.User.PICTURE);
                JSONObject data = profilePic.getJSONObject(GraphApi.Picture.DATA);
                String profilePicUrl = data.getString(GraphApi.ProfilePictureSource.URL);
                bundle.putString("profileImageUrl", profilePicUrl);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    public Observable<AuthResult> loginWithGoogle(final GoogleSignInResult result) {

        Observable<AuthResult> process = Async.toAsync(new Func0<AuthResult>() {
            @Override
            public AuthResult call() {

                AuthResult loginResult;

                if (result.isSuccess()) {
                    // fetch user's details
                    GoogleSignInAccount account = result.getSignInAccount();

                    String photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;

                    UserItem user = new UserItem.Builder()
                            .firstName(account.getGivenName())
                            .lastName(account.getFamilyName())
                            .email(account.getEmail())
                            .loginType(LoginType.GOOGLE)
                            .profileId(account.getId())
                            .profileImageUrl(photoUrl)
                            .countryIso(LocaleHelper.getCurrentLocale(applicationContext).getCountry())
                            .subscribedToNewsletter(false)
                            .authenticationToken(account.getIdToken())
                            .build();

                    userManager.addUser(user);
                    subscriptionRequestManager.add(user, true);
                    setActiveUser(user);

                    loginResult = new AuthResult(AuthResult.RESULT_SUCCESS, 0);
                } else {
                    // A failure counts as a cancellation only when the status code is 12501 and
                    // the network is connected. The same code while offline, or any other failed
                    // status, is reported as RESULT_ERROR, and either way the wrapper clears the
                    // active user.
                    if (result.getStatus().getStatusCode() == 12501 && ConnectivityUtil.isNetworkConnected(applicationContext)) {
                        loginResult = new AuthResult(AuthResult.RESULT_CANCELLED, 0);
                    } else {
                        loginResult = new AuthResult(AuthResult.RESULT_ERROR, 0);
                    }
                }

                return loginResult;
            }
        }, Schedulers.io()).call();

        return applyOAuthProviderAuthErrorHandlers(process);
    }

    /**
     * Both handlers call setActiveUser(null), which signs out of Facebook and Google and deletes
     * the stored user. They are attached to the returned Observable, so they run only when it is
     * subscribed, once per subscriber. A denied email permission also triggers this logout.
     */
    private Observable<AuthResult> applyOAuthProviderAuthErrorHandlers(Observable<AuthResult> observable) {
        // Ensure active user is not left behind if there is an error or non success result
        return observable
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setActiveUser(null);
                    }
                })
                .doOnNext(new Action1<AuthResult>() {
                    @Override
                    public void call(AuthResult loginResult) {
                        if (loginResult.result != AuthResult.RESULT_SUCCESS) {
                            setActiveUser(null);
                        }
                    }
                });
    }
}
