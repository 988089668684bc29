/*
 * Adapts AnalyticsModule.provideTracker to a Dagger Factory: each get() pulls a GoogleAnalytics
 * from the supplied provider, passes it to the module and returns the resulting tracker, so
 * nothing is cached at this level.
 */
package au.com.lantevio.airport.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> analyticsProvider;

  public AnalyticsModule_ProvideTrackerFactory(
      AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Tracker get() {  
    Tracker provided = module.provideTracker(analyticsProvider.get());
    // A null tracker is rejected here rather than handed on to the classes that inject it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(
      AnalyticsModule module, Provider<GoogleAnalytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideTrackerFactory(module, analyticsProvider);
  }
}
