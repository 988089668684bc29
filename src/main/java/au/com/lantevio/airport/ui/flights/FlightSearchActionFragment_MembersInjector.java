/*
 * Dagger members injector for FlightSearchActionFragment. It first runs the injector for the
 * NucleusFragment supertype and then assigns searchTermsProvider from its provider. The
 * constructor checks both collaborators with assert, which has an effect only when assertions are
 * enabled.
 */
package au.com.lantevio.airport.ui.flights;

import au.com.lantevio.airport.ui.AirportFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightSearchActionFragment_MembersInjector implements MembersInjector<FlightSearchActionFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<FlightSearchActionPresenter.View, FlightSearchActionPresenter>> supertypeInjector;
  private final Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider;

  public FlightSearchActionFragment_MembersInjector(MembersInjector<AirportFragment.NucleusFragment<FlightSearchActionPresenter.View, FlightSearchActionPresenter>> supertypeInjector, Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert searchTermsProvider != null;
    this.searchTermsProvider = searchTermsProvider;
  }

  @Override
  public void injectMembers(FlightSearchActionFragment instance) {  
    // A null fragment is rejected with NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own field, so the subclass field is set
    // last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it returns the same instance depends on
    // that provider's scope.
    instance.searchTermsProvider = searchTermsProvider.get();
  }

  public static MembersInjector<FlightSearchActionFragment> create(MembersInjector<AirportFragment.NucleusFragment<FlightSearchActionPresenter.View, FlightSearchActionPresenter>> supertypeInjector, Provider<FlightSearchFragment.SearchTermsProvider> searchTermsProvider) {  
      return new FlightSearchActionFragment_MembersInjector(supertypeInjector, searchTermsProvider);
  }
}
