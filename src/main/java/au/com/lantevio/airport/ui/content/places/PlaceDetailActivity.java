/*
 * Shows the details of one store or one destination passed in the launching intent. Each
 * createIntent overload wraps its record in a WireParcelable under EXTRA_DATA and tags it with
 * EXTRA_TYPE. onCreate reads the tag, unwraps the record as the matching type, hands it to a
 * PlaceDetailFragment, and uses the record's name as the title. The activity registers on the
 * scoped bus so a UrlClickedEvent from the fragment opens the booking URL, and the Up button
 * finishes the activity.
 */
package au.com.lantevio.airport.ui.content.places;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.wire.WireParcelable;

import com.squareup.otto.Subscribe;

public class PlaceDetailActivity extends AirportActivity<PlaceDetailActivity.PlaceDetailComponent> {
    /**
     * Values of EXTRA_TYPE; onCreate uses the tag to choose which type to unwrap from EXTRA_DATA.
     */
    public static final int TYPE_STORE = 0;
    public static final int TYPE_DESTINATION = 1;
    public static final String EXTRA_TYPE = "au.com.lantevio.airport.intent.EXTRA_TYPE";
    public static final String EXTRA_DATA = "au.com.lantevio.airport.intent.EXTRA_DATA";

    public static Intent createIntent(Context context, Store storeData) {
        return new Intent(context, PlaceDetailActivity.class)
                .putExtra(EXTRA_DATA, new WireParcelable<>(storeData, Store.class))
                .putExtra(EXTRA_TYPE, TYPE_STORE);
    }

    public static Intent createIntent(Context context, Destination data) {
        return new Intent(context, PlaceDetailActivity.class)
                .putExtra(EXTRA_DATA, new WireParcelable<>(data, Destination.class))
                .putExtra(EXTRA_TYPE, TYPE_DESTINATION);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // If the intent has no EXTRA_TYPE, the record is read as a Store.
        final int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_STORE);
        super.onCreate(savedInstanceState);
        // The Up arrow is handled in onMenuItemSelected, which simply finishes this activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        PlaceDetailFragment fragment = (PlaceDetailFragment) getFragmentManager()
                .findFragmentById(android.R.id.content);
        // After recreation the restored fragment is reused and a new one is created only on a
        // fresh start. The fragment does not keep its record across recreation, so setData below
        // runs in both cases.
        if (fragment == null) {
            fragment = new PlaceDetailFragment();
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }

        // The tag must match the wrapped record; otherwise the cast applied to getValue fails with
        // ClassCastException.
        if (type == TYPE_DESTINATION) {
            final WireParcelable<Destination> wireParcelable = getIntent().getExtras().getParcelable(EXTRA_DATA);
            // The commit above runs later, and the fragment binds its record in onActivityCreated,
            // so the data set here is already in place when binding happens.
            fragment.setData(wireParcelable.getValue());
            setTitle(wireParcelable.getValue().name);
        } else {
            final WireParcelable<Store> wireParcelable = getIntent().getExtras().getParcelable(EXTRA_DATA);
            fragment.setData(wireParcelable.getValue());
            setTitle(wireParcelable.getValue().name);
        }

        // Registration makes onUrlClicked receive the events the fragment posts.
        scopedBus.register(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns by closing this screen, not by starting a parent activity.
                finish();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Posted by the fragment when Book Now is tapped; the URL is opened through an intent built by
     * Intents.createUrlIntent.
     */
    @Subscribe public void onUrlClicked(PlaceDetailFragment.UrlClickedEvent event) {
        startActivity(Intents.createUrlIntent(event.bookingUrl));
    }

    @Override protected PlaceDetailComponent createComponent() {
        return DaggerPlaceDetailActivity_PlaceDetailComponent.builder()
            .applicationComponent(BneApplication.applicationComponent())
            .activityModule(new ActivityModule(this)).build();
    }

    @Override protected void injectMembers() { getComponent().inject(this); }

    /**
     * The component also acts as PlaceDetailFragment.Injector, which is the type the fragment
     * expects from its host's component.
     */
    @PerActivity
    public interface PlaceDetailComponent extends AbstractActivityComponent, PlaceDetailFragment.Injector {
        void inject(PlaceDetailActivity placeDetailActivity);
    }
}
