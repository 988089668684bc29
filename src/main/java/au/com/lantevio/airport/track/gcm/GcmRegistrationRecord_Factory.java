/*
 * Builds a new GcmRegistrationRecord from the context provider on each get(); the provider is
 * consulted only then, not when the factory is created.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegistrationRecord_Factory implements Factory<GcmRegistrationRecord> {
  private final Provider<Context> contextProvider;

  public GcmRegistrationRecord_Factory(Provider<Context> contextProvider) {  
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public GcmRegistrationRecord get() {  
    return new GcmRegistrationRecord(contextProvider.get());  
  }

  public static Factory<GcmRegistrationRecord> create(Provider<Context> contextProvider) {
    return new GcmRegistrationRecord_Factory(contextProvider);
  }
}
