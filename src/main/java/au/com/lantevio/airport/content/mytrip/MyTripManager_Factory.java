/*
 * Dagger factory that builds a new MyTripManager on each get call, taking its four dependencies
 * from their providers at that moment.
 */
package au.com.lantevio.airport.content.mytrip;

import au.com.lantevio.airport.content.KeyValueStore;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.track.TrackingOperationQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTripManager_Factory implements Factory<MyTripManager> {
    private final Provider<MessagePersister<MyTrips>> storageProvider;
    private final Provider<WhereIParkedMediaLibrary> parkingMediaProvider;
    private final Provider<TrackingOperationQueue> trackingRegistrationQueueProvider;
    private final Provider<KeyValueStore> qrCodeLibraryProvider;

    public MyTripManager_Factory(Provider<MessagePersister<MyTrips>> storageProvider,
                                 Provider<WhereIParkedMediaLibrary> parkingMediaProvider,
                                 Provider<TrackingOperationQueue> trackingRegistrationQueueProvider,
                                 Provider<KeyValueStore> qrCodeLibraryProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and throws only when get calls it.
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert parkingMediaProvider != null;
        this.parkingMediaProvider = parkingMediaProvider;
        assert trackingRegistrationQueueProvider != null;
        this.trackingRegistrationQueueProvider = trackingRegistrationQueueProvider;
        assert qrCodeLibraryProvider != null;
        this.qrCodeLibraryProvider = qrCodeLibraryProvider;
    }

    @Override
    public MyTripManager get() {
        // Nothing is cached here, so each call creates a separate manager with its own loaded
        // state, subject and save subscriber.
        return new MyTripManager(storageProvider.get(), parkingMediaProvider.get(), trackingRegistrationQueueProvider.get(), qrCodeLibraryProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, returning the factory as a Factory.
     */
    public static Factory<MyTripManager> create(Provider<MessagePersister<MyTrips>> storageProvider,
                                                Provider<WhereIParkedMediaLibrary> parkingMediaProvider,
                                                Provider<TrackingOperationQueue> trackingRegistrationQueueProvider,
                                                Provider<KeyValueStore> qrCodeLibraryProvider) {
        return new MyTripManager_Factory(storageProvider, parkingMediaProvider, trackingRegistrationQueueProvider, qrCodeLibraryProvider);
    }

}
