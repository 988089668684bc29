/*
 * Supplies the ObjectQueue of TrackFlightOp that the module opens on the "tracking_queue" file
 * under the app's files directory, with entries encoded by a Wire converter. Each get() pulls a
 * Context and a Wire from the providers and passes both to provideBackingQueue.
 */
package au.com.lantevio.airport.content;

import android.content.Context;

import au.com.lantevio.airport.protos.TrackFlightOp;

import com.squareup.tape.ObjectQueue;
import com.squareup.wire.Wire;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the file-backed tracking queue; each get() opens the queue file again.
 */
public final class PersistenceModule_ProvideBackingQueueFactory implements Factory<ObjectQueue<TrackFlightOp>> {
  /**
   * The module does the real work; this one instance is reused by every get().
   */
  private final PersistenceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Wire> wireProvider;

  public PersistenceModule_ProvideBackingQueueFactory(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wireProvider != null;
    this.wireProvider = wireProvider;
  }

  @Override
  public ObjectQueue<TrackFlightOp> get() {
    // The Context is fetched before the Wire because Java evaluates arguments left to right. If
    // the file cannot be opened, the module's RuntimeException, which wraps the IOException,
    // reaches the caller of get().
    ObjectQueue<TrackFlightOp> provided = module.provideBackingQueue(contextProvider.get(), wireProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectQueue<TrackFlightOp>> create(PersistenceModule module, Provider<Context> contextProvider, Provider<Wire> wireProvider) {
    return new PersistenceModule_ProvideBackingQueueFactory(module, contextProvider, wireProvider);
  }
}
