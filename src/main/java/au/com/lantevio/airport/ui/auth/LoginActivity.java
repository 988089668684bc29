/*
 * Presents the social sign-in screen: it hosts Facebook and Google login fragments, listens on an
 * activity-scoped bus for their outcome and sends the user onward. onCreate uses noButton and
 * skipButton right after super.onCreate, so initialiseContentFrameViews must already have bound
 * them by then. A successful sign-in opens MyDetailsActivity the first time and HomeActivity
 * afterwards, and a failure opens an error dialog. createComponent builds the Dagger component
 * that injectMembers uses to fill the tracker and the three sign-in preferences.
 */
package au.com.lantevio.airport.ui.auth;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.cms.NodeIds;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.prefs.BooleanPreference;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.common.ErrorDialogFragment;
import au.com.lantevio.airport.ui.content.node.NodeLinkTagHandler;
import au.com.lantevio.airport.ui.content.node.NodeSpan;
import au.com.lantevio.airport.ui.content.node.NodeWebViewActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;
import au.com.lantevio.airport.util.ConnectivityUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class LoginActivity extends NavDrawerActivity<LoginActivity.LoginComponent> {

    /**
     * Intent extra that says whether the screen was opened at app start; onCreate reads it with
     * false as the default.
     */
    public static final String EXTRA_INVOKED_ON_STARTUP = "au.com.lantevio.airport.intent.EXTRA_INVOKED_ON_STARTUP";

    /**
     * Passing true shows the no button and hides skip; passing false does the reverse.
     */
    public static Intent createIntent(Context context, boolean invokedOnStartup) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_INVOKED_ON_STARTUP, invokedOnStartup);
        return intent;
    }

    @InjectView(R.id.link_privacy_information) TextView privacyInformationTextView;
    @InjectView(R.id.button_no_thanks) Button noButton;
    @InjectView(R.id.button_skip) Button skipButton;

    @Inject
    protected AppTracker tracker;

    /**
     * Set to false by the no button and by every successful sign-in.
     */
    @Inject
    BooleanPreference showSignInScreen;

    /**
     * Chooses between the details screen and home after a successful sign-in; set to true once the
     * details screen has been launched.
     */
    @Inject
    BooleanPreference hasSignedInBefore;

    /**
     * Set by the skip button to the current time plus 24 hours.
     */
    @Inject
    DateTimePreference showSignInScreenDate;

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        // With attachToRoot true the layout is added to contentFrame and contentFrame itself is
        // returned, so ButterKnife searches it for the fields that the link setup and listeners
        // below need.
        View targetView = getLayoutInflater().inflate(R.layout.activity_login, contentFrame, true);
        ButterKnife.inject(this, targetView);
        setupPrivacyFaqsLink(targetView);

        // Declining turns showSignInScreen off before leaving for home.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showSignInScreen.set(false);
                navigateToHome();
            }
        });

        // Skipping leaves showSignInScreen as it is and only stores a time 24 hours ahead.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showSignInScreenDate.set(DateTime.now().plusHours(24));
                navigateToHome();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets the @Subscribe methods below receive the auth events posted during
        // sign-in.
        scopedBus.register(this);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Fragments are added only to empty containers, so after recreation the fragments the
        // FragmentManager restored are kept rather than duplicated.
        if (fm.findFragmentById(R.id.layout_facebook_login) == null) {
            ft.add(R.id.layout_facebook_login, FacebookLoginFragment.newInstance());
        }

        if (fm.findFragmentById(R.id.layout_google_login) == null) {
            ft.add(R.id.layout_google_login, GoogleLoginFragment.newInstance());
        }

        ft.commit();

        // Without the extra the screen acts as if not opened on startup: skip is shown and no is
        // hidden.
        boolean invokedOnStartup = getIntent().getBooleanExtra(EXTRA_INVOKED_ON_STARTUP, false);
        noButton.setVisibility(invokedOnStartup ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(invokedOnStartup ? View.GONE : View.VISIBLE);
    }

    private void setupPrivacyFaqsLink(View targetView) {
        // Phrase fills the node_id placeholder of the string resource with the privacy node id,
        // giving HTML whose node links NodeLinkTagHandler handles, calling back with the node id
        // to open it in a web view.
        String privacyHtml = Phrase.from(targetView, R.string.link_privacy_information).put("node_id", NodeIds.PRIVACY_SOCIAL_SIGN_IN).format().toString();
        // A mask of 0 stops the TextView from linkifying the text itself, leaving only the spans
        // built from the HTML.
        privacyInformationTextView.setAutoLinkMask(0);
        privacyInformationTextView.setText(Html.fromHtml(privacyHtml, null, new NodeLinkTagHandler(new NodeSpan.OnNodeLinkClickListener() {
            @Override public void onNodeLinkClick(int nodeId) {
                startActivity(NodeWebViewActivity.createIntent(LoginActivity.this,
                        R.style.BlueTheme, nodeId));
            }
        })));
        // Without a LinkMovementMethod the clickable spans would not respond to taps.
        privacyInformationTextView.setMovementMethod(new LinkMovementMethod());
    }

    @Subscribe
    public void onAuthProcessStateChanged(
            OAuthLoginPresenter.AuthProcessStateChangedEvent event) {
    }

    @Subscribe
    public void onAuthError(OAuthLoginPresenter.AuthErrorEvent event) {
        // The message is picked by connectivity when the error arrives: one text while a network
        // is connected and another when none is available.
        ErrorDialogFragment.show(getFragmentManager(), "ERROR", R.string.error_couldnt_sign_in,
                ConnectivityUtil.isNetworkConnected(getApplicationContext()) ?
                        getString(R.string.error_network_conversion) :
                        getString(R.string.error_network_unavailable));
    }

    @Subscribe
    public void onAuthCompleted(AuthCompletedEvent event) {
        // Result values other than success and error fall through with no action.
        switch (event.authResult.result) {
            // success
            case UserAccount.AuthResult.RESULT_SUCCESS:
                // On the first successful sign-in the details screen opens in a cleared task with
                // true passed to createIntent, and hasSignedInBefore is set afterwards so later
                // sign-ins go straight home.
                if (hasSignedInBefore.get()) {
                    navigateToHome();
                } else {
                    Intent activityIntent = MyDetailsActivity.createIntent(this, true)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(activityIntent);
                    hasSignedInBefore.set(true);
                }
                // Runs after both branches, so any successful sign-in leaves showSignInScreen
                // false.
                showSignInScreen.set(false);
                break;
            // failure
            case UserAccount.AuthResult.RESULT_ERROR:
                // Only the email permission error gets its own message; any other error code gets
                // the same connectivity-based message as onAuthError.
                switch (event.authResult.error) {
                    // e-mail permission was denied
                    case UserAccount.FacebookAuthResult.ERROR_EMAIL_PERMISSION_DENIED:
                        ErrorDialogFragment.show(getFragmentManager(), "ERROR", R.string.error_couldnt_sign_in,
                                getString(R.string.error_email_permission_denied));
                        break;
                    default:
                        ErrorDialogFragment.show(getFragmentManager(), "ERROR", R.string.error_couldnt_sign_in,
                                ConnectivityUtil.isNetworkConnected(getApplicationContext()) ?
                                        getString(R.string.error_network_conversion) :
                                        getString(R.string.error_network_unavailable));
                        break;
                }
                break;
        }
    }

    private void navigateToHome() {
        // NEW_TASK together with CLEAR_TASK finishes this activity and the rest of its task, so
        // pressing back on home does not return to sign-in.
        Intent activityIntent = new Intent().setClass(this, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(activityIntent);
    }

    @Override
    protected LoginComponent createComponent() {
        // The component combines the application component with an ActivityModule for this
        // activity and is what injectMembers uses.
        return DaggerLoginActivity_LoginComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    /**
     * The component also extends both fragment injector interfaces, so the login fragments can be
     * injected from this activity's component.
     */
    @PerActivity
    public interface LoginComponent extends
            AbstractNavDrawerComponent,
            FacebookLoginFragment.Injector,
            GoogleLoginFragment.Injector {
        void inject(LoginActivity activity);
    }
}
