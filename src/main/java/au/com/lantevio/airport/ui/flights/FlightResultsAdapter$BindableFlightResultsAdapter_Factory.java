/*
 * Builds BindableFlightResultsAdapter instances in two stages. get first constructs the adapter
 * from a Context, a row-view factory and a LogoPrefetchHelper, each pulled from its provider. It
 * then passes the finished instance to the members injector before returning it. The constructor
 * only stores the four dependencies, asserting each is non-null when assertions are enabled, so no
 * provider is read until get runs.
 */
package au.com.lantevio.airport.ui.flights;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightResultsAdapter$BindableFlightResultsAdapter_Factory implements Factory<FlightResultsAdapter.BindableFlightResultsAdapter> {
  private final MembersInjector<FlightResultsAdapter.BindableFlightResultsAdapter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> flightListItemViewFactoryProvider;
  private final Provider<LogoPrefetchHelper> logoPrefetchHelperProvider;

  public FlightResultsAdapter$BindableFlightResultsAdapter_Factory(MembersInjector<FlightResultsAdapter.BindableFlightResultsAdapter> membersInjector, Provider<Context> contextProvider, Provider<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> flightListItemViewFactoryProvider, Provider<LogoPrefetchHelper> logoPrefetchHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert flightListItemViewFactoryProvider != null;
    this.flightListItemViewFactoryProvider = flightListItemViewFactoryProvider;
    assert logoPrefetchHelperProvider != null;
    this.logoPrefetchHelperProvider = logoPrefetchHelperProvider;
  }

  /**
   * Constructor arguments are resolved first and member injection runs second. Any injected fields
   * or methods on the adapter are therefore filled only after its constructor has finished, and
   * constructor code cannot rely on them.
   */
  @Override public FlightResultsAdapter.BindableFlightResultsAdapter get() {
    FlightResultsAdapter.BindableFlightResultsAdapter instance = new FlightResultsAdapter.BindableFlightResultsAdapter(contextProvider.get(), flightListItemViewFactoryProvider.get(), logoPrefetchHelperProvider.get());
    // Skipping this call would hand out an adapter whose member-injected state was never set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that stores the injector and providers without resolving any of them.
   */
  public static Factory<FlightResultsAdapter.BindableFlightResultsAdapter> create(MembersInjector<FlightResultsAdapter.BindableFlightResultsAdapter> membersInjector, Provider<Context> contextProvider, Provider<FlightResultsAdapter.BindableFlightResultsAdapter.FlightListItemView.Factory> flightListItemViewFactoryProvider, Provider<LogoPrefetchHelper> logoPrefetchHelperProvider) {
    return new FlightResultsAdapter$BindableFlightResultsAdapter_Factory(membersInjector, contextProvider, flightListItemViewFactoryProvider, logoPrefetchHelperProvider);
  }
}
