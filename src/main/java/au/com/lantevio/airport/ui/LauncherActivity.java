package au.com.lantevio.airport.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.track.TrackingOperationQueue;

import dagger.Lazy;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Purpose is to redirect to an appropriate screen depending on
 * app state, either by forwarding a springboard target intent or by
 * delegating the startup navigation to the Navigator.
 */
public class LauncherActivity extends AirportActivity<LauncherActivity.LauncherComponent>{

    private static final String EXTRA_SPRINGBOARD = "au.com.lantevio.airport.intent.launcher.EXTRA_SPRINGBOARD";
    private static final String EXTRA_TARGET = "au.com.lantevio.airport.intent.launcher.EXTRA_TARGET";
    private static final String EXTRA_TOKEN = "au.com.lantevio.airport.intent.launcher.EXTRA_TOKEN";
    /**
     * Made once per process and put in each springboard intent, so a target is started only from
     * an intent that this app made, and another app cannot open this app's screens through it.
     */
    private static final String SPRINGBOARD_TOKEN = UUID.randomUUID().toString();

    /**
     * Creates a springboard intent to this launcher screen that will then redirect to the supplied {@code target} if
     * supplied. If {@code target} is null then the launcher simply finishes.
     *
     * @param context the context
     * @param target the target intent, or null if not required
     * @return the created intent
     */
    public static Intent createSpringboardIntent(Context context, Intent target) {
        return new Intent(context, LauncherActivity.class).putExtra(EXTRA_SPRINGBOARD, true)
            .putExtra(EXTRA_TARGET, target).putExtra(EXTRA_TOKEN, SPRINGBOARD_TOKEN);
    }

    /**
     * Creates a task stack with a springboard launch of this activity followed by the supplied {@code intent}
     */
    public static TaskStackBuilder createLauncherTaskStack(Context context, Intent intent) {
        return TaskStackBuilder.create(context)
            .addNextIntent(new Intent(context, LauncherActivity.class).putExtra(EXTRA_SPRINGBOARD, true))
            .addNextIntent(intent);
    }

    @Inject
    Lazy<Navigator> navigator;

    @Inject
    Lazy<TrackingOperationQueue> flightTrackingOperationQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra(EXTRA_SPRINGBOARD, false)) {
            // a springboard request, just launch the target intent
            // if supplied
            Intent targetIntent = getIntent().getParcelableExtra(EXTRA_TARGET);
            if (targetIntent != null && SPRINGBOARD_TOKEN.equals(getIntent().getStringExtra(EXTRA_TOKEN))) {
                startActivity(targetIntent);
                // don't animate the transition
                overridePendingTransition(0, 0);
            }
        } else {
            // not springboard, then treat as normal launcher trigger
            // clear any state we might want to wipe
            NavDrawerPresenter.clearSharedState();
            // perform startup
            flightTrackingOperationQueue.get()
                .add(new TrackFlightOp.Builder().op(TrackFlightOp.Op.CHECK_SERVER).build());
            navigator.get().navigateStartupReplacingTask();
        }

        // request all permissions together up front
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE, Manifest.permission.ACCESS_FINE_LOCATION},
                200);

        finish();
    }

    @Override
    protected LauncherComponent createComponent() {
        return DaggerLauncherActivity_LauncherComponent.builder().applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    public interface LauncherComponent extends AbstractActivityComponent {
        void inject(LauncherActivity launcherActivity);
    }
}
