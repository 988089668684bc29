/*
 * Shows the parking products for one terminal inside a navigation-drawer screen. createIntent
 * stores the terminal name in the intent. onCreate reads the name back through a validating
 * helper, sets a title for the two known terminals, and on a fresh start adds a
 * ParkingProductWebViewFragment for that terminal. createComponent builds the per-activity
 * component that injectMembers applies and that the fragment also injects from.
 */
package au.com.lantevio.airport.ui.content.node;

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
import au.com.lantevio.airport.ui.content.ParkingProductWebViewFragment;

/**
 * Shows the parking products for a terminal.
 */
public class TerminalParkingActivity extends NavDrawerActivity<TerminalParkingActivity.TerminalParkingComponent> {
    /**
     * onCreate sets a title only for the values "domestic" and "international".
     */
    public static Intent createIntent(Context context, String terminal) {
        final Intent intent = new Intent(context, TerminalParkingActivity.class);
        intent.putExtra("au.com.lantevio.airport.intent.EXTRA_TERMINAL", terminal);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A switch on a String throws NullPointerException for null, so this code depends on the
        // helper returning a non-null terminal.
        final String terminal = AirportIntents.extractAndValidateTerminalExtra(getIntent());
        // Any other value leaves the title at its default.
        switch (terminal) {
            case "domestic":
                setTitle(R.string.menu_park_domestic);
                break;
            case "international":
                setTitle(R.string.menu_park_international);
                break;
        }

        // Checked so that a fragment restored after recreation is not replaced by a new one.
        if (getFragmentManager().findFragmentById(R.id.content_frame) == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame,
                    ParkingProductWebViewFragment.newInstance(terminal)).commit();
        }
    }

    @Override protected TerminalParkingComponent createComponent() {
        return DaggerTerminalParkingActivity_TerminalParkingComponent.builder()
            .applicationComponent(BneApplication.applicationComponent())
            .activityModule(new ActivityModule(this)).build();
    }

    @Override protected void injectMembers() { getComponent().inject(this); }

    /**
     * The component also acts as ParkingProductWebViewFragment.Injector, so the fragment can
     * inject itself from this activity.
     */
    @PerActivity
    public interface TerminalParkingComponent extends AbstractNavDrawerComponent, ParkingProductWebViewFragment.Injector {
        void inject(TerminalParkingActivity activity);
    }

}
