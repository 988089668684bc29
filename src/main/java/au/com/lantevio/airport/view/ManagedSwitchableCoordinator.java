/*
 * Keeps one SwitchableCoordinator per activity and ties its timer to that activity through
 * application-wide lifecycle callbacks. A coordinator starts when first requested, pauses and
 * resumes with its activity, and is paused and dropped when the activity is destroyed. init must
 * run once with the application for any of this tracking to happen; without it, coordinators from
 * forActivity keep ticking because nothing pauses them. All state is static and shared across the
 * process.
 */
package au.com.lantevio.airport.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;

import au.com.lantevio.airport.util.Maps;

import timber.log.Timber;

public final class ManagedSwitchableCoordinator {
    /**
     * Tick period in milliseconds for each new coordinator, so registered switchables advance
     * every 5000 ms, or five seconds.
     */
    private static final long INTERVAL = 5000;

    private static Application application;

    /**
     * Keyed by activity instance. Entries leave only in onActivityDestroyed, which is what stops
     * this static map from holding destroyed activities.
     */
    private static SimpleArrayMap<Activity, SwitchableCoordinator> coordinators = Maps.newSimpleArrayMap();


    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // No op.
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // No op.
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Activities that never called forActivity have no entry and are skipped here and in
            // onActivityPaused.
            SwitchableCoordinator coordinator = coordinators.get(activity);
            if (coordinator != null) {
                coordinator.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            SwitchableCoordinator coordinator = coordinators.get(activity);
            if (coordinator != null) {
                coordinator.pause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // No op.
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // No op.
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing the entry and pausing it stops the timer and forgets the coordinator, so a
            // later forActivity call starts a fresh one.
            SwitchableCoordinator coordinator = coordinators.remove(activity);
            if (coordinator != null) {
                coordinator.pause();
            }
        }
    };

    public static void init(Application application) {
        // A second call keeps the first application and does not register the callbacks again.
        if (ManagedSwitchableCoordinator.application != null) {
            Timber.d("Ignoring duplicate application registration");
        } else {
            ManagedSwitchableCoordinator.application = application;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public static SwitchableCoordinator forActivity(Activity activity) {
        SwitchableCoordinator coordinator = coordinators.get(activity);
        if (coordinator == null) {
            // It starts at once rather than waiting for a resume callback that may already have
            // passed. resume does nothing while the coordinator is running, so a later
            // onActivityResumed is harmless.
            coordinator = new SwitchableCoordinator(INTERVAL);
            coordinators.put(activity, coordinator);
            // Start the new coordinator.
            coordinator.resume();
        }
        return coordinator;
    }

}
