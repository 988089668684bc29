package au.com.lantevio.airport.track.gcm;

import dagger.internal.Factory;

/**
 * Calls the module on every get() for the GCM sender id.
 */
public final class GcmModule_ProvideSenderIdFactory implements Factory<String> {
  private final GcmModule module;

  public GcmModule_ProvideSenderIdFactory(GcmModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideSenderId();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(GcmModule module) {
    return new GcmModule_ProvideSenderIdFactory(module);
  }
}
