/*
 * Presenter for the navigation drawer menu. On creation it registers and starts a restartable
 * subscription that delivers menu data on the main thread to the attached view's onMenu. It tracks
 * which section header is expanded in a static field, so every instance in the process shares one
 * selection, and copies it into the saved bundle. Section clicks toggle that selection and drive
 * the view's expand and collapse calls; item clicks become NavClickEvents posted on the bus.
 */
package au.com.lantevio.airport.ui;

import android.os.Bundle;

import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.ui.common.NavClickEvent;

import com.squareup.otto.Bus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class NavDrawerPresenter extends AsyncRxPresenter<NavDrawerPresenter.View> {

    /**
     * Key under which the menu subscription is registered and later restarted.
     */
    private static final int LOAD_MENU_DATA = 0;
    private static final int NO_SELECTION = -1;

    protected final NavigationMenuDataProvider menuManager;
    protected final Bus eventBus;

    /**
     * Starts as NO_SELECTION, with nothing expanded.
     */
    private static int sSelectedHeaderId = NO_SELECTION;

    // TODO remove?
    public static void clearSharedState() {
        sSelectedHeaderId = NO_SELECTION;
    }

    public NavDrawerPresenter(final NavigationMenuDataProvider menuManager, final Bus eventBus) {
        this.menuManager = menuManager;
        this.eventBus = eventBus;
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);

        // The bundle is read only when the static value is unset, for example in a fresh process;
        // otherwise the value in memory wins.
        if (state != null && sSelectedHeaderId == NO_SELECTION) {
            sSelectedHeaderId = state.getInt("sSelectedHeaderId");
        }

        registerRestartable(LOAD_MENU_DATA, new Func0<Subscription>() {
            @Override public Subscription call() {
                // observeOn moves delivery to the main thread, since the result ends in a view
                // call.
                return menuManager.subscribeToMenuData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(NavDrawerPresenter.this.<NavigationMenu>deliverLatestCache())
                        .subscribe(new Action1<NavigationMenu>() {
                            @Override public void call(NavigationMenu navigationMenu) {
                                getView().onMenu(navigationMenu);
                            }
                        });
            }
        });

        // Registration alone does not start loading; this call starts it.
        subscribeRestartable(LOAD_MENU_DATA);
    }

    @Override protected void onSave(Bundle state) {
        super.onSave(state);
        state.putInt("sSelectedHeaderId", sSelectedHeaderId);
    }

    @Override protected void onTakeView(View view) {
        super.onTakeView(view);
        if (sSelectedHeaderId != NO_SELECTION) {
            // Attaching a view restores the shared selection without animation.
            view.expandSection(sSelectedHeaderId, false);
        } else {
            view.collapseSections(false);
        }
    }

    /**
     * Toggles the selection: with section 2 selected, clicking 2 collapses it and leaves none;
     * clicking 5 collapses 2 and expands 5; with none selected, clicking 5 only expands 5.
     */
    public void onSectionClicked(int sectionId){
        if(sSelectedHeaderId == sectionId){
            getView().collapseSection(sSelectedHeaderId, true);
            sSelectedHeaderId = NO_SELECTION;
        } else {
            if(sSelectedHeaderId != NO_SELECTION) {
                getView().collapseSection(sSelectedHeaderId, true);
            }
            sSelectedHeaderId = sectionId;
            getView().expandSection(sSelectedHeaderId, true);
        }
    }

    public void onMenuItemClick(int item) {
        // TODO: what's the scope of this Bus?
        eventBus.post(new NavClickEvent(item));
    }

    public void onMenuItemClick(NavigationMenuItem item, int viewId) {
        // TODO: what's the scope of this Bus?
        eventBus.post(new NavClickEvent(item, viewId));
    }

    public interface View {
        void expandSection(int sectionId, boolean animate);
        void collapseSection(int sectionId, boolean animate);
        void collapseSections(boolean animate);
        void onMenu(NavigationMenu navigationMenu);
    }
}
