/*
 * Shows the navigation drawer menu: fixed items, plus collapsible sections that are filled with
 * dynamic items from a NavigationMenu delivered by the presenter through onMenu. onCreateView
 * inflates and binds the layout and gives fixed items priority tags. Each onMenu call removes the
 * dynamic views it added before, inflates a view for every visible item in each section, and
 * re-sorts each section's children by priority. Clicks are forwarded to NavDrawerPresenter, which
 * calls back into expandSection and collapseSection to animate section heights. A static scroll
 * position array shared by all instances is saved on pause and on state save, and restored on
 * resume and after each menu rebuild.
 */
package au.com.lantevio.airport.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.cms.Constants;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.Metrics;
import au.com.lantevio.airport.util.Properties;
import au.com.lantevio.airport.util.common.Predicate;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import timber.log.Timber;

/**
 * Nucleus creates a NavDrawerPresenter for this fragment and attaches it through viewInstance.
 */
@RequiresPresenter(NavDrawerPresenter.class)
public final class NavDrawerMenuFragment
  extends AirportFragment.NucleusFragment<NavDrawerPresenter.View, NavDrawerPresenter>
  implements NavDrawerPresenter.View {

  /**
   * The fragment has no arguments, so a plain constructor call is enough.
   */
  public static NavDrawerMenuFragment createInstance() {
    return new NavDrawerMenuFragment();
  }

  /**
   * The position of the scroll view to maintain across instances of the fragment.
   */
  protected static int[] scrollPositionXy;

  private static final int NO_SELECTION = -1;
  /**
   * Used as the initial capacity of the four maps and as the loop bound in onMenu. It must equal
   * the number of entries in SECTION_ID_TO_HEADER_VIEW_MAP, because onMenu reads keyAt(0) through
   * keyAt(7).
   */
  private static final int NUM_COLLAPSIBLE_SECTIONS;

  static {
    NUM_COLLAPSIBLE_SECTIONS = 8;
  }

  /**
   * Maps a section header view id to the container layout that holds that section's items.
   */
  private static final SparseIntArray SECTION_HEADER_VIEW_TO_LAYOUT_MAP = new SparseIntArray(NUM_COLLAPSIBLE_SECTIONS);
  static {
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_park, R.id.layout_section_park);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_shop_dine, R.id.layout_section_shop_dine);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_book, R.id.layout_section_book);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_to_from, R.id.layout_section_to_from);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_passenger_info, R.id.layout_section_passenger_info);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_explore, R.id.layout_section_explore);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_social, R.id.layout_section_social);
    SECTION_HEADER_VIEW_TO_LAYOUT_MAP.put(R.id.text_section_about, R.id.layout_section_about);
  }

  /**
   * SparseIntArray keeps its keys sorted, so onMenu's keyAt loop visits sections in ascending
   * section id order, not in the order they are put here.
   */
  private static final SparseIntArray SECTION_ID_TO_HEADER_VIEW_MAP = new SparseIntArray(NUM_COLLAPSIBLE_SECTIONS);
  static {
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_PARK, R.id.text_section_park);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_SHOPDINE, R.id.text_section_shop_dine);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_BOOK, R.id.text_section_book);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_TOFROM, R.id.text_section_to_from);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_PASSENGERINFO, R.id.text_section_passenger_info);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_EXPLORE, R.id.text_section_explore);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_SOCIAL, R.id.text_section_social);
    SECTION_ID_TO_HEADER_VIEW_MAP.put(Constants.SECTION_ID_ABOUT, R.id.text_section_about);
  }

  /**
   * Reverse of SECTION_ID_TO_HEADER_VIEW_MAP, used to turn a clicked header into the section id
   * sent to the presenter.
   */
  private static final SparseIntArray HEADER_VIEW_TO_SECTION_ID = new SparseIntArray(NUM_COLLAPSIBLE_SECTIONS);
  static {
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_park, Constants.SECTION_ID_PARK);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_shop_dine, Constants.SECTION_ID_SHOPDINE);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_book, Constants.SECTION_ID_BOOK);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_to_from, Constants.SECTION_ID_TOFROM);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_passenger_info, Constants.SECTION_ID_PASSENGERINFO);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_explore, Constants.SECTION_ID_EXPLORE);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_social, Constants.SECTION_ID_SOCIAL);
    HEADER_VIEW_TO_SECTION_ID.put(R.id.text_section_about, Constants.SECTION_ID_ABOUT);
  }

  /**
   * Chooses the item layout to inflate for a dynamic item in each section. SparseIntArray.get
   * returns 0 for an unknown section id.
   */
  private static final SparseIntArray SECTION_ID_TO_ITEM_LAYOUT_RES = new SparseIntArray(NUM_COLLAPSIBLE_SECTIONS);
  static {
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_PARK, R.layout.nav_item_park);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_SHOPDINE, R.layout.nav_item_shopdine);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_BOOK, R.layout.nav_item_book);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_TOFROM, R.layout.nav_item_tofrom);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_PASSENGERINFO, R.layout.nav_item_info);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_EXPLORE, R.layout.nav_item_explore);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_SOCIAL, R.layout.nav_item_social);
    SECTION_ID_TO_ITEM_LAYOUT_RES.put(Constants.SECTION_ID_ABOUT, R.layout.nav_item_about);
  }

  /**
   * Shared by every expand and collapse animation.
   */
  private static final Interpolator EXPAND_COLLAPSE_INTERPOLATOR =
    new AccelerateDecelerateInterpolator();

  /**
   * Lets ObjectAnimator drive a view's LayoutParams height, which is how sections grow and shrink.
   */
  private static final Properties.LayoutParamsHeightProperty LAYOUT_HEIGHT_PROPERTY =
    new Properties.LayoutParamsHeightProperty();

  /**
   * The activity's component must implement this, because injectMembers casts the component to it.
   */
  public interface Injector {
    void inject(NavDrawerMenuFragment fragment);
  }

  /**
   * Assigned by the view injector in onCreateView and set to null by ButterKnife.reset in
   * onDestroyView.
   */
  @InjectView(R.id.scrollview) protected ScrollView scrollView;
  @InjectView(R.id.text_section_my_details) protected TextView myDetailsTextView;

  /**
   * Decides the label of the My Details item in onActivityCreated.
   */
  @Inject protected UserAccount userAccount;
  @Inject protected Navigator navigator;

  /** Cached menu item views */
  protected SimpleArrayMap<NavigationMenuItem, View> dynamicMenuItemViews = new SimpleArrayMap<>();

  @Inject protected NavigationMenuDataProvider menuManager;

  /**
   * The priority tags must be set here, before any onMenu call, because onMenu's sort reads them.
   * Untagged views sort as priority 0.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View sideView = inflater.inflate(R.layout.content_navdrawer, container, false);
    ButterKnife.inject(this, sideView);
    // Allocate priorities for statically defined menu items so that dynamic items can be positioned
    // accordingly.
    setStaticMenuItemPriorities(sideView);
    return sideView;
  }

  /**
   * The cached dynamic views belong to the hierarchy being destroyed. Clearing the cache keeps the
   * next onMenu from trying to detach views from a dead layout.
   */
  @Override
  public void onDestroyView() {
    dynamicMenuItemViews.clear();
    ButterKnife.reset(this);
    super.onDestroyView();
  }

  /**
   * The activity must implement HasComponent, and its component must implement Injector. Otherwise
   * this cast throws ClassCastException.
   */
  @Override
  protected void injectMembers() {
    ((Injector) (((HasComponent) getActivity()).getComponent())).inject(this);
  }

  /**
   * Writes the static scrollPositionXy, so the position survives from one fragment instance to the
   * next.
   */
  @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A saved bundle replaces the shared position. Without one, any position left by an earlier
    // instance is kept, and a zeroed array is created only on first use.
    if (savedInstanceState != null) {
      // Restore scroll position
      scrollPositionXy = savedInstanceState.getIntArray("scrollPositionXy");
    } else {
      if (scrollPositionXy == null) {
        scrollPositionXy = new int[2];
      }
    }

    // Label the My Details item according to whether a user is signed in.
    myDetailsTextView.setText(
      userAccount.hasActiveUser()
        ? getString(R.string.menu_my_details_header)
        : getString(R.string.title_sign_in));
  }

  /**
   * The live scroll offsets are copied into the shared array first, so the bundle holds the
   * current position.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    saveSharedScrollPosition();
    outState.putIntArray("scrollPositionXy", scrollPositionXy);
  }

  /**
   * restoreSharedScrollPosition posts the scroll, so it runs after the resumed layout pass.
   */
  @Override
  public void onResume() {
    super.onResume();
    restoreSharedScrollPosition();
  }

  /**
   * The position is captured before the view can be destroyed, so the next instance or the next
   * resume can restore it.
   */
  @Override
  public void onPause() {
    super.onPause();
    saveSharedScrollPosition();
  }

  @Override
  protected NavDrawerPresenter.View viewInstance() {
    return this;
  }

  /**
   * Rebuilds every section's dynamic items from navigationMenu, re-sorts them with the fixed
   * items, highlights the view that navigator picks, and restores the scroll position.
   */
  @Override
  public void onMenu(NavigationMenu navigationMenu) {
    // With no dynamic views yet, this is the first build. Saving now would overwrite the shared
    // position with the offset of a layout that is not yet populated.
    if (dynamicMenuItemViews.size() != 0) {
      // Store current scroll position.
      saveSharedScrollPosition();
    }

    // Removes dynamic views without affecting the ordering of the other views, unlike ViewGroup.removeAllViews().
    removeAddedViews();

    // Populate each section layout.
    for (int submenuCount = 1; submenuCount <= NUM_COLLAPSIBLE_SECTIONS; submenuCount++) {
      // For submenuCount 1, keyAt(0) is the smallest section id. It is mapped to its header id and
      // then to its container layout id.
      View rootView = getView();
      final int layoutId = SECTION_HEADER_VIEW_TO_LAYOUT_MAP.get(SECTION_ID_TO_HEADER_VIEW_MAP.get(
        SECTION_ID_TO_HEADER_VIEW_MAP.keyAt(submenuCount - 1)));
      ViewGroup layout = ButterKnife.findById(rootView, layoutId);
      // A section whose container is absent from the layout is skipped.
      if (layout != null) {
        // Find the dynamic menu views that will populate this section.
        List<NavigationMenuItem> dynamicItems = Lists.filter(navigationMenu.items, new Predicate<NavigationMenuItem>() {
          @Override
          public boolean apply(NavigationMenuItem value) {
            // Hidden items are dropped. An item with an unknown sectionId maps to header 0 and
            // layout 0, which never equals a real layout id, so it is dropped as well.
            return !value.isHidden &&
              SECTION_HEADER_VIEW_TO_LAYOUT_MAP.get(
                SECTION_ID_TO_HEADER_VIEW_MAP.get(
                  value.sectionId)) == layoutId;
          }
        });

        // Generate views for each dynamic menu item. Tags are set which are used in the layout
        // ordering step below.
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        List<View> dynamicItemViews = Lists.newArrayList();
        for (final NavigationMenuItem menuItem : dynamicItems) {
          // Inflated without a parent. The view is attached later by the addView loop after
          // sorting.
          final TextView itemView = (TextView) inflater.inflate(SECTION_ID_TO_ITEM_LAYOUT_RES.get(menuItem.sectionId), null);
          // The id is derived from the item's hash code, and this same id is passed to the
          // presenter on click.
          itemView.setId(Math.abs(menuItem.hashCode()));
          itemView.setFocusable(true);
          itemView.setText(menuItem.title);
          // The priority tag is the sort key used by the comparator below.
          itemView.setTag(menuItem.priority);
          itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onDynamicItemClicked(menuItem, itemView.getId());
            }
          });
          dynamicItemViews.add(itemView);
          // Cached so that removeAddedViews can detach the view on the next rebuild and navigator
          // can find it for highlighting.
          dynamicMenuItemViews.put(menuItem, itemView);
          Timber.d("Added dynamic menu item view: %s", menuItem.title);
        }

        // Obtain existing static menu item views. Tags are set statically.
        List<View> allItemViews = Lists.newArrayList(dynamicItemViews);
        for (int staticViewCount = 0; staticViewCount < layout.getChildCount(); staticViewCount++) {
          allItemViews.add(layout.getChildAt(staticViewCount));
        }

        // Order the views according to their menu item priority, with the highest priority i.e.
        // lowest typed value at the top. If priority values are equal then views added
        // dynamically are placed before existing views. Then add views to
        // the layout in this order.
        Collections.sort(allItemViews, new Comparator<View>() {
          @Override
          public int compare(View lhs, View rhs) {
            // A view with no tag counts as priority 0. For example, a dynamic item with priority
            // 25 lands between items tagged 20 and 30, while untagged views sort above both.
            Integer lhsPriority = (lhs.getTag() != null ? (Integer) lhs.getTag() : 0);
            Integer rhsPriority = (rhs.getTag() != null ? (Integer) rhs.getTag() : 0);
            return lhsPriority.compareTo(rhsPriority);
          }
        });
        // Clears the container and re-adds every child in sorted order, so the layout order
        // matches the priorities.
        layout.removeAllViews();
        for (int itemCount = 0; itemCount < allItemViews.size(); itemCount++) {
          layout.addView(allItemViews.get(itemCount));
        }
      }
    }
    // Handle a request to highlight some view.
    View itemView = navigator.getMenuViewForActivity(getActivity(), getView(), navigationMenu, dynamicMenuItemViews);
    // navigator may return null, meaning no view is marked as selected.
    if (itemView != null) {
      itemView.setSelected(true);
    }

    // The scroll is posted, so it applies once the rebuilt layout has been measured.
    restoreSharedScrollPosition();
  }

  /**
   * Detaches only the cached dynamic views, so the fixed views keep their positions. The cache is
   * then emptied, ready for the next onMenu.
   */
  void removeAddedViews() {
    for (int sz = dynamicMenuItemViews.size(), idx = 0; idx < sz; idx++) {
      View view = dynamicMenuItemViews.valueAt(idx);
      ViewParent parent = view.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(view);
      } else {
        Timber.d("Attempted to remove navigation menu view with no ViewGroup parent");
      }
    }
    dynamicMenuItemViews.clear();
    Timber.d("Removed dynamic menu items from view");
  }

  /**
   * The presenter receives only the view id, so it must recognise these ids.
   */
  @OnClick({ R.id.text_section_my_details, R.id.text_home, R.id.text_personal_mytrip, R.id.text_fly_arrivals, R.id.text_fly_departures,
             R.id.text_where_i_parked, R.id.text_international_parking, R.id.text_domestic_parking, R.id.text_park_directions,
             R.id.text_shop_dine_international, R.id.text_shop_dine_domestic, R.id.text_passenger_info_maps, R.id.text_explore_brisbane,
             R.id.text_explore_queensland, R.id.text_explore_australia, R.id.text_to_from_directions, R.id.text_about_feedback })
  public void onStaticItemClicked(View view) {
    getPresenter().onMenuItemClick(view.getId());
  }

  /**
   * Dynamic items pass the menu item as well, because their ids are computed at run time and carry
   * no fixed meaning.
   */
  protected void onDynamicItemClicked(NavigationMenuItem data, int viewId) {
    getPresenter().onMenuItemClick(data, viewId);
  }

  /** Handles a click on a section header view. */
  @OnClick({ R.id.text_section_park, R.id.text_section_shop_dine, R.id.text_section_book, R.id.text_section_to_from,
             R.id.text_section_explore, R.id.text_section_passenger_info, R.id.text_section_about, R.id.text_section_social })
  public void onSectionClicked(View view) {
    // An unmapped view id gives 0. Every header listed in the annotation has an entry in
    // HEADER_VIEW_TO_SECTION_ID.
    int sectionId = HEADER_VIEW_TO_SECTION_ID.get(view.getId());
    getPresenter().onSectionClicked(sectionId);
  }

  /** Stores the scrollview position. */
  protected void saveSharedScrollPosition() {
    // Needs scrollView to be bound and scrollPositionXy to be allocated, which is true between
    // onActivityCreated and onDestroyView.
    scrollPositionXy[0] = scrollView.getScrollX();
    scrollPositionXy[1] = scrollView.getScrollY();
  }

  /** Restores the scrollview position from the last save point. */
  protected void restoreSharedScrollPosition() {
    // Posting defers the scroll until after pending layout. Otherwise the content may not yet be
    // tall enough to scroll to the saved offset.
    scrollView.post(new Runnable() {
      @Override
      public void run() {
        scrollView.scrollTo(scrollPositionXy[0], scrollPositionXy[1]);
      }
    });
  }

  /**
   * Expands the given section if it is not already visible, optionally animated.
   */
  @Override
  public void expandSection(int sectionId, boolean animateHint) {
    // Resolves the section id to its header id and then to its container layout id, the same
    // lookup path onMenu uses.
    int headerViewResId = SECTION_ID_TO_HEADER_VIEW_MAP.get(sectionId);
    int sectionLayout = SECTION_HEADER_VIEW_TO_LAYOUT_MAP.get(headerViewResId);
    final View sectionView = getView().findViewById(sectionLayout);
    final View headerView = getView().findViewById(headerViewResId);
    // A missing container is ignored, and a section that is already visible is left unchanged.
    if (sectionView != null) {
      if (sectionView.getVisibility() != View.VISIBLE) {
        if (animateHint) {
          expandVertical(sectionView, headerView);
        } else {
          // Finish the expansion of layout param heights immediately without any other logic.
          sectionView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
          // Without animation, the section is made visible at wrap-content height straight away.
          sectionView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Applies collapseSection to all eight sections with the same animation choice.
   */
  @Override
  public void collapseSections(boolean animateHint) {
    collapseSection(Constants.SECTION_ID_PARK, animateHint);
    collapseSection(Constants.SECTION_ID_SHOPDINE, animateHint);
    collapseSection(Constants.SECTION_ID_BOOK, animateHint);
    collapseSection(Constants.SECTION_ID_TOFROM, animateHint);
    collapseSection(Constants.SECTION_ID_PASSENGERINFO, animateHint);
    collapseSection(Constants.SECTION_ID_EXPLORE, animateHint);
    collapseSection(Constants.SECTION_ID_SOCIAL, animateHint);
    collapseSection(Constants.SECTION_ID_ABOUT, animateHint);
  }

  @Override
  public void collapseSection(int sectionId, boolean animateHint) {
    int headerView = SECTION_ID_TO_HEADER_VIEW_MAP.get(sectionId);
    int sectionLayout = SECTION_HEADER_VIEW_TO_LAYOUT_MAP.get(headerView);
    final View sectionView = getView().findViewById(sectionLayout);
    if (sectionView != null) {
      // A section that is already GONE is not collapsed again.
      if (sectionView.getVisibility() != View.GONE) {
        if (animateHint) {
          collapseVertical(sectionView);
        } else {
          sectionView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Animates expansion of a view to its measured height.
   *
   * view
   *   The view to animate
   * headerView
   *   The header view of the view to animate
   */
  protected void expandVertical(final View view, final View headerView) {
    // The view is measured at its parent's exact width with unbounded height, which yields the
    // full content height even while the view is GONE.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(widthSpec, heightSpec);
    // Grows the height from 0 to the measured content height.
    ObjectAnimator expand = createViewHeightAnimator(view, 0, view.getMeasuredHeight());
    expand.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The view is made visible only once the animation starts, so it first appears at height
        // 0.
        view.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Returning to WRAP_CONTENT lets the section resize later if its content changes, instead
        // of staying at the animated pixel height.
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.requestLayout();
        // Scroll the bottom of the view into full view if necessary.
        if (scrollView.getScrollY() + scrollView.getHeight() < view.getBottom()) {
          if ((view.getBottom() - view.getTop() + headerView.getHeight()) > scrollView.getHeight()) {
            // Window display will be filled by this view, so smoothly scroll to title of this view.
            scrollView.smoothScrollTo(0, headerView.getTop());
          } else {
            // There will be enough space for this view, so smoothly scroll till the bottom is in view.
            scrollView.smoothScrollTo(0, view.getBottom() - scrollView.getHeight());
          }
        } else if (scrollView.getScrollY() > headerView.getTop()) {
          // Scroll to the top of the newly expanded section so the section header is in view.
          scrollView.smoothScrollTo(0, headerView.getTop());
        }
      }
    });
    expand.start();
  }

  /**
   * Animates collapse of a view from its measured height.
   *
   * view
   *   The view to animate
   */
  protected void collapseVertical(final View view) {
    // The height shrinks from its current measured height to 0. Afterwards it is reset to
    // WRAP_CONTENT and set to GONE, so the next expand measures it fresh.
    ObjectAnimator collapse = createViewHeightAnimator(view, view.getMeasuredHeight(), 0);
    collapse.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setVisibility(View.GONE);
      }
    });
    collapse.start();
  }

  private ObjectAnimator createViewHeightAnimator(View target, int from, int to) {
    // The animator sets the target view's LayoutParams height on every frame through
    // LAYOUT_HEIGHT_PROPERTY.
    ObjectAnimator animator = ObjectAnimator.ofInt(target, LAYOUT_HEIGHT_PROPERTY, from, to);
    // The duration uses the larger of from and to, converted to dp, times 1.2. For example, a 240
    // dp section animates for 288 ms in either direction.
    animator.setInterpolator(EXPAND_COLLAPSE_INTERPOLATOR);

    // Animation duration is proportional to the animated height, 1.2 ms per dp.
    animator.setDuration((int) (Metrics.pxToDip(getActivity(), from <= to ? to : from) * 1.2));

    return animator;
  }

  /**
   * Priorities are compared only within one section's container, so the values restart in each
   * section. Gaps of 10 leave room for dynamic items, for example 25 between 20 and 30. Every id
   * here must exist in menu, or findById returns null and setTag throws.
   */
  private void setStaticMenuItemPriorities(View menu) {
    // Set the tag values for the static menu items. Currently, only dynamic menu items have
    // dynamically assigned priorities. Menu items will be ordered in ascending order i.e. lowest
    // value at the top. Static views with equal priorities keep the ordering inherited from
    // the layout.
    ButterKnife.<View>findById(menu, R.id.text_where_i_parked).setTag(20);
    ButterKnife.<View>findById(menu, R.id.text_international_parking).setTag(30);
    ButterKnife.<View>findById(menu, R.id.text_domestic_parking).setTag(40);
    ButterKnife.<View>findById(menu, R.id.text_park_directions).setTag(60);
    ButterKnife.<View>findById(menu, R.id.text_shop_dine_international).setTag(20);
    ButterKnife.<View>findById(menu, R.id.text_shop_dine_domestic).setTag(30);
    ButterKnife.<View>findById(menu, R.id.text_to_from_directions).setTag(10);
    ButterKnife.<View>findById(menu, R.id.text_passenger_info_maps).setTag(10);
    ButterKnife.<View>findById(menu, R.id.text_explore_brisbane).setTag(10);
    ButterKnife.<View>findById(menu, R.id.text_explore_queensland).setTag(20);
    ButterKnife.<View>findById(menu, R.id.text_explore_australia).setTag(30);
    ButterKnife.<View>findById(menu, R.id.text_about_feedback).setTag(10);
  }
}
