/*
 * Builds FlightRequestManager instances for dependency injection. It holds one provider for each
 * of the four constructor arguments, and on every get() it takes a value from each provider and
 * passes them to FlightRequestManager. The static create method returns the same kind of factory
 * as the constructor.
 */
package au.com.lantevio.airport.content.flights;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.AirportService;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.util.time.ElapsedTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightRequestManager_Factory implements Factory<FlightRequestManager> {
  private final Provider<AirportService> serviceProvider;

  private final Provider<MessageCache> messageCacheProvider;

  private final Provider<Config.ServiceConfiguration> configProvider;

  private final Provider<ElapsedTime> elapsedTimeProvider;

  public FlightRequestManager_Factory(
      Provider<AirportService> serviceProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<ElapsedTime> elapsedTimeProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled;
    // otherwise a null provider is stored and only fails later, inside get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert messageCacheProvider != null;
    this.messageCacheProvider = messageCacheProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert elapsedTimeProvider != null;
    this.elapsedTimeProvider = elapsedTimeProvider;
  }

  @Override
  public FlightRequestManager get() {
    // Each call asks every provider again, so whether instances are shared depends on the
    // providers themselves. The argument order must match the constructor: service, message cache,
    // configuration, then elapsed time.
    return new FlightRequestManager(
        serviceProvider.get(),
        messageCacheProvider.get(),
        configProvider.get(),
        elapsedTimeProvider.get());
  }

  public static Factory<FlightRequestManager> create(
      Provider<AirportService> serviceProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<Config.ServiceConfiguration> configProvider,
      Provider<ElapsedTime> elapsedTimeProvider) {
    return new FlightRequestManager_Factory(
        serviceProvider, messageCacheProvider, configProvider, elapsedTimeProvider);
  }
}
