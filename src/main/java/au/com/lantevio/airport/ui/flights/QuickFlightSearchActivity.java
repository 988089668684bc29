/*
 * Shows a two-page domestic and international flight search for a keyword passed in the launch
 * intent. onCreate binds the views, registers with the scoped bus, attaches the pager adapter, and
 * builds the search terms from the intent extra. The hosted search fragments read those terms
 * through SearchTermsProvider, which the module exposes by casting the injected Activity back to
 * this type. A flight selection that arrives on the bus opens the flight detail screen.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.flights.events.FlightSelectedEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import com.viewpagerindicator.TitlePageIndicator;

import dagger.Module;
import dagger.Provides;

public final class QuickFlightSearchActivity extends AirportActivity<QuickFlightSearchActivity.QuickFlightSearchComponent>
        implements FlightSearchFragment.SearchTermsProvider {

    @InjectView(R.id.viewpager) protected ViewPager pager;
    @InjectView(R.id.titlepageindicator) protected TitlePageIndicator indicator;

    protected FlightSearchTerms searchTerms;

    /**
     * The raw keyword travels as a string extra, and onCreate turns it into FlightSearchTerms.
     */
    public static Intent createIntent(final Context context, final String searchTerms) {
        Intent i = new Intent(context, QuickFlightSearchActivity.class);
        i.putExtra("au.com.lantevio.airport.intent.EXTRA_SEARCH_TERMS", searchTerms);
        return i;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_flight_search);

        // The views must be bound before the pager and indicator are used below, or both fields
        // would still be null.
        ButterKnife.inject(this);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Registering lets onFlightSelected receive FlightSelectedEvent posts from the bus.
        scopedBus.register(this);

        pager.setAdapter(new SearchFragmentAdapter(getFragmentManager(), this));
        indicator.setViewPager(pager);

        // If the extra is absent, getStringExtra returns null and that null is passed to
        // FlightSearchTerms.
        searchTerms = new FlightSearchTerms(getIntent().getStringExtra("au.com.lantevio.airport.intent.EXTRA_SEARCH_TERMS"));
        // The title string resource must contain a keyword placeholder, because Phrase rejects
        // keys that its pattern lacks.
        setTitle(Phrase.from(this, R.string.title_flight_search_activity)
                .put("keyword", searchTerms.keyword())
                .format());
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the declared parent activity within the same task, rather than just
                // finishing this one.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe public void onFlightSelected(final FlightSelectedEvent e) {
        startActivity(FlightDetailActivity.createIntent(this,
                FlightStatusRequestParameters.create(e.flight, e.airlines)));
    }

    /**
     * Returns the terms built in onCreate, and null before onCreate has assigned them.
     */
    @Override public FlightSearchTerms currentSearchTerms() {
        return searchTerms;
    }

    /**
     * The component is built from the app-wide component plus an ActivityModule that holds this
     * activity.
     */
    @Override protected QuickFlightSearchComponent createComponent() {
        return DaggerQuickFlightSearchActivity_QuickFlightSearchComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override protected void injectMembers() {
        getComponent().inject(this);
    }

    /**
     * Because the component also extends FlightSearchFragment.Injector, the search fragments
     * hosted here can be injected from this per-activity scope.
     */
    @PerActivity public interface QuickFlightSearchComponent extends AbstractActivityComponent,
            FlightSearchFragment.Injector {
        void inject(QuickFlightSearchActivity quickFlightSearchActivity);
    }

    @Module
    public static class QuickFlightSearchActivityModule {
        /**
         * The cast succeeds only when the bound Activity implements SearchTermsProvider, as this
         * activity does; any other activity throws ClassCastException.
         */
        @Provides FlightSearchFragment.SearchTermsProvider provideSearchTermsProvider(Activity instance) {
            return (FlightSearchFragment.SearchTermsProvider) instance;
        }
    }
}
