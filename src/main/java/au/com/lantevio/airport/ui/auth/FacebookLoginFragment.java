/*
 * Shows a Facebook sign-in button and turns the Facebook SDK's result into presenter calls and bus
 * events. A click starts the login from this fragment, and onActivityResult passes the result to
 * the CallbackManager. The callback registered in onCreate then starts the presenter's Facebook
 * login, logs a cancel, or flags an error for onResume. The presenter reports back through the
 * View methods, which reset the button and progress views and post events on the injected Bus.
 */
package au.com.lantevio.airport.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.auth.Facebook;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.ui.AirportFragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.otto.Bus;

import java.util.Arrays;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import timber.log.Timber;

/**
 * The Facebook sign-in button. Facebook's login activity reports back through onActivityResult;
 * a successful login is handed to the presenter, and its outcome is posted on the bus for
 * LoginActivity.
 */
@RequiresPresenter(OAuthLoginPresenter.class)
public class FacebookLoginFragment
        extends AirportFragment.NucleusFragment<OAuthLoginPresenter.View, OAuthLoginPresenter>
        implements OAuthLoginPresenter.View {

    /**
     * The activity's component must implement this; injectMembers casts to it so that eventBus
     * gets set.
     */
    public interface Injector {
        void inject(FacebookLoginFragment fragment);
    }

    /**
     * Null until injectMembers runs; each state method posts on it.
     */
    @Inject
    Bus eventBus;

    /**
     * A new instance is created in every onCreate and registered with the LoginManager singleton.
     * onActivityResult must pass results to this instance, or none of the callbacks fire.
     */
    private CallbackManager callbackManager;
    /**
     * Facebook reports in onActivityResult, before the activity resumes and listens on the bus,
     * so an error is passed on in onResume.
     */
    private boolean facebookErrorPending;
    private View signInButton;
    private View progress;

    public static FacebookLoginFragment newInstance() {
        return new FacebookLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The processing state is set before the presenter call, so the button is already
                // disabled while the presenter works. The presenter ends that state through
                // onAuthCompleted or onAuthError.
                onAuthProcessStateChanged(true);
                getPresenter().loginWithFacebook(loginResult);
            }

            @Override
            public void onCancel() {
                // A cancel posts nothing and changes no view, because the processing state was
                // never turned on for it.
                Timber.d("Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error, "Facebook login failed");
                // Nothing is posted here; the button stays enabled until onResume runs
                // onAuthError.
                facebookErrorPending = true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // signInButton and progress are set only here, so the state methods below need this view
        // to have been created.
        View view = inflater.inflate(R.layout.fragment_facebook_login, container, false);
        progress = view.findViewById(R.id.progress);
        signInButton = view.findViewById(R.id.button_sign_in_facebook);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email permission is required; UserAccount fails the login without it.
                LoginManager.getInstance().logInWithReadPermissions(FacebookLoginFragment.this,
                        Arrays.asList(Facebook.Login.Permissions.PUBLIC_PROFILE, Facebook.Login.Permissions.EMAIL));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before onAuthError so that a later resume does not report the same
        // error twice.
        if (facebookErrorPending) {
            facebookErrorPending = false;
            onAuthError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Throws ClassCastException unless the activity is a HasComponent whose component implements
     * Injector.
     */
    @Override
    protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    protected OAuthLoginPresenter.View viewInstance() {
        return this;
    }

    /**
     * While processing, the button is disabled and the progress indicator shows.
     */
    @Override
    public void onAuthProcessStateChanged(boolean processing) {
        signInButton.setEnabled(!processing);
        progress.setVisibility(processing ? View.VISIBLE : View.GONE);
        // The event carries no flag and is posted for both true and false, so a listener learns
        // only that the state changed.
        eventBus.post(new OAuthLoginPresenter.AuthProcessStateChangedEvent());
    }

    @Override
    public void onAuthCompleted(UserAccount.AuthResult authResult) {
        // A completion therefore posts two events in this order: AuthProcessStateChangedEvent,
        // then AuthCompletedEvent with the result.
        onAuthProcessStateChanged(false);
        eventBus.post(new AuthCompletedEvent(authResult));
    }

    @Override
    public void onAuthError() {
        // An error follows the same order: first the state-change event, then AuthErrorEvent.
        onAuthProcessStateChanged(false);
        eventBus.post(new OAuthLoginPresenter.AuthErrorEvent());
    }
}
