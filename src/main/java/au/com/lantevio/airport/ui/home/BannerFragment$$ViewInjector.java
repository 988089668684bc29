/*
 * Binds BannerFragment's pager and page indicator for ButterKnife: inject finds each required view
 * in the source by id and casts it to the field's type. reset nulls both fields, so the fragment
 * holds no views once its view is gone.
 */
package au.com.lantevio.airport.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class BannerFragment$$ViewInjector<T extends BannerFragment> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager_banners, "field 'bannerPager'");
    target.bannerPager = (ViewPager) finder.castView(view, R.id.pager_banners, "field 'bannerPager'");
    view = (View) finder.findRequiredView(source, R.id.pager_indicator, "field 'pagingIndicator'");
    target.pagingIndicator = (CirclePageIndicator) finder.castView(view, R.id.pager_indicator, "field 'pagingIndicator'");
  }

  @Override public void reset(T target)
  {
    target.bannerPager = null;
    target.pagingIndicator = null;
  }
}
