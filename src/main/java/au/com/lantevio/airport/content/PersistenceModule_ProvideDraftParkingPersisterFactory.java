/*
 * Supplies a MessagePersister of WhereIParked from provideDraftParkingPersister: an atomic-file
 * persister on "draft_parking" in the files directory that decodes with the injected Wire. The
 * factory holds only the module and two providers, so repeated get() calls return separate
 * persisters over one file.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.WhereIParked;

import com.squareup.wire.Wire;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the draft parking persister; each get() asks the module again.
 */
public final class PersistenceModule_ProvideDraftParkingPersisterFactory implements Factory<MessagePersister<WhereIParked>> {
  /**
   * This one module instance is shared by every get(), while both providers are asked again on
   * each call.
   */
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Wire> wireProvider;

  public PersistenceModule_ProvideDraftParkingPersisterFactory(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wireProvider != null;
    this.wireProvider = wireProvider;
  }

  @Override
  public MessagePersister<WhereIParked> get() {
    // Persisters from different get() calls all point at the same draft_parking file, so a draft
    // written through one lands where the others look.
    MessagePersister<WhereIParked> provided = module.provideDraftParkingPersister(contextProvider.get(), wireProvider.get());
    // A null from the module becomes a NullPointerException here, so a null persister is never
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessagePersister<WhereIParked>> create(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    return new PersistenceModule_ProvideDraftParkingPersisterFactory(module, contextProvider, wireProvider);
  }
}
