/*
 * Fills a trips fragment's injected fields, first running the injector for its superclass and then
 * setting the bus, trip manager and adapter factory. Each field gets a fresh provider lookup on
 * every injectMembers call, and all four collaborators are required at construction.
 */
package au.com.lantevio.airport.ui.trips;

import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.ui.AirportFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTripsFragment_MembersInjector implements MembersInjector<MyTripsFragment> {
  private final MembersInjector<AirportFragment.NucleusFragment<MyTripsPresenter.View, MyTripsPresenter>> supertypeInjector;
  private final Provider<Bus> busProvider;
  private final Provider<MyTripManager> myTripManagerProvider;
  private final Provider<MyTripsAdapter.Factory> adapterFactoryProvider;

  public MyTripsFragment_MembersInjector(MembersInjector<AirportFragment.NucleusFragment<MyTripsPresenter.View, MyTripsPresenter>> supertypeInjector, Provider<Bus> busProvider, Provider<MyTripManager> myTripManagerProvider, Provider<MyTripsAdapter.Factory> adapterFactoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert myTripManagerProvider != null;
    this.myTripManagerProvider = myTripManagerProvider;
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public void injectMembers(MyTripsFragment instance) {
    // A null target fails at once rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.myTripManager = myTripManagerProvider.get();
    // The adapter factory must be set before onActivityCreated, which uses it to build the
    // adapter.
    instance.adapterFactory = adapterFactoryProvider.get();
  }

  public static MembersInjector<MyTripsFragment> create(MembersInjector<AirportFragment.NucleusFragment<MyTripsPresenter.View, MyTripsPresenter>> supertypeInjector, Provider<Bus> busProvider, Provider<MyTripManager> myTripManagerProvider, Provider<MyTripsAdapter.Factory> adapterFactoryProvider) {
    return new MyTripsFragment_MembersInjector(supertypeInjector, busProvider, myTripManagerProvider, adapterFactoryProvider);
  }
}
