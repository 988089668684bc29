/*
 * Supplies the MessagePersister of MyTrips that the module builds as an atomic-file persister on
 * "my_trips" in the files directory. Unlike the caches, data there stays until the app clears it
 * or is uninstalled. Each get() draws a fresh Context and Wire, so the result follows whatever
 * those providers return at that moment.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.MyTrips;

import com.squareup.wire.Wire;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the MyTrips persister; each get() asks the module again.
 */
public final class PersistenceModule_ProvideMyTripsStorageFactory implements Factory<MessagePersister<MyTrips>> {
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Wire> wireProvider;

  public PersistenceModule_ProvideMyTripsStorageFactory(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wireProvider != null;
    this.wireProvider = wireProvider;
  }

  @Override
  public MessagePersister<MyTrips> get() {
    // Every persister returned here reads and writes the one my_trips file, however many times
    // get() is called.
    MessagePersister<MyTrips> provided = module.provideMyTripsStorage(contextProvider.get(), wireProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor; the same providers are kept for the
   * factory's whole life.
   */
  public static Factory<MessagePersister<MyTrips>> create(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    return new PersistenceModule_ProvideMyTripsStorageFactory(module, contextProvider, wireProvider);
  }
}
