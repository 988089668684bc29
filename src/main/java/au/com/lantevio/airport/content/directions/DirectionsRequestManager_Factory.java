/*
 * Builds a new DirectionsRequestManager on each get(), asking the supplied Provider for a
 * DirectionsService every time, in the Dagger Factory form. The static create method is shorthand
 * for the constructor.
 */
package au.com.lantevio.airport.content.directions;

import au.com.lantevio.airport.client.DirectionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Factory which creates a {@link DirectionsRequestManager DirectionsRequestManagers}.
 */
public final class DirectionsRequestManager_Factory implements Factory<DirectionsRequestManager> {

    private final Provider<DirectionsService> serviceProvider;

    public DirectionsRequestManager_Factory(Provider<DirectionsService> serviceProvider) {
        // This check runs only when assertions are enabled. Otherwise a null provider goes
        // unnoticed until get() is called.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public DirectionsRequestManager get() {
        return new DirectionsRequestManager(serviceProvider.get());
    }

    public static Factory<DirectionsRequestManager> create(Provider<DirectionsService> serviceProvider) {
        return new DirectionsRequestManager_Factory(serviceProvider);
    }
}
