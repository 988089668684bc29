/*
 * Base activity that builds its component and injects members in onCreate, so a subclass's
 * onCreate can use scopedBus and tracker once super returns. It resumes and pauses the scoped bus
 * with the activity and registers the window with ViewServer. It intercepts startActivity and
 * shows a not-supported toast instead of launching when Intents.canStartActivity rejects the
 * intent.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.ScopedBus;

import com.android.debug.hv.ViewServer;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AirportActivity<Component extends AbstractActivityComponent> extends Activity
    implements HasComponent<Component> {

    @Inject
    protected ScopedBus scopedBus;
    @Inject
    protected AppTracker tracker;
    protected Component component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist before injection: LauncherActivity's injectMembers calls
        // getComponent().inject(this), which would fail on a null component if these two lines
        // were swapped.
        component = createComponent();
        injectMembers();
        ViewServer.get(this).addWindow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scopedBus.resume();
        ViewServer.get(this).setFocusedWindow(this);
    }

    @Override
    protected void onPause() {
        // The bus is paused before super.onPause, the reverse of onResume's order.
        scopedBus.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewServer.get(this).removeWindow(this);
    }

    @Override
    public void startActivity(Intent intent) {
        if (Intents.canStartActivity(intent, this)) { // canonical case, just start it
            super.startActivity(intent);
        } else { // fallback log error and embellish with Toast
            Timber.d("Intercepted unhandled startActivity for intent: %s", intent);
            Toast.makeText(this, getString(R.string.alert_action_not_supported_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passing true skips the check, so an intent that no activity can handle reaches the platform,
     * which can throw ActivityNotFoundException.
     */
    public void startActivity(Intent intent, boolean ignoreUnsupportedAction) {
        if (ignoreUnsupportedAction) {
            // use super class start if we explicitly want no intercept
            super.startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public Component getComponent() {
        return component;
    }

    protected abstract Component createComponent();
    protected abstract void injectMembers();
}
