package au.com.lantevio.airport.app;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;

/**
 * Hands out the Play services availability helper from the module.
 */
public final class ApplicationModule_ProvideGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleApiAvailabilityFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    GoogleApiAvailability provided = module.provideGoogleApiAvailability();
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleApiAvailability> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleApiAvailabilityFactory(module);
  }
}
