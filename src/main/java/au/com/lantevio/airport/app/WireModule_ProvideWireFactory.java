package au.com.lantevio.airport.app;

import com.squareup.wire.Wire;

import dagger.internal.Factory;

/**
 * Each get() makes a new Wire with the flights meta extension registered; the component scopes it to one.
 */
public final class WireModule_ProvideWireFactory implements Factory<Wire> {
  private final WireModule module;

  public WireModule_ProvideWireFactory(WireModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Wire get() {
    Wire provided = module.provideWire();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Wire> create(WireModule module) {
    return new WireModule_ProvideWireFactory(module);
  }
}
