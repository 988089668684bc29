/*
 * Dagger factory for ScopedBus: each get() builds a new instance around the Bus that the provider
 * returns at that moment. create() is the static entry point for obtaining the factory.
 */
package au.com.lantevio.airport.util;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScopedBus_Factory implements Factory<ScopedBus> {
    private final Provider<Bus> busProvider;

    public ScopedBus_Factory(Provider<Bus> busProvider) {
        // The null check runs only when assertions are enabled.
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public ScopedBus get() {
        return new ScopedBus(busProvider.get());
    }

    public static Factory<ScopedBus> create(Provider<Bus> busProvider) {
        return new ScopedBus_Factory(busProvider);
    }
}
