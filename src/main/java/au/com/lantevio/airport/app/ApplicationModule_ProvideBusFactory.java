package au.com.lantevio.airport.app;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

/**
 * Each get() makes a new main-thread Bus; the component scopes it to one.
 */
public final class ApplicationModule_ProvideBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideBus();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBusFactory(module);
  }
}
