/*
 * Shows the signed-in user's name, email, profile picture and login provider, and lets them change
 * the newsletter opt-in, save it, skip to home or log out. Views are bound into the content frame,
 * and a presenter is driven through a delegate that follows each lifecycle callback. The presenter
 * answers through onCurrentUser and onUpdateCompleted. A boolean intent extra picks the variant:
 * the post-login variant shows Skip and hides the logout block, and the standard variant does the
 * reverse. Navigator and Picasso arrive through the Dagger component built in createComponent.
 */
package au.com.lantevio.airport.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.cms.NodeIds;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.airport.protos.LoginType;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.Navigator;
import au.com.lantevio.airport.ui.SubscribeToNewsletterSettings;
import au.com.lantevio.airport.ui.content.node.NodeLinkTagHandler;
import au.com.lantevio.airport.ui.content.node.NodeSpan;
import au.com.lantevio.airport.ui.content.node.NodeWebViewActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;
import au.com.lantevio.airport.util.time.WallTime;

import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;
import nucleus.manager.PresenterManager;

/**
 * Activity that allows the user to view and edit items of their details such as e-news subscription
 * status. This activity can be used as the initial 'My Details' screen which is shown immediately
 * after logging in order to determine if the user is to opt-in to subscribing to e-news.
 */
@RequiresPresenter(MyDetailsPresenter.class)
public class MyDetailsActivity extends NavDrawerActivity<MyDetailsActivity.MyDetailsComponent> implements
        MyDetailsPresenter.View{

    /**
     * Key for the boolean extra. onCreate reads it with a default of false, so an intent without
     * it opens the standard page.
     */
    public static final String EXTRA_INITIAL_LOAD = "au.com.lantevio.airport.intent.EXTRA_INITIAL_LOAD";

    /**
     * Returns an intent that will launch this activity.
     *
     * @param context The context to use when constructing the {@code Intent}.
     * @param onInitialLoad {@code true} if the the activity is being shown immediately after login
     *                      or {@code false} to show the standard version of the user details page.
     * @return Intent that can be used to launch MyDetailsActivity.
     */
    public static Intent createIntent(final Context context, final boolean onInitialLoad) {
        final Intent intent = new Intent(context, MyDetailsActivity.class);
        intent.putExtra(EXTRA_INITIAL_LOAD, onInitialLoad);
        return intent;
    }

    // Views are bound by MyDetailsActivity$$ViewInjector.
    TextView nameTextView;
    TextView emailTextView;
    TextView receiveNewsletterTextView;
    CheckedTextView receiveNewsletterCheckBox;
    Button skipButton;
    LinearLayout logoutLayout;
    Button saveButton;

    TextView loggedInTextView;
    Button logoutButton;

    @Inject
    protected Navigator navigator;
    protected ImageView userProfileImage;

    @Inject
    Picasso picasso;

    /**
     * Built during field initialisation, before onCreate runs. The factory is keyed on getClass(),
     * so the presenter is resolved for the runtime class of this activity.
     */
    private NucleusDelegate<MyDetailsPresenter.View, MyDetailsPresenter> nucleus = new
            NucleusDelegate<>(PresenterManager.getInstance(), DaggerPresenterFactory
            .fromViewClass(BneApplication.applicationComponent().presentersComponent(), getClass()));
    private boolean onInitialLoad;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved bundle to the delegate so it can restore what onSaveInstanceState
        // stored for the presenter.
        nucleus.create(this, savedInstanceState);

        onInitialLoad = getIntent().getBooleanExtra(EXTRA_INITIAL_LOAD, false);
        // These calls dereference bound views, so binding must already have happened by this point
        // or they throw.
        skipButton.setVisibility(onInitialLoad ? View.VISIBLE : View.GONE);
        // Exactly one of the two is visible. Initial load shows Skip only, and the standard page
        // shows the logout block only.
        logoutLayout.setVisibility(onInitialLoad ? View.GONE : View.VISIBLE);
    }

    @Override protected void initialiseContentFrameViews(final FrameLayout contentFrame) {
        // attachToRoot is true, so the layout is added to contentFrame and the returned view is
        // the frame itself, which ButterKnife then searches.
        final View contentView = getLayoutInflater().inflate(R.layout.activity_my_details,
                contentFrame, true);
        ButterKnife.inject(this, contentView);

        // Must run after injection because it writes to receiveNewsletterTextView.
        setupNewsletterPromptAndLink(contentView);

        receiveNewsletterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // A CheckedTextView does not flip its own state on click, so the listener toggles
                // it. Any click enables Save, even one that returns to the original value.
                receiveNewsletterCheckBox.setChecked(!receiveNewsletterCheckBox.isChecked());
                saveButton.setEnabled(true);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one
                // included, so Back from home cannot return here.
                final Intent intent = new Intent().setClass(getApplicationContext(), HomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // The request runs asynchronously. On the post-login path, the prompt is marked
                // not to show again and navigation to home happens at once, without waiting for
                // the result.
                nucleus.getPresenter().updateDetails(receiveNewsletterCheckBox.isChecked());
                if(onInitialLoad) {
                    new SubscribeToNewsletterSettings(MyDetailsActivity.this, WallTime.SYSTEM).setDontShow(true);
                    navigator.navigateOnTask(R.id.text_home);
                }
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // Clears the active user first. onCurrentUser ignores the resulting null, so the
                // old details stay on screen under the login page. This activity is not finished
                // here.
                nucleus.getPresenter().logout();
                startActivity(LoginActivity.createIntent(MyDetailsActivity.this, false));
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        nucleus.resume();
    }

    @Override protected void onPause() {
        super.onPause();
        nucleus.pause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        nucleus.destroy();
    }

    @Override protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        nucleus.save(outState);
    }

    @Override public void onCurrentUser(final UserItem activeUser) {
        // Logout records a null user; the page keeps what it shows.
        if (activeUser == null) {
            return;
        }
        // The two names are joined with one space, and a null part prints as the word null.
        nameTextView.setText(String.format("%s %s", activeUser.firstName, activeUser.lastName));
        emailTextView.setText(activeUser.email);
        // Any login type other than FACEBOOK is labelled Google.
        loggedInTextView.setText(getString(R.string.logged_in_prompt,
                activeUser.loginType.equals(LoginType.FACEBOOK) ? "Facebook" : "Google"));

        if(TextUtils.isEmpty(activeUser.profileImageUrl)) {
            // Cancelling stops an earlier load, for example of a previous user's picture, from
            // filling the hidden view later.
            picasso.cancelRequest(userProfileImage);
            userProfileImage.setVisibility(View.GONE);
        } else {
            userProfileImage.setVisibility(View.VISIBLE);
            picasso.load(activeUser.profileImageUrl).into(userProfileImage);
        }
        // Overwrites any unsaved toggle whenever the presenter pushes a user, including after the
        // background refresh of the subscription flag.
        receiveNewsletterCheckBox.setChecked(activeUser.subscribedToNewsletter);
    }

    @Override public void onUpdateCompleted(boolean success) {
        // Only success or failure is reported; the failure message carries no detail.
        Toast.makeText(this, success ? getString(R.string.message_subscription_preferences_updated)
                : getString(R.string.error_subscription_preferences_updated),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Phrase fills the node_id placeholder of the sign-up string with the privacy node id before
     * the result is parsed as HTML.
     */
    private void setupNewsletterPromptAndLink(View contentView) {
        // Configure the onscreen newsletter opt-in text with a link to its content node.
        final CharSequence receiveNewsletterTextWithoutLinks = Phrase.from(contentView,
                R.string.text_sign_up).put("node_id", NodeIds.PRIVACY).format();
        // Automatic linkification is off so it does not act on the text; only the spans from the
        // HTML parse are links.
        receiveNewsletterTextView.setAutoLinkMask(0);
        // Html.fromHtml passes tags it does not know to NodeLinkTagHandler. Its listener opens the
        // clicked node id in a blue-themed web view.
        receiveNewsletterTextView.setText(Html.fromHtml(receiveNewsletterTextWithoutLinks.toString(), null, new
                NodeLinkTagHandler(new NodeSpan.OnNodeLinkClickListener() {

                    @Override public void onNodeLinkClick(final int nodeId) {
                        startActivity(NodeWebViewActivity.createIntent(MyDetailsActivity.this,
                                R.style.BlueTheme, nodeId));
                    }
                })));
        // Without a LinkMovementMethod the spans are drawn, but taps on them do nothing.
        receiveNewsletterTextView.setMovementMethod(new LinkMovementMethod());
    }
        @Override protected MyDetailsComponent createComponent() {
        // Combines the application-wide component with an ActivityModule bound to this activity.
        return DaggerMyDetailsActivity_MyDetailsComponent.builder()
                .applicationComponent(BneApplication.applicationComponent()).activityModule
                        (new ActivityModule(this)).build();
    }

    @Override protected void injectMembers() {
        // Fills the @Inject fields, navigator and picasso among them, from this activity's
        // component.
        getComponent().inject(this);
    }

    /**
     * Activity-scoped component; its inject method is what injectMembers calls.
     */
    @PerActivity
    public interface MyDetailsComponent extends AbstractNavDrawerComponent {

        void inject(MyDetailsActivity activity);
    }
}
