/*
 * Publishes the navigation menu as a shared Rx stream that reloads whenever the app locale
 * changes. Each accepted locale from LocaleProvider switches to an observable from
 * NavigationMenuObservableFactory. That observable first emits the cached or default menu and
 * then, when the cache entry is missing or older than the configured max age, a menu fetched
 * through ConfigurationService and stored in MessageCache. Every emitted menu is re-sorted by item
 * priority, consecutive equal menus are dropped, and the latest is replayed to new subscribers.
 * MenuLocaleMapper turns a Locale into the two-letter code used for both the cache key and the
 * service request.
 */
package au.com.lantevio.airport.content.menu;

import android.content.Context;
import android.util.Pair;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.app.LocaleProvider;
import au.com.lantevio.airport.client.ConfigurationService;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.content.annotations.ForDynamicMenuContent;
import au.com.lantevio.airport.content.common.LocaleFilter;
import au.com.lantevio.airport.content.common.LocaleMapper;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.protos.CacheMetadata;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Func0;
import au.com.lantevio.airport.util.time.WallTime;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class NavigationMenuDataProvider {

    private ConnectableObservable<NavigationMenu> navMenuObservable;
    /**
     * Non-null once the pipeline has been connected; subscribeToMenuData treats it as the sign
     * that initialization already happened.
     */
    private Subscription menuDataSubscription;
    private final LocaleProvider localeProvider;
    protected final NavigationMenuObservableFactory observableFactory;

    public NavigationMenuDataProvider(LocaleProvider localeProvider,
                                      NavigationMenuObservableFactory observableFactory) {
        this.localeProvider = localeProvider;
        this.observableFactory = observableFactory;
    }

    /**
     * Synchronized so that two concurrent first calls cannot build and connect two pipelines;
     * every later call returns the same replaying observable.
     */
    public synchronized Observable<NavigationMenu> subscribeToMenuData() {
        if (menuDataSubscription == null) {
            Timber.d("Initializing menu data subscription");

            // switchMap abandons the load for the previous locale as soon as a new one arrives, so
            // a slow fetch for an old locale cannot replace the newer menu. distinctUntilChanged
            // drops a fetched menu equal to the one just emitted, and replay(1) hands the latest
            // menu to each late subscriber.
            navMenuObservable = localeProvider.subscribeToLocale()
                    .observeOn(Schedulers.io())
                    .filter(new LocaleFilter(new MenuLocaleMapper()))
                    .switchMap(new Func1<Locale, Observable<NavigationMenu>>() {
                        @Override
                        public Observable<NavigationMenu> call(Locale locale) {
                            return observableFactory.create(locale);
                        }
                    }).map(new Func1<NavigationMenu, NavigationMenu>() {
                        @Override
                        public NavigationMenu call(NavigationMenu navigationMenu) {
                            List<NavigationMenuItem> sorted = Lists.newArrayList(navigationMenu.items);

                            // Order items by priority; items without a priority come first, and equal priorities keep their order
                            Collections.sort(sorted, new Comparator<NavigationMenuItem>() {
                                @Override
                                public int compare(NavigationMenuItem lhs, NavigationMenuItem rhs) {
                                    // Null priorities sort first. Collections.sort is stable, so
                                    // priorities [50, null, 10, 10] become [null, 10, 10, 50],
                                    // with the two 10s in their incoming order.
                                    if (lhs.priority == null && rhs.priority == null) {
                                        return 0;
                                    } else if (lhs.priority == null) {
                                        return -1;
                                    } else if (rhs.priority == null) {
                                        return 1;
                                    }
                                    return lhs.priority.compareTo(rhs.priority);
                                }
                            });

                            // Starts from the incoming menu, so only its item list is replaced.
                            return new NavigationMenu.Builder(navigationMenu).items(sorted).build();
                        }
                    })
                    .distinctUntilChanged()
                    .serialize()
                    .replay(1);

            // Connecting here starts the locale subscription and the first load at once, before
            // any caller subscribes; the replay buffer holds the result until they do.
            menuDataSubscription = navMenuObservable.connect();
        }
        return navMenuObservable;
    }

    /**
     * Maps our locale to that of the endpoint data we are retrieving
     */
    protected static class MenuLocaleMapper implements LocaleMapper {

        protected static final String ENGLISH_MENU_CODE = "en";
        protected static final String JAPANESE_MENU_CODE = "ja";
        protected static final String SIMPLIFIED_CHINESE_MENU_CODE = "zh";
        protected static final String KOREAN_MENU_CODE = "ko";

        public MenuLocaleMapper() {
            // Public constructor for injector
        }

        /**
         * Locale.equals compares the whole locale, so only exact matches count. zh_CN gives zh,
         * but zh_TW, a bare ja with no country, and a null locale all fall through to en.
         */
        @Override
        public String map(Locale locale) {
            if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
                return SIMPLIFIED_CHINESE_MENU_CODE;
            } else if (Locale.JAPAN.equals(locale)) {
                return JAPANESE_MENU_CODE;
            } else if (Locale.KOREA.equals(locale)) {
                return KOREAN_MENU_CODE;
            }
            return ENGLISH_MENU_CODE;
        }
    }

    public static class NavigationMenuObservableFactory {

        private final MessageCache cache;
        private final ConfigurationService airportService;
        private final WallTime wallTime;
        private final Config.ServiceConfiguration config;
        private final Context applicationContext;
        private final MenuLocaleMapper menuLocaleMapper;

        public NavigationMenuObservableFactory(@ForApplication Context applicationContext,
                                               @ForDynamicMenuContent MessageCache cache,
                                               ConfigurationService airportService,
                                               WallTime wallTime,
                                               @ForContentService Config.ServiceConfiguration config,
                                               MenuLocaleMapper menuLocaleMapper) {
            this.cache = cache;
            this.airportService = airportService;
            this.wallTime = wallTime;
            this.config = config;
            this.applicationContext = applicationContext;
            this.menuLocaleMapper = menuLocaleMapper;
        }

        /**
         * Each subscription reruns the whole sequence on the subscribing thread, which in the
         * shown pipeline is the io scheduler. It emits one menu when a fresh cache entry exists.
         * It emits two when the entry is missing or stale: first the cached or default menu for
         * immediate display, then the fetched one.
         */
        protected Observable<NavigationMenu> create(final Locale locale) {
            return Observable.create(new Observable.OnSubscribe<NavigationMenu>() {
                @Override
                public void call(Subscriber<? super NavigationMenu> subscriber) {
                    final String menuLocale = menuLocaleMapper.map(locale);

                    String cacheKey = buildCacheKey(menuLocale);

                    Pair<CacheMetadata, NavigationMenu> cacheResponse = null;
                    // The first read passes no loader and the largest possible max age, asking
                    // only for whatever is stored, however old.
                    try {
                        // Load cached value for display first
                        cacheResponse = cache.load(cacheKey, null, NavigationMenu.class, Long.MAX_VALUE);

                        if (cacheResponse != null) {
                            // Retrieved cache data, publish it
                            subscriber.onNext(cacheResponse.second);
                        } else {
                            // No cached data; publish the default menu
                            subscriber.onNext(Default.buildDefaultDynamicMenu(applicationContext.getResources()));
                        }
                    } catch (Exception e) {
                        Timber.e("Error loading cached menu; publishing default menu");
                        // Reset so that a failure after a successful read, such as one thrown from
                        // onNext, still takes the refresh path below.
                        cacheResponse = null;
                        subscriber.onNext(Default.buildDefaultDynamicMenu(applicationContext.getResources()));
                    }

                    try {
                        // The null test must come first: the age check dereferences
                        // cacheResponse.first, so it runs only when a cached entry exists.
                        if (cacheResponse == null ||
                                MessageCache.Metadata.calculateWallAge(cacheResponse.first, wallTime) > config.getMaxAge()) {

                            // No cache data available, or has expired; load new values
                            subscriber.onNext(cache.load(cacheKey, new Func0<NavigationMenu>() {
                                @Override
                                public NavigationMenu call() {
                                    return airportService.dynamicMenu(menuLocale);
                                }
                            }, NavigationMenu.class, config.getMaxAge()).second);
                        }
                    } catch (Exception e) {
                        // Fetch errors are logged and not passed to onError, leaving subscribers
                        // with the menu already emitted above.
                        Timber.e(e, "Error loading menu update for key %s", cacheKey);
                    }

                    // Completing ends switchMap's inner stream, and the outer stream then waits
                    // for the next locale.
                    subscriber.onCompleted();
                }

                protected String buildCacheKey(String menuLocale) {
                    // The code is appended with no separator, so ja_JP gives navigation_menuja;
                    // changing this prefix makes existing cache entries unreachable.
                    return "navigation_menu" + menuLocale;
                }
            });
        }
    }
}
