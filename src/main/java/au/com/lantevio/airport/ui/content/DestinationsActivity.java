/*
 * Shows the destinations list for one region taken from the launching intent. The title is chosen
 * by region, and the list fragment is added only if the content frame is empty. A subscriber on
 * the scoped bus opens the place detail screen when the list reports a selection. The Dagger
 * component combines the nav-drawer bindings with the list fragment's injector.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportIntents;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.content.places.PlaceDetailActivity;

import com.squareup.otto.Subscribe;

public final class DestinationsActivity extends NavDrawerActivity<DestinationsActivity.DestinationsComponent> {

    public static Intent createIntent(Context context, String region) {
        Intent intent = new Intent(context, DestinationsActivity.class);
        // onCreate reads this extra back through AirportIntents.extractAndValidateRegionExtra.
        intent.putExtra("au.com.lantevio.airport.intent.EXTRA_REGION", region);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String region = AirportIntents.extractAndValidateRegionExtra(getIntent());

        // Any other region keeps the activity's default title.
        switch (region) {
            case "australia":
                setTitle(R.string.menu_explore_australia);
                break;
            case "queensland":
                setTitle(R.string.menu_explore_queensland);
                break;
            case "brisbane":
                setTitle(R.string.menu_explore_brisbane);
                break;
        }

        // After recreation the restored fragment is already in the frame, so a second copy is not
        // added.
        if (getFragmentManager().findFragmentById(R.id.content_frame) == null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, DestinationsListFragment.newInstance(region))
                    .commit();
        }

        // An anonymous subscriber receives the list fragment's selection events and opens that
        // destination's detail screen.
        scopedBus.register(new Object() {
            @Subscribe
            public void onDestinationSelected(DestinationsListFragment.DestinationSelectedEvent event) {
                startActivity(PlaceDetailActivity.createIntent(DestinationsActivity.this, event.destination));
            }
        });
    }

    @Override
    protected DestinationsComponent createComponent() {
        return DaggerDestinationsActivity_DestinationsComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    /**
     * The component also extends the list fragment's Injector, so the fragment can inject through
     * this activity's component.
     */
    @PerActivity
    public interface DestinationsComponent extends AbstractNavDrawerComponent, DestinationsListFragment.Injector {

        void inject(DestinationsActivity destinationsActivity);

    }

}
