/*
 * Shows a web-view content page for one numeric node inside a navigation-drawer screen, reading
 * the theme and node id from the launching intent. onCreate applies the theme, runs the superclass
 * setup, then subscribes to the menu data stream bound to this activity. On each menu emission it
 * finds the item whose nodeId matches and uses that item's title as the screen title. The content
 * fragment is added only on a fresh start, and onDestroy cancels the menu subscription.
 * createComponent builds the per-activity injection component that injectMembers applies.
 */
package au.com.lantevio.airport.ui.content.node;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportIntents;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Predicate;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Func1;

public class NodeWebViewNavDrawerActivity extends NavDrawerActivity<NodeWebViewNavDrawerActivity.NodeWebViewDrawerComponent> {
    /**
     * Set through the activity's component; supplies the menu stream that drives the title.
     */
    @Inject protected NavigationMenuDataProvider menuManager;
    /**
     * Kept so onDestroy can cancel the menu stream; it is null before onCreate subscribes and
     * after teardown.
     */
    private Subscription menuDataSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // The theme has to be applied before super.onCreate, because views created during the
        // superclass setup take their styling from the theme that is active at that time.
        final int theme = AirportIntents.extractIntExtra(intent, "au.com.lantevio.airport.intent.EXTRA_THEME_ID");
        setTheme(theme);
        super.onCreate(savedInstanceState);

        final int nodeId = AirportIntents.extractIntExtra(intent, "au.com.lantevio.airport.intent.EXTRA_NODE_ID");
        final Observable<NavigationMenuItem> itemObservable = AppObservable.bindActivity(this, menuManager.subscribeToMenuData()
                .map(new Func1<NavigationMenu, NavigationMenuItem>() {
                    @Override public NavigationMenuItem call(NavigationMenu navigationMenu) {
                        // A null menu or a null item list maps to null, and the subscriber turns
                        // null into an empty title.
                        return navigationMenu != null && navigationMenu.items != null
                                ? Lists.find(navigationMenu.items, new Predicate<NavigationMenuItem>() {
                            @Override public boolean apply(NavigationMenuItem value) {
                                // Items with a null or empty nodeId are skipped before parsing, so
                                // for example "42" matches an extra of 42. A non-numeric nodeId
                                // makes Integer.valueOf throw inside the map, which ends the
                                // stream through onError.
                                return value != null && !TextUtils.isEmpty(value.nodeId)
                                        && Integer.valueOf(value.nodeId) == nodeId;
                            }
                        }) : null;
                    }
                }));
        menuDataSubscription = itemObservable.subscribe(new Subscriber<NavigationMenuItem>() {
            @Override public void onCompleted() {}
            // Errors are ignored, so the title stays at whatever it was last set to.
            @Override public void onError(Throwable e) {}
            @Override public void onNext(NavigationMenuItem navigationMenuItem) {
                if (navigationMenuItem != null && navigationMenuItem.title != null) {
                    setTitle(navigationMenuItem.title);
                } else {
                    setTitle("");
                }
            }
        });

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start and the restored one keeps its state.
        if (getFragmentManager().findFragmentById(R.id.content_frame) == null) {
            final Fragment fragment = NodeWebViewFragment.newInstance(nodeId, null);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override protected void onDestroy() {
        // The check covers both a subscription that was never made and one that has already ended.
        if (menuDataSubscription != null && !menuDataSubscription.isUnsubscribed()) {
            menuDataSubscription.unsubscribe();
            menuDataSubscription = null;
        }
        super.onDestroy();
    }

    @Override protected NodeWebViewDrawerComponent createComponent() {
        return DaggerNodeWebViewNavDrawerActivity_NodeWebViewDrawerComponent.builder()
            .applicationComponent(BneApplication.applicationComponent())
            .activityModule(new ActivityModule(this)).build();
    }

    @Override protected void injectMembers() { getComponent().inject(this); }

    /**
     * The component also acts as NodeWebViewFragment.Injector, so the hosted fragment can inject
     * itself from this activity's component.
     */
    @PerActivity
    public interface NodeWebViewDrawerComponent extends AbstractNavDrawerComponent, NodeWebViewFragment.Injector {
        void inject(NodeWebViewNavDrawerActivity activity);
    }

}
