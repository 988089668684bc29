/*
 * Runs third-party sign-in for the login screen. Facebook and Google results are each handed to
 * the user account, and the authentication observable it returns runs on an io thread and is
 * observed on the main thread. A completed result goes to onAuthCompleted, and any error goes to
 * onAuthError.
 */
package au.com.lantevio.airport.ui.auth;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A {@code OAuthLoginPresenter} used to authenticate a user via a third party OAuth workflow.
 */
public class OAuthLoginPresenter extends AsyncRxPresenter<OAuthLoginPresenter.View> {

    public interface View {
        void onAuthProcessStateChanged(final boolean processing);

        void onAuthCompleted(final UserAccount.AuthResult authResult);

        void onAuthError();
    }

    public static class AuthErrorEvent {}

    public static class AuthProcessStateChangedEvent {}

    protected final UserAccount userAccount;

    public OAuthLoginPresenter(final UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public void loginWithFacebook(final LoginResult loginResult) {
        subscribeToLoginProcess(userAccount.loginWithFacebook(loginResult));
    }

    public void loginWithGoogle(final GoogleSignInResult googleSignInResult) {
        subscribeToLoginProcess(userAccount.loginWithGoogle(googleSignInResult));
    }

    /**
     * Both login methods share this pipeline, so a change here affects Facebook and Google alike.
     */
    private void subscribeToLoginProcess(
            final Observable<UserAccount.AuthResult> registrationResultObservable
    ) {
        // subscribeOn moves the account's login work off the caller's thread; results and errors
        // both come back on the main thread.
        registrationResultObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UserAccount.AuthResult>deliverWithUnsubscribe())
                .subscribe(new Action1<UserAccount.AuthResult>() {
                    @Override
                    public void call(final UserAccount.AuthResult authResult) {
                        getView().onAuthCompleted(authResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // The throwable is dropped, so the view learns only that sign-in failed.
                        getView().onAuthError();
                    }
                });
    }
}
