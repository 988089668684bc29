/*
 * Lets Dagger supply FlightView.Factory: it holds three providers and builds a new Factory from
 * them on each get. create is the static entry point that the component uses.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.app.Config;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the header holder Factory from three providers. The codeshare adapter provider is
 * handed over as it is, so each header gets its own adapter.
 */
public final class FlightDetailFragment$FlightView$Factory_Factory implements Factory<FlightDetailFragment.FlightView.Factory> {
  private final Provider<CodeshareAdapter> codeshareAdapterProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Config> configProvider;

  /**
   * The asserts check the providers only when assertions are enabled.
   */
  public FlightDetailFragment$FlightView$Factory_Factory(Provider<CodeshareAdapter> codeshareAdapterProvider, Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    assert codeshareAdapterProvider != null;
    this.codeshareAdapterProvider = codeshareAdapterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override public FlightDetailFragment.FlightView.Factory get() {
    // Picasso and Config are resolved now, once per Factory. A CodeshareAdapter is only made
    // later, when the Factory's create runs.
    return new FlightDetailFragment.FlightView.Factory(codeshareAdapterProvider, picassoProvider.get(), configProvider.get());
  }

  public static Factory<FlightDetailFragment.FlightView.Factory> create(Provider<CodeshareAdapter> codeshareAdapterProvider, Provider<Picasso> picassoProvider, Provider<Config> configProvider) {
    return new FlightDetailFragment$FlightView$Factory_Factory(codeshareAdapterProvider, picassoProvider, configProvider);
  }
}
