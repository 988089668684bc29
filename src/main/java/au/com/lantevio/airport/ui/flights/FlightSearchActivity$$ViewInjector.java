/*
 * ButterKnife binder for FlightSearchActivity. inject finds the view pager and the title indicator
 * by id in the source and casts them into the activity's fields. reset sets both fields back to
 * null.
 */
package au.com.lantevio.airport.ui.flights;

import android.support.v4.view.ViewPager;
import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.TitlePageIndicator;

public class FlightSearchActivity$$ViewInjector<T extends au.com.lantevio.airport.ui.flights.FlightSearchActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name goes into that
        // error message.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'pager'");
        target.pager = finder.castView(view, R.id.viewpager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.titlepageindicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.titlepageindicator, "field 'indicator'");
    }

    @Override public void reset(T target) {
        target.pager = null;
        target.indicator = null;
    }
}
