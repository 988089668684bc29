package au.com.lantevio.airport.track.gcm;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideGcm on every get() with the application context fetched from its provider.
 */
public final class GcmModule_ProvideGcmFactory implements Factory<GoogleCloudMessaging> {
  private final GcmModule module;
  private final Provider<Context> contextProvider;

  public GcmModule_ProvideGcmFactory(GcmModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudMessaging get() {
    GoogleCloudMessaging provided = module.provideGcm(contextProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleCloudMessaging> create(GcmModule module, Provider<Context> contextProvider) {
    return new GcmModule_ProvideGcmFactory(module, contextProvider);
  }
}
