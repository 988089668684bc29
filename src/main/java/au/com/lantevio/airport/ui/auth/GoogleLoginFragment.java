/*
 * Shows a Google sign-in button and turns Google's sign-in result into app events. onCreate builds
 * a GoogleApiClient set up to request an id token and the email, and a tap starts Google's sign-in
 * activity under a fixed request code. When that code comes back, the fragment enters the
 * processing state and hands the parsed result to OAuthLoginPresenter, which reports back through
 * onAuthCompleted or onAuthError. Both of those leave the processing state first, then post their
 * outcome on the injected bus.
 */
package au.com.lantevio.airport.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.ui.AirportFragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

/**
 * The Google sign-in button. Google's sign-in activity reports back through onActivityResult; the
 * result is handed to the presenter, and its outcome is posted on the bus for LoginActivity.
 */
@RequiresPresenter(OAuthLoginPresenter.class)
public class GoogleLoginFragment
        extends AirportFragment.NucleusFragment<OAuthLoginPresenter.View, OAuthLoginPresenter>
        implements OAuthLoginPresenter.View {

    /**
     * Ties a returning result to the sign-in launch; onActivityResult passes any other request
     * code only to super.
     */
    private static final int REQUEST_CODE_SIGN_IN = 9001;

    public interface Injector {
        void inject(GoogleLoginFragment fragment);
    }

    @Inject
    Bus eventBus;

    private GoogleApiClient googleApiClient;
    private View signInButton;
    private View progress;

    public static GoogleLoginFragment newInstance() {
        return new GoogleLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same options UserAccount uses when it signs out, so the id token is for the app's
        // OAuth client.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_oauth2_client_id))
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_login, container, false);
        progress = view.findViewById(R.id.progress);
        signInButton = view.findViewById(R.id.button_sign_in_google);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), REQUEST_CODE_SIGN_IN);
            }
        });
        return view;
    }

    /**
     * Every sign-in result, cancelled ones included, goes to the presenter, which tells them apart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            // Enters the processing state before the presenter runs, so the button stays disabled
            // until onAuthCompleted or onAuthError resets it.
            onAuthProcessStateChanged(true);
            getPresenter().loginWithGoogle(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }
    }

    /**
     * Needs the host activity to implement HasComponent and its component to implement Injector;
     * otherwise a cast throws ClassCastException.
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
        // signInButton and progress are assigned in onCreateView, so this needs the view to exist.
        signInButton.setEnabled(!processing);
        progress.setVisibility(processing ? View.VISIBLE : View.GONE);
        // Posted on every change, both entering and leaving processing.
        eventBus.post(new OAuthLoginPresenter.AuthProcessStateChangedEvent());
    }

    @Override
    public void onAuthCompleted(UserAccount.AuthResult authResult) {
        // Leaving processing first means an AuthProcessStateChangedEvent is posted before the
        // AuthCompletedEvent.
        onAuthProcessStateChanged(false);
        eventBus.post(new AuthCompletedEvent(authResult));
    }

    @Override
    public void onAuthError() {
        // Same order as onAuthCompleted: the state-change event comes before AuthErrorEvent.
        onAuthProcessStateChanged(false);
        eventBus.post(new OAuthLoginPresenter.AuthErrorEvent());
    }
}
