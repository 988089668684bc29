/*
 * Dagger Factory that builds NavigationMenuDataProvider from a LocaleProvider and an observable
 * factory, resolving both providers on each get call.
 */
package au.com.lantevio.airport.content.menu;

import au.com.lantevio.airport.app.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationMenuDataProvider_Factory
        implements Factory<NavigationMenuDataProvider> {
    private final Provider<LocaleProvider> localeProvider;
    private final Provider<NavigationMenuDataProvider.NavigationMenuObservableFactory> observableFactoryProvider;

    public NavigationMenuDataProvider_Factory(
            Provider<LocaleProvider> localeProvider,
            Provider<NavigationMenuDataProvider.NavigationMenuObservableFactory> observableFactoryProvider) {  
        // Checked only when Java assertions are enabled.
        assert localeProvider != null;
        this.localeProvider = localeProvider;
        assert observableFactoryProvider != null;
        this.observableFactoryProvider = observableFactoryProvider;
    }

    /**
     * Returns a new provider on each call. Each such instance lazily builds and connects its own
     * menu pipeline, so whether callers share one stream depends on how the component scopes this
     * binding.
     */
    @Override
    public NavigationMenuDataProvider get() {    
        return new NavigationMenuDataProvider(
                localeProvider.get(), observableFactoryProvider.get());  
    }

    public static Factory<NavigationMenuDataProvider> create(
            Provider<LocaleProvider> localeProvider,
            Provider<NavigationMenuDataProvider.NavigationMenuObservableFactory> observableFactoryProvider) {  
        return new NavigationMenuDataProvider_Factory(
                localeProvider, observableFactoryProvider);
    }
}
