package au.com.lantevio.airport.analytics;

import au.com.lantevio.airport.app.BneApplication;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GoogleAnalytics by passing the BneApplication from its provider to the module on every
 * get().
 */
public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<BneApplication> applicationProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<BneApplication> applicationProvider) {
    // Checked only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {
    GoogleAnalytics provided = module.provideAnalytics(applicationProvider.get());
    // A @Provides method not marked @Nullable must never yield null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleAnalytics> create(AnalyticsModule module, Provider<BneApplication> applicationProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, applicationProvider);
  }
}
