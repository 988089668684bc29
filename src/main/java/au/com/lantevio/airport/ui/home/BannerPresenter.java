/*
 * Loads banners for BannerFragment and pairs each one with a matching navigation menu item. Each
 * menu emission from NavigationMenuDataProvider triggers contentService.loadBanners on the
 * computation scheduler, and the result is turned into ViewData. The list goes to the main thread
 * through deliverLatestCache and on to the attached view. There, null hides the banner, a list is
 * displayed and an error shows the error state. The subscription is registered as a restartable
 * under LOAD_BANNER and started in onCreate.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;

import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.content.menu.NavigationMenuDataProvider;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BannerPresenter extends AsyncRxPresenter<BannerPresenter.View>
{
    /**
     * Id under which the banner subscription is registered as a restartable.
     */
    private static final int LOAD_BANNER = 0;

    protected final ContentServiceRequestManager contentService;
    protected final NavigationMenuDataProvider menuManager;

    @Inject
    public BannerPresenter(ContentServiceRequestManager contentService,
            NavigationMenuDataProvider menuManager)
    {
        super();
        this.contentService = contentService;
        this.menuManager = menuManager;
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        // A factory is registered rather than a live subscription, so the restartable can be
        // rebuilt by its id. subscribeRestartable then starts it.
        registerRestartable(LOAD_BANNER, new Func0<Subscription>()
        {
            @Override
            public Subscription call()
            {
                return subscribeToBanner();
            }
        });
        subscribeRestartable(LOAD_BANNER);
    }

    private Subscription subscribeToBanner()
    {
        return menuManager
                .subscribeToMenuData()
                .observeOn(Schedulers.computation())
                .map(new Func1<NavigationMenu, List<ViewData>>()
                {
                    @Override
                    public List<ViewData> call(final NavigationMenu menu)
                    {
                        List<ViewData> data = new ArrayList<>();
                        List<Banner> banners = contentService.loadBanners();
                        // A null banner list becomes null data, which the subscriber turns into
                        // hideBanner. An empty list reaches displayBanners instead.
                        if (banners != null)
                        {
                            for (final Banner banner : banners)
                            {
                                NavigationMenuItem menuItem = null;
                                // Looks for the menu item whose nodeId equals the banner's.
                                // menuItem stays null when the menu has no items.
                                if (menu.items != null && banner != null)
                                {
                                    menuItem = Lists.find(menu.items,
                                            new Predicate<NavigationMenuItem>()
                                            {
                                                @Override
                                                public boolean apply(
                                                        final NavigationMenuItem value)
                                                {
                                                    return value != null
                                                            && value.nodeId != null
                                                            && value.nodeId.equals(banner.nodeId);
                                                }
                                            });
                                }
                                // Null entries in the banner list are skipped, so data can be
                                // shorter than banners.
                                if(banner!=null)
                                {
                                    // isNode is true whenever the banner has a nodeId, even if no
                                    // menu item matched it.
                                    data.add(new ViewData(banner, banner.nodeId != null, menuItem));
                                }
                            }
                        }
                        else
                        {
                            data = null;
                        }
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(deliverLatestCache())
                .subscribe(new Action1<List<ViewData>>()
                {
                    @Override
                    public void call(List<ViewData> data)
                    {
                        if (data == null)
                        {
                            getView().hideBanner();
                        }
                        else
                        {

                            getView().displayBanners(data);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // An error from the menu stream or from loadBanners ends this subscription
                        // and puts the view into its error state.
                        getView().onBannerError();
                    }
                });
    }

    public interface View
    {
        void hideBanner();

        void displayBanners(List<ViewData> viewData);

        void onBannerError();
    }

    /**
     * A banner paired with its matched menu item, if there is one. BannerFragment reads only
     * banner.
     */
    public static class ViewData
    {
        public final Banner banner;
        public final boolean isNode;
        public final NavigationMenuItem associatedItem;

        public ViewData(Banner banner, boolean isNode, NavigationMenuItem associatedItem)
        {
            this.banner = banner;
            this.isNode = isNode;
            this.associatedItem = associatedItem;
        }
    }
}
