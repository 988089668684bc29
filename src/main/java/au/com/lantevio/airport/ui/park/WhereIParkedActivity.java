/*
 * Hosts the parking screen under the navigation drawer. onCreate places a WhereIParkedFragment for
 * a new draft into the content frame. createComponent builds the Dagger component from the
 * application component and an ActivityModule, and injectMembers uses that component to inject the
 * activity.
 */
package au.com.lantevio.airport.ui.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;

public final class WhereIParkedActivity extends NavDrawerActivity<WhereIParkedActivity.WhereIParkedComponent> {

    public static Intent createIntent(Context context) {
        return new Intent(context, WhereIParkedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a configuration change the fragment manager restores the existing fragment, so a
        // draft fragment is added only when the frame is empty. Without this check a fresh draft
        // would replace the restored one.
        if (getFragmentManager().findFragmentById(R.id.content_frame) == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, WhereIParkedFragment.newDraftItemInstance())
                    .commit();
        }
    }

    @Override
    protected WhereIParkedComponent createComponent() {
        return DaggerWhereIParkedActivity_WhereIParkedComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    public interface WhereIParkedComponent extends AbstractNavDrawerComponent {
        void inject(WhereIParkedActivity activity);
    }
}
