/*
 * Supplies FlightListItemView.Factory instances for dependency injection. The constructor stores
 * one provider each for the coordinator, Picasso and Config. Each store is preceded by an assert,
 * which checks for null only when assertions are enabled. Every get call pulls values from all
 * three providers and builds a new factory. Whether repeated get calls share the same coordinator
 * or Picasso depends on how those providers are scoped.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.view.SwitchableCoordinator;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$Factory_Factory implements Factory<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> {
  private final Provider<SwitchableCoordinator> switchableCoordinatorProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Config> configProvider;

  public FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$Factory_Factory(Provider<SwitchableCoordinator> switchableCoordinatorProvider, Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    assert switchableCoordinatorProvider != null;
    this.switchableCoordinatorProvider = switchableCoordinatorProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Values are read in the order the Factory constructor takes them: coordinator, then Picasso,
   * then Config.
   */
  @Override public FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory get() {
    return new FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory(switchableCoordinatorProvider.get(), picassoProvider.get(), configProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without reading any of them; nothing is
   * resolved until get is called.
   */
  public static Factory<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> create(Provider<SwitchableCoordinator> switchableCoordinatorProvider, Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    return new FlightResultsAdapter$BindableFlightResultsAdapter$FlightListItemView$Factory_Factory(switchableCoordinatorProvider, picassoProvider, configProvider);
  }
}
