/*
 * Shows one saved parking entry, chosen by the UUID in the launch intent, in a
 * WhereIParkedFragment that fills the whole content area. onCreate finishes at once when the UUID
 * is missing. Otherwise it registers on the scoped bus, so an OnEditFinishedEvent closes the
 * activity. The up button returns to the parent activity. The Dagger component is built from the
 * application component plus an ActivityModule.
 */
package au.com.lantevio.airport.ui.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;

import com.squareup.otto.Subscribe;

import timber.log.Timber;

public final class WhereIParkedDetailActivity extends AirportActivity<WhereIParkedDetailActivity.WhereIParkedDetailComponent> {

    /**
     * The key is qualified with the app's package so it cannot clash with extras that use plain
     * names.
     */
    public static final String EXTRA_UUID = "au.com.lantevio.airport.intent.EXTRA_UUID";

    /**
     * Callers build the launch intent here, so the UUID that onCreate requires is always placed
     * under EXTRA_UUID.
     */
    public static Intent createIntent(Context context, String uuid) {
        return new Intent(context, WhereIParkedDetailActivity.class)
                .putExtra(EXTRA_UUID, uuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the up button to navigate to the parent.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        // When the UUID is missing, the error is logged and the activity closes; no fragment is
        // added and the bus is never registered.
        if (uuid == null) {
            Timber.e("%s was not specified", EXTRA_UUID);
            finish();
        } else {
            // Registering here lets onFinishedEditing receive OnEditFinishedEvent posts while the
            // entry is shown.
            scopedBus.register(this);

            // On recreation the restored fragment is already in place, so the loading fragment is
            // added only once, even though the UUID is read from the intent again each time.
            if (getFragmentManager().findFragmentById(android.R.id.content) == null) {
                getFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, WhereIParkedFragment.newLoadItemInstance(uuid))
                        .commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // NavUtils.navigateUpFromSameTask goes to the parent activity declared for this one
            // instead of simply finishing, so up leads to the parent even when this screen was not
            // opened from it.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * This method is called through the bus rather than directly, which is why the
     * unused-declaration warning is suppressed; finishing the edit ends this screen.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void onFinishedEditing(WhereIParkedFragment.OnEditFinishedEvent e) {
        finish();
    }

    @Override
    protected WhereIParkedDetailComponent createComponent() {
        return DaggerWhereIParkedDetailActivity_WhereIParkedDetailComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    public interface WhereIParkedDetailComponent extends AbstractActivityComponent {
        void inject(WhereIParkedDetailActivity activity);
    }
}
