/*
 * Binds the search fragment's two view fields from an inflated layout. Each field is found by id
 * with findRequiredView and then cast to its declared type with castView, and the quoted field
 * name is passed along for error messages. reset sets both fields back to null.
 */
package au.com.lantevio.airport.ui.flights;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class FlightSearchFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.flights.FlightSearchFragment>
        implements ButterKnife.Injector<T> {

    /**
     * Binding runs in field order: the pull-to-refresh layout from R.id.content, then the
     * sticky-header list from R.id.list.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;view = (View) finder.findRequiredView(source, R.id.content,
                "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.content,
                "field 'pullToRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.list,
                "field 'contentListView'");
        target.contentListView = (StickyListHeadersListView) finder.castView(view, R.id.list,
                "field 'contentListView'");
    }

    /**
     * Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
     */
    @Override public void reset(T target) {
        target.pullToRefreshLayout = null;
        target.contentListView = null;
    }
}
