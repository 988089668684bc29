/*
 * Feedback screen inside the navigation-drawer activity, offering two buttons: one opens the app's
 * Google Play page and one starts an email with a fixed address, subject and body. Each click is
 * logged through the tracker. A Dagger component built from the application component and an
 * ActivityModule injects the Picasso instance, which loads the feedback image. The layout is
 * inflated into the drawer's content frame and bound with ButterKnife, and the options menu adds
 * an item that opens the attributions dialog.
 */
package au.com.lantevio.airport.ui.about;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.util.Intents;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Inject;

/**
 * Activity to display feedback screen for the user.
 */
public final class FeedbackActivity extends NavDrawerActivity<FeedbackActivity.FeedbackComponent> {

    @PerActivity
    @Component(
            dependencies = ApplicationComponent.class,
            modules = ActivityModule.class
    )
    public interface FeedbackComponent extends AbstractNavDrawerComponent {
        void inject(FeedbackActivity feedbackActivity);
    }

    @Inject Picasso picasso;

    @InjectView(R.id.button_application_feedback) protected Button buttonAppFeedback;
    @InjectView(R.id.button_email_feedback) protected Button buttonEmailFeedback;

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        // Inflating with attachToRoot true adds the layout to contentFrame and returns
        // contentFrame itself, from which ButterKnife then binds the buttons.
        final View self = getLayoutInflater().inflate(R.layout.activity_feedback, contentFrame, true);
        ButterKnife.inject(this, self);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getApplicationContext();

        // These listeners need the buttons to have been bound by initialiseContentFrameViews
        // before this point, or the calls would hit null fields.
        buttonAppFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Intents.createGooglePlayAppIntent(context));
                tracker.trackEvent("Feedback", "App Feedback");
            }
        });
        buttonEmailFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                startActivity(Intents.createSendEmailIntent("appfeedback@airport.example",
                        resources.getString(R.string.feedback_email_subject),
                        resources.getString(R.string.feedback_email_content)));
                tracker.trackEvent("Feedback", "Email Airport Feedback");
            }
        });

        // Picasso loads the drawable resource into the image view, which is found by id rather
        // than bound by ButterKnife.
        picasso.load(R.drawable.img_feedback).into((ImageView) findViewById(R.id.image_feedback));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is inflated first and the feedback items are added after it; returning
        // true lets the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            case R.id.action_attributions:
                AttributionsDialogFragment.showAttributionsDialog(this);
                handled = true;
                break;

            default:
                // Any other item falls through to the drawer activity's handling.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected FeedbackComponent createComponent() {
        // Builds the component from the application-wide component plus an ActivityModule for this
        // activity; injectMembers then uses it.
        return DaggerFeedbackActivity_FeedbackComponent
                .builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }
}
