/*
 * Binds the navigation drawer fragment's views and click handlers from its root view. inject looks
 * up each view by id in source through the ButterKnife Finder. It stores the scroll view and the
 * My Details text view into the target's fields. It then attaches a DebouncingOnClickListener to
 * 25 views: the 17 fixed menu items forward to onStaticItemClicked and the 8 section headers
 * forward to onSectionClicked. reset clears only the two stored fields.
 */
package au.com.lantevio.airport.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to the fragment type so that inject can assign its scrollView and myDetailsTextView
 * fields directly and call its two click handlers.
 */
public class NavDrawerMenuFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.NavDrawerMenuFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view passed to ButterKnife.inject, which is the inflated drawer layout.
   * Finder hides how ids are resolved against that root, so the same code can run against a view,
   * activity or dialog.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent. Every id used below must therefore exist in the inflated layout, or inflating the
    // fragment fails.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    // castView checks the found view against the field type and reports the description on a
    // mismatch, so the layout element must really be a ScrollView.
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // The description names both a field and a method because this one view is stored on the
    // target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.text_section_my_details, "field 'myDetailsTextView' and method 'onStaticItemClicked'");
    target.myDetailsTextView = (TextView) finder.castView(view, R.id.text_section_my_details, "field 'myDetailsTextView'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on a menu item reaches
    // the fragment only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through so that the handler can tell the items apart by
          // view id.
          target.onStaticItemClicked(p0);
        }
      });
    // From here on, each fixed menu item gets a click listener only and is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.text_home, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_personal_mytrip, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_fly_arrivals, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_fly_departures, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_where_i_parked, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_international_parking, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_domestic_parking, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_park_directions, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_shop_dine_international, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_shop_dine_domestic, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_passenger_info_maps, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_explore_brisbane, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_explore_queensland, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_explore_australia, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_to_from_directions, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_about_feedback, "method 'onStaticItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStaticItemClicked(p0);
        }
      });
    // Section headers go to onSectionClicked, which maps the header's view id to a section id
    // before calling the presenter.
    view = finder.findRequiredView(source, R.id.text_section_park, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_shop_dine, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_book, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_to_from, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_explore, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_passenger_info, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_about, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_section_social, "method 'onSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSectionClicked(p0);
        }
      });
  }

  /**
   * Only the two stored fields are cleared. The click listeners stay attached to their views and
   * are discarded along with the view hierarchy.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.myDetailsTextView = null;
  }
}
