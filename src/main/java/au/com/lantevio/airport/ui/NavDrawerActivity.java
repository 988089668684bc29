/*
 * Base activity that wraps a content frame in a drawer layout, ties an action-bar toggle to the
 * drawer, and turns nav clicks from the scoped bus into navigation that replaces the task.
 * onCreate builds the views through initialiseViews, which calls setupViews. The same method can
 * run again for a configuration change: it saves the drawer's view state, detaches the menu
 * fragment, rebuilds the layout, then restores the state and re-attaches the fragment. The menu
 * fragment is added only when the home button is pressed or the drawer starts being dragged. A
 * back press first closes an open drawer, then goes to the subclass hook, then to the navigator.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.common.NavClickEvent;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.inputmethod.InputMethodManagerUtil;

import com.squareup.otto.Subscribe;

public abstract class NavDrawerActivity<Component extends AbstractNavDrawerComponent> extends AirportActivity<Component> {

    // TODO make private
    protected DrawerLayout drawerLayout;
    protected FrameLayout menuFrame;
    /**
     * Replaced each time setupViews runs, so onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected need the views to have been set up first.
     */
    private ActionBarDrawerToggle drawerToggle;

    // TODO why no @Inject?
    protected Navigator navigator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // false means a first build, so there is no old layout to save from or detach.
        initialiseViews(false);

        scopedBus.register(new Object() { // TODO there's got to be a better way e.g. Builder pattern.
            @Subscribe public void onNavClickEvent(NavClickEvent e) {

                // Every drawer is closed before navigating, whatever kind of event arrived.
                drawerLayout.closeDrawers();

                // DATA events carry their own menu item and view id; any other navId is handed to
                // the navigator as it is.
                switch (e.navId) {
                    // Menu item carries its own navigation data
                    case NavClickEvent.DATA:
                        navigator.navigateReplacingTask(e.data, e.viewId);
                        break;
                    default:
                        navigator.navigateReplacingTask(e.navId);
                }
            }
        });
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toggle indicator matches whether the drawer came back
        // open or closed.
        drawerToggle.syncState();
        // A drawer restored open shows the app name, as onDrawerOpened does.
        if (isNavDrawerOpen()) { // TODO why?
            getActionBar().setTitle(R.string.app_name);
        }
    }

    protected void initialiseViews(boolean recreatingViewForConfigChange) {
        SparseArray<Parcelable> drawerHierarchyState = new SparseArray<>();

        FragmentManager fm = getFragmentManager();
        // Looked up before setupViews replaces the layout, so the same fragment can be detached
        // and re-attached around the rebuild.
        NavDrawerMenuFragment navDrawer = (NavDrawerMenuFragment) fm.findFragmentById(R.id.menu_frame);

        if (recreatingViewForConfigChange) {
            ((FrameLayout) findViewById(R.id.content_frame)).removeAllViews();
            // Captured from the old layout before setContentView discards it, then applied to the
            // new drawerLayout after setupViews.
            drawerLayout.saveHierarchyState(drawerHierarchyState);
            if (navDrawer != null) {
                // commitAllowingStateLoss lets the detach proceed even if the activity's state has
                // already been saved.
                fm.beginTransaction().detach(navDrawer).commitAllowingStateLoss();
            }
        }

        setupViews();

        if (recreatingViewForConfigChange) {
            drawerLayout.restoreHierarchyState(drawerHierarchyState);
            if (navDrawer != null) {
                fm.beginTransaction().attach(navDrawer).commitAllowingStateLoss();
            }
            // setupViews made a new toggle, which must be synced with the restored drawer state.
            drawerToggle.syncState();
        }
    }

    private void setupViews() {
        setContentView(R.layout.activity_navdrawer_base);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuFrame = (FrameLayout) findViewById(R.id.menu_frame);

        // The third argument is the drawable passed for use when the theme attribute gives none;
        // the drawer icon below is resolved the same way.
        int iconResId = ResourceHelper.getResIdFromAttr(this, R.attr.drawerShadowIcon, R.drawable.drawer_shadow_light);
        drawerLayout.setDrawerShadow(iconResId, Gravity.START);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        iconResId = ResourceHelper.getResIdFromAttr(this, R.attr.drawerIcon, R.drawable.ic_drawer_light);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, iconResId, R.string.content_descr_nav_drawer_open,
                R.string.content_descr_nav_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // The title is read from the activity that owns the drawer view, replacing the app
                // name set on open.
                getActionBar().setTitle(((Activity) drawerView.getContext()).getTitle()); // TODO why not NavDrawerActivity.this.getTitle()?
                // Rebuilds the options menu for the new drawer state.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(R.string.app_name);
                invalidateOptionsMenu();
                drawerView.requestFocus();
                // Hides the soft keyboard so it does not cover the opened drawer.
                InputMethodManagerUtil.hideSoftInput(NavDrawerActivity.this);
            }

            @Override public boolean onOptionsItemSelected(MenuItem item) {
                // Tapping home may open the drawer, so the menu fragment has to exist first.
                ensureNavDrawerFragmentAdded();
                return super.onOptionsItemSelected(item);
            }

            @Override public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    // Ensure the nav drawer fragment is added before the drawer is dragged open
                    ensureNavDrawerFragmentAdded();
                }
            }

            protected void ensureNavDrawerFragmentAdded() {
                // Adds a fragment only if menu_frame holds none, so repeated calls add at most
                // one; executePendingTransactions applies it at once instead of later.
                if (getFragmentManager().findFragmentById(R.id.menu_frame) == null) {
                    getFragmentManager().beginTransaction().replace(R.id.menu_frame, NavDrawerMenuFragment.createInstance()).commit();
                    getFragmentManager().executePendingTransactions();
                }
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

        initialiseContentFrameViews((FrameLayout) findViewById(R.id.content_frame));
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        // Subclasses can override this if they wish to initialise their own views in the content frame.
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets first claim on the item and returns true when it handles the home
        // button.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else if (!handleBackPressed()) {
            // Reached only when the drawer is closed and the subclass did not consume the press.
            if (navigator.shouldBackGoHome(this)) {
                navigator.navigateHomeReplacingTask();
            } else {
                super.onBackPressed();
            }
        }
    }

    //region Extensibility hooks for onBackPressed

    protected boolean handleBackPressed() {
        return false;
    }

    //end region

    protected boolean isNavDrawerOpen() {
        // The drawer is identified by the menuFrame view, not by a gravity.
        return drawerLayout.isDrawerOpen(menuFrame);
    }

    protected void closeNavDrawer() {
        drawerLayout.closeDrawer(menuFrame);
    }

    protected void openNavDrawer() {
        drawerLayout.openDrawer(menuFrame);
    }
}
