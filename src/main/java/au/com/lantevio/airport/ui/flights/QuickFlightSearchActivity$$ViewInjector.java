/*
 * Binds the activity's pager and title indicator fields to views found by id in the given source,
 * and clears both fields on reset so the activity stops holding those views.
 */
package au.com.lantevio.airport.ui.flights;

import android.support.v4.view.ViewPager;
import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.TitlePageIndicator;

public class QuickFlightSearchActivity$$ViewInjector<T extends QuickFlightSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field, and the finder uses it when it reports a
    // missing view or a view of the wrong type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.titlepageindicator, "field 'indicator'");
    target.indicator = (TitlePageIndicator) finder.castView(view, R.id.titlepageindicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
