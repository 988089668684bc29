/*
 * Members injector for AirportActivity of any component type. It first runs the injector for the
 * Activity supertype, then sets scopedBus and tracker from each provider's get(). The constructor
 * checks its providers for null only through assertions, so the checks run only when assertions
 * are enabled.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.util.ScopedBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportActivity_MembersInjector<Component extends AbstractActivityComponent> implements MembersInjector<AirportActivity<Component>> {
    private final MembersInjector<Activity> supertypeInjector;
    private final Provider<ScopedBus> scopedBusProvider;
    private final Provider<AppTracker> trackerProvider;

    public AirportActivity_MembersInjector(MembersInjector<Activity> supertypeInjector, Provider<ScopedBus> scopedBusProvider, Provider<AppTracker> trackerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert scopedBusProvider != null;
        this.scopedBusProvider = scopedBusProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(AirportActivity<Component> instance) {
        // A null instance fails at once with a NullPointerException, before any field is touched.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The supertype is injected first, so the Activity-level members are set before this
            // class's fields.
            this.supertypeInjector.injectMembers(instance);
            instance.scopedBus = scopedBusProvider.get();
            instance.tracker = trackerProvider.get();
        }
    }

    /**
     * The generic factory lets one injector class serve AirportActivity with any component type.
     */
    public static <Component extends AbstractActivityComponent>MembersInjector<AirportActivity<Component>> create(MembersInjector<Activity> supertypeInjector, Provider<ScopedBus> scopedBusProvider, Provider<AppTracker> trackerProvider) {
        return new AirportActivity_MembersInjector<Component>(supertypeInjector, scopedBusProvider, trackerProvider);
    }
}
