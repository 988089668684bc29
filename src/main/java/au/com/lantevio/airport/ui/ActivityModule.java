/*
 * Supplies per-activity objects derived from the single wrapped activity: the activity itself, the
 * same instance as a Context, its fragment manager and a switchable coordinator for it.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import au.com.lantevio.airport.view.ManagedSwitchableCoordinator;
import au.com.lantevio.airport.view.SwitchableCoordinator;

public final class ActivityModule {
    private final Activity instance;

    public ActivityModule(Activity instance) {
        this.instance = instance;
    }

    Activity provideActivity() {
        return instance;
    }

    /**
     * Returns the activity, so the Context is activity-scoped and not the application context.
     */
    Context provideContext() {
        return instance;
    }

    FragmentManager provideFragmentManager() {
        return instance.getFragmentManager();
    }

    SwitchableCoordinator provideSwitchableCoordinator() {
        return ManagedSwitchableCoordinator.forActivity(instance);
    }
}
