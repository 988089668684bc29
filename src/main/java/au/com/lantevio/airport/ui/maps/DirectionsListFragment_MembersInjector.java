/*
 * Fills DirectionsListFragment's injected members. It first runs the AirportFragment injector for
 * inherited members and then sets stepsAdapter from its provider, so each call takes a fresh value
 * from the provider. create is a static factory for the same constructor.
 */
package au.com.lantevio.airport.ui.maps;

import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.directions.StepsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionsListFragment_MembersInjector
    implements MembersInjector<DirectionsListFragment> {
  private final MembersInjector<AirportFragment> supertypeInjector;
  private final Provider<StepsAdapter> stepsAdapterProvider;

  public DirectionsListFragment_MembersInjector(
      MembersInjector<AirportFragment> supertypeInjector,
      Provider<StepsAdapter> stepsAdapterProvider) {
    // These asserts only run when assertions are enabled, so null arguments otherwise pass
    // through.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stepsAdapterProvider != null;
    this.stepsAdapterProvider = stepsAdapterProvider;
  }

  @Override
  public void injectMembers(DirectionsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.stepsAdapter = stepsAdapterProvider.get();
  }

  public static MembersInjector<DirectionsListFragment> create(
      MembersInjector<AirportFragment> supertypeInjector,
      Provider<StepsAdapter> stepsAdapterProvider) {
    return new DirectionsListFragment_MembersInjector(supertypeInjector, stepsAdapterProvider);
  }
}
