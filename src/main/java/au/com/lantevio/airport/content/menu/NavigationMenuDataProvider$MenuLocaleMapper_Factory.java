/*
 * Stateless Dagger factory held in a single enum constant; create returns that constant, and each
 * get builds a new MenuLocaleMapper.
 */
package au.com.lantevio.airport.content.menu;

import dagger.internal.Factory;

public enum NavigationMenuDataProvider$MenuLocaleMapper_Factory implements Factory<NavigationMenuDataProvider.MenuLocaleMapper> {
    INSTANCE;

    @Override public NavigationMenuDataProvider.MenuLocaleMapper get() {
        return new NavigationMenuDataProvider.MenuLocaleMapper();
    }

    public static Factory<NavigationMenuDataProvider.MenuLocaleMapper> create() {
        return INSTANCE;
    }
}
