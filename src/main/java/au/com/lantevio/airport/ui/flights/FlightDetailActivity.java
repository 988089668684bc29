/*
 * Shows details of one flight. The activity is started through createIntent with
 * FlightStatusRequestParameters, and onCreate refuses to run without them. onCreate applies the
 * theme before super.onCreate, registers on the scoped bus and adds a FlightDetailFragment only if
 * none is already attached. onFlightDisplayed, the FlightDetail callback, installs an action bar
 * text switcher on the first call and updates its flight codes on every call. createComponent
 * builds the Dagger component from the ApplicationComponent and an ActivityModule for this
 * activity, and injectMembers uses it to fill timerControl.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.util.Objects;
import au.com.lantevio.airport.view.SwitchableCoordinator;
import au.com.lantevio.airport.widget.ArrayTextSwitcher;

import javax.inject.Inject;

public final class FlightDetailActivity extends AirportActivity<FlightDetailActivity.FlightDetailComponent> implements FlightDetail {

    /**
     * Extra for the flight to show. Only an instance of {@link
     * au.com.lantevio.airport.content.flights.FlightStatusRequestParameters} is expected. It is
     * required.
     */
    public static final String EXTRA_PARAMETERS = "au.com.lantevio.airport.intent.flight.EXTRA_PARAMETERS";

    /**
     * Filled by the component's inject; onFlightDisplayed registers the action bar switcher with
     * it.
     */
    @Inject
    protected SwitchableCoordinator timerControl;

    public static Intent createIntent(Context context, FlightStatusRequestParameters flightParameters) {
        return new Intent(context, FlightDetailActivity.class)
                .putExtra(EXTRA_PARAMETERS, flightParameters);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The missing-extra check runs before any setup, so callers should build the intent with
        // createIntent.
        FlightStatusRequestParameters parameters = getIntent().getParcelableExtra(EXTRA_PARAMETERS);
        if (parameters == null) {
            throw new IllegalArgumentException(EXTRA_PARAMETERS+" extra is required");
        }
        // Set before super.onCreate so the detail theme is in place before any views are created.
        setTheme(R.style.GoldTheme_GoldDetail);

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        scopedBus.register(this);

        // After recreation the fragment manager already holds the fragment, so this lookup keeps a
        // second copy from being added over it.
        FlightDetailFragment fragment = (FlightDetailFragment) getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = FlightDetailFragment.newInstance(parameters);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar home item behaves exactly like the back button.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onFlightDisplayed(Flight flight) {
        ActionBar actionBar = getActionBar();

        View actionBarView = actionBar.getCustomView();

        // Falls back to a freshly inflated switcher layout when the action bar has no custom view
        final ArrayTextSwitcher arrayTextSwitcher = (ArrayTextSwitcher) Objects.firstNonNull(actionBarView,
                LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.ab_arraytextswitcher, null))
                .findViewById(R.id.switcher);
        // Only without a custom view does this install the switcher layout as the custom view, set
        // the title and register the switcher with timerControl.
        if (actionBarView == null) {
            actionBar.setCustomView(arrayTextSwitcher.getRootView());
            actionBar.setDisplayShowCustomEnabled(true);
            if (flight != null) {
                actionBar.setTitle(FlightCodeUtils.buildFlightCodeStringForDisplay(flight.primaryFlightCode));
            }
            timerControl.register(arrayTextSwitcher);
        }
        // A null flight clears the switcher's text array; on a first call with null the action bar
        // title is also left unset.
        if (flight != null) {
            arrayTextSwitcher.setCurrentTextArray(FlightCodeUtils.flightCodesAsStringListForDisplay(flight.flightCodes));
        } else {
            arrayTextSwitcher.setCurrentTextArray(null);
        }
    }

    @Override
    protected FlightDetailComponent createComponent() {
        return DaggerFlightDetailActivity_FlightDetailComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        // Runs FlightDetailActivity_MembersInjector, which fills the inherited AirportActivity
        // fields before timerControl.
        getComponent().inject(this);
    }

    /**
     * Extends FlightDetailFragment.Injector so the hosted fragment is injected from this same
     * per-activity component.
     */
    @PerActivity
    public interface FlightDetailComponent extends AbstractActivityComponent, FlightDetailFragment.Injector {
        void inject(FlightDetailActivity activity);
    }
}
