/*
 * Sets the navigator on a NavDrawerActivity for any component type bounded by
 * AbstractNavDrawerComponent, after running the injector given for AirportActivity, so one call
 * covers both class levels.
 */
package au.com.lantevio.airport.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets NavDrawerActivity's navigator. The AirportActivity members are injected first.
 */
public final class NavDrawerActivity_MembersInjector<Component extends AbstractNavDrawerComponent> implements MembersInjector<NavDrawerActivity<Component>> {
    private final MembersInjector<AirportActivity<Component>> supertypeInjector;
    private final Provider<Navigator> navigatorProvider;

    public NavDrawerActivity_MembersInjector(MembersInjector<AirportActivity<Component>> supertypeInjector, Provider<Navigator> navigatorProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(NavDrawerActivity<Component> instance) {
        // Null is rejected before the supertype injector runs, so nothing is half injected.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // Assigned directly, so the field must be visible in this package. Each call does a
            // fresh get, which for a scoped provider returns the same Navigator.
            instance.navigator = navigatorProvider.get();
        }
    }

    public static <Component extends AbstractNavDrawerComponent>MembersInjector<NavDrawerActivity<Component>> create(MembersInjector<AirportActivity<Component>> supertypeInjector, Provider<Navigator> navigatorProvider) {
        return new NavDrawerActivity_MembersInjector<Component>(supertypeInjector, navigatorProvider);
    }
}
