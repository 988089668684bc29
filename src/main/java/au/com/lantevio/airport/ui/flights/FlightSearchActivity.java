/*
 * Activity that shows flight search pages for one leg in a view pager with a title indicator,
 * behind a loading and error view. onCreate restores or reads the last search terms, sets the
 * title from the leg extra, registers bus listeners and adds the headless
 * FlightSearchActionFragment once. That fragment reports back through FragmentOwner: an error
 * shows the error view, whose retry asks the fragment to reload, and a success shows the content
 * and builds the pager adapter the first time. The activity is also the SearchTermsProvider
 * injected into fragments, returning the terms last set by the intent, saved state or a
 * SearchTermsChangedEvent.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportIntents;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.ui.flights.events.FlightSelectedEvent;
import au.com.lantevio.airport.ui.flights.events.SearchTermsChangedEvent;
import au.com.lantevio.airport.util.Strings;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.viewpagerindicator.TitlePageIndicator;

import dagger.Module;
import dagger.Provides;

public final class FlightSearchActivity extends NavDrawerActivity<FlightSearchActivity.FlightSearchComponent>
        implements FlightSearchActionFragment.FragmentOwner, FlightSearchFragment.SearchTermsProvider {
    /**
     * The same tag is used when the fragment is added and when retry looks it up, so both uses
     * must agree.
     */
    private static final String FRAGMENT_TAG_SEARCH_ACTION = "searchAction";

    private static final String STATE_PAGER_ITEM = "FlightSearchActivity.PAGER_ITEM";
    private static final String STATE_LAST_SEARCH_TERMS = "FlightSearchActivity.LAST_SEARCH_TERMS";

    public static Intent createIntent(Context context, Flight.Leg leg) {
        Intent intent = new Intent(context, FlightSearchActivity.class);

        // The leg is stored as its ordinal int rather than as the enum itself.
        intent.putExtra("au.com.lantevio.airport.intent.EXTRA_LEG", leg.ordinal());

        return intent;
    }

    /**
     * These terms are used in onCreate only on a fresh start and only when they are non-empty.
     */
    public static Intent createIntent(Context context, Flight.Leg leg, String searchTerms) {
        return createIntent(context, leg).putExtra("au.com.lantevio.airport.intent.EXTRA_SEARCH_TERMS", searchTerms);
    }

    @InjectView(R.id.viewpager) protected ViewPager pager;
    @InjectView(R.id.titlepageindicator) protected TitlePageIndicator indicator;

    /**
     * Null until terms arrive from the intent, saved state or a SearchTermsChangedEvent;
     * currentSearchTerms returns it as is, so callers may receive null.
     */
    protected FlightSearchTerms lastUsedSearchTerms;

    protected LoadingViewHelper viewHelper;

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        View view = getLayoutInflater().inflate(R.layout.activity_flight_search, contentFrame, true);
        // Binds pager and indicator right after inflation, so the rest of the lifecycle can use
        // both fields.
        ButterKnife.inject(this);

        viewHelper = new LoadingViewHelper(view, R.id.error_stub, R.id.content, R.id.progress) {
            @Override
            protected void onRetryClicked() {
                // Looked up by tag on each retry; onCreate always adds the fragment under this
                // tag, so it is expected to be present here.
                FlightSearchActionFragment searchActionFragment = (FlightSearchActionFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG_SEARCH_ACTION);
                searchActionFragment.retry();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start the terms come from the intent extra. After recreation the saved value
        // is used, even when it is null, so the intent terms are not applied again.
        if (savedInstanceState == null) {
            String extraString = getIntent().getStringExtra("au.com.lantevio.airport.intent.EXTRA_SEARCH_TERMS");

            if (!Strings.isNullOrEmpty(extraString)) {
                lastUsedSearchTerms = new FlightSearchTerms(extraString);
            }
        } else {
            lastUsedSearchTerms = savedInstanceState.getParcelable(STATE_LAST_SEARCH_TERMS);
        }

        Flight.Leg extra = AirportIntents.extractLegExtra(getIntent());
        // Any other leg value leaves the title unchanged.
        switch (extra) {
            case ARRIVAL:
                setTitle(R.string.menu_fly_arrivals);
                break;
            case DEPARTURE:
                setTitle(R.string.menu_fly_departures);
                break;
        }

        // Anonymous subscribers on the activity's scoped bus; each one keeps a reference to this
        // activity.
        scopedBus.register(new Object() {
            @Subscribe
            public void onSearchTermsChanged(SearchTermsChangedEvent e) {
                lastUsedSearchTerms = e.searchTerms;
            }
        });

        scopedBus.register(new Object() {
            @Subscribe
            public void onFlightSelected(FlightSelectedEvent e) {
                startActivity(FlightDetailActivity.createIntent(FlightSearchActivity.this, FlightStatusRequestParameters.create(e.flight, e.airlines)));
            }
        });

        // After recreation the framework restores the fragment under the same tag, so it is added
        // only once. executePendingTransactions runs the add immediately, so the fragment exists
        // before onCreate returns.
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG_SEARCH_ACTION) == null) {
            getFragmentManager().beginTransaction()
                    .add(FlightSearchActionFragment.newInstance(), FRAGMENT_TAG_SEARCH_ACTION)
                    .commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reapplied without animation in onRestoreInstanceState.
        outState.putInt(STATE_PAGER_ITEM, pager.getCurrentItem());
        outState.putParcelable(STATE_LAST_SEARCH_TERMS, lastUsedSearchTerms);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        pager.setCurrentItem(savedInstanceState.getInt(STATE_PAGER_ITEM, 0), false);
    }

    /**
     * showLoading and showError invalidate the options menu after switching views; showContent
     * does not.
     */
    protected void showLoading() {
        viewHelper.showLoading();

        invalidateOptionsMenu();
    }

    protected void showError(@StringRes int errorMessage) {
        viewHelper.showError(errorMessage);

        invalidateOptionsMenu();
    }

    protected void showContent() {
        viewHelper.showContent();

        // The adapter is created once, on the first successful load, and later loads after a retry
        // reuse it. It is registered on the bus before being set on the pager, and the indicator
        // is bound last because it is given the pager only after the adapter is set.
        if (pager.getAdapter() == null) {
            SearchFragmentAdapter adapter = new SearchFragmentAdapter(getFragmentManager(), FlightSearchActivity.this, AirportIntents.extractLegExtra(getIntent()));
            scopedBus.register(adapter);

            pager.setAdapter(adapter);

            indicator.setViewPager(pager);
        }
    }

    @Override
    public FlightSearchTerms currentSearchTerms() {
        return lastUsedSearchTerms;
    }

    @Override
    public void onSearchActionLoadError(@StringRes int errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void onSearchActionLoaded() {
        showContent();
    }

    @Override
    protected FlightSearchComponent createComponent() {
        // Builds on the application component and adds ActivityModule and
        // FlightSearchActivityModule; the latter supplies this activity as the
        // SearchTermsProvider.
        return DaggerFlightSearchActivity_FlightSearchComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    @dagger.Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, FlightSearchActivityModule.class})
    public interface FlightSearchComponent extends AbstractNavDrawerComponent, FlightSearchFragment.Injector {
        void inject(FlightSearchActivity flightSearchActivity);
    }

    @Module
    public static class FlightSearchActivityModule {
        /**
         * Casts whatever Activity the graph binds; the cast succeeds only when that activity
         * implements SearchTermsProvider and otherwise throws ClassCastException.
         */
        @Provides FlightSearchFragment.SearchTermsProvider provideSearchTermsProvider(Activity instance) {
            return (FlightSearchFragment.SearchTermsProvider) instance;
        }
    }
}
