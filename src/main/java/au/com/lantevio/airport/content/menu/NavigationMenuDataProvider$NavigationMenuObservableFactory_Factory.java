/*
 * Dagger Factory that builds a NavigationMenuObservableFactory from six injected providers. Each
 * get call asks every provider for a value and constructs a new instance; nothing is cached here,
 * so any sharing must come from the providers or the component that binds them.
 */
package au.com.lantevio.airport.content.menu;

import android.content.Context;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.ConfigurationService;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.util.time.WallTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationMenuDataProvider$NavigationMenuObservableFactory_Factory
        implements Factory<NavigationMenuDataProvider.NavigationMenuObservableFactory> {
    /**
     * The providers themselves are kept rather than their values, so each dependency is resolved
     * again on every get call.
     */
    private final Provider<Context> applicationContextProvider;
    private final Provider<MessageCache> cacheProvider;
    private final Provider<ConfigurationService> airportServiceProvider;
    private final Provider<WallTime> wallTimeProvider;
    private final Provider<Config.ServiceConfiguration> configProvider;
    private final Provider<NavigationMenuDataProvider.MenuLocaleMapper> menuLocaleMapperProvider;

    public NavigationMenuDataProvider$NavigationMenuObservableFactory_Factory(
            Provider<Context> applicationContextProvider,
            Provider<MessageCache> cacheProvider,
            Provider<ConfigurationService> airportServiceProvider,
            Provider<WallTime> wallTimeProvider,
            Provider<Config.ServiceConfiguration> configProvider,
            Provider<NavigationMenuDataProvider.MenuLocaleMapper> menuLocaleMapperProvider) {  
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails with a NullPointerException later, inside get.
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert airportServiceProvider != null;
        this.airportServiceProvider = airportServiceProvider;
        assert wallTimeProvider != null;
        this.wallTimeProvider = wallTimeProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert menuLocaleMapperProvider != null;
        this.menuLocaleMapperProvider = menuLocaleMapperProvider;
    }

    @Override
    public NavigationMenuDataProvider.NavigationMenuObservableFactory get() {    
        // Arguments follow the constructor's order: context, cache, service, wall time, config,
        // mapper. The providers are also called in that order.
        return new NavigationMenuDataProvider.NavigationMenuObservableFactory(
                applicationContextProvider.get(), cacheProvider.get(),
                airportServiceProvider.get(), wallTimeProvider.get(),
                configProvider.get(), menuLocaleMapperProvider.get());  
    }

    /**
     * Static entry point that only wraps the constructor; each call returns a new factory holding
     * the given providers.
     */
    public static Factory<NavigationMenuDataProvider.NavigationMenuObservableFactory> create(
            Provider<Context> applicationContextProvider,
            Provider<MessageCache> cacheProvider,
            Provider<ConfigurationService> airportServiceProvider,
            Provider<WallTime> wallTimeProvider,
            Provider<Config.ServiceConfiguration> configProvider,
            Provider<NavigationMenuDataProvider.MenuLocaleMapper> menuLocaleMapperProvider) {  
        return new NavigationMenuDataProvider$NavigationMenuObservableFactory_Factory(
                applicationContextProvider, cacheProvider, airportServiceProvider,
                wallTimeProvider, configProvider, menuLocaleMapperProvider);
    }
}
