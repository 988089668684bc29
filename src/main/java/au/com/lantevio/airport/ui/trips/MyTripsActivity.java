/*
 * Hosts the trips screen: on first creation it puts a MyTripsFragment into the content frame, then
 * registers on the scoped event bus and turns the fragment's events into navigation or
 * detail-screen launches. Flight and tracked-flight selections both open FlightDetailActivity with
 * request parameters built from the flight. Parking selections open the parked-car detail screen
 * with the entry's uuid. Dependencies come from a per-activity Dagger component built from the
 * application component and an ActivityModule, and injectMembers fills the activity through it.
 */
package au.com.lantevio.airport.ui.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.flights.FlightStatusRequestParameters;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.flights.FlightDetailActivity;
import au.com.lantevio.airport.ui.park.WhereIParkedDetailActivity;
import au.com.lantevio.airport.ui.trips.events.MyTripFlightSelectedEvent;
import au.com.lantevio.airport.ui.trips.events.MyTripParkingSelectedEvent;
import au.com.lantevio.airport.ui.trips.events.MyTripTrackedFlightSelectedEvent;

import com.squareup.otto.Subscribe;

public final class MyTripsActivity extends NavDrawerActivity<MyTripsActivity.MyTripsComponent> {

  public static Intent createIntent(@NonNull final Context context,
      @IdRes final int selectedNavigationItem) {
    final Intent intent = new Intent(context, MyTripsActivity.class);
    // The chosen drawer item id travels as an int extra under this key.
    intent.putExtra("au.com.lantevio.airport.intent.EXTRA_MENU_ITEM", selectedNavigationItem);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // After a configuration change the framework restores the fragment it already holds, so adding
    // one unconditionally would stack a duplicate in the frame.
    if (getFragmentManager().findFragmentById(R.id.content_frame) == null) {
      getFragmentManager().beginTransaction()
          .replace(R.id.content_frame, MyTripsFragment.newInstance())
          .commit();
    }

    // From here on, the @Subscribe handlers below receive events posted on scopedBus.
    scopedBus.register(this);
  }

  @Subscribe
  public void onNavigationButtonClickedEvent(
      @NonNull final MyTripsFragment.NavigationButtonClickedEvent e) {
    // The fragment only reports which button was pressed; the navigator decides where that id
    // leads.
    navigator.navigateOnTask(e.id);
  }

  @Subscribe
  public void onMyTripFlightSelected(@NonNull final MyTripFlightSelectedEvent e) {
    startActivity(FlightDetailActivity.createIntent(this,
        FlightStatusRequestParameters.create(e.flight)));
  }

  @Subscribe
  public void onMyTripParkingSelected(@NonNull final MyTripParkingSelectedEvent e) {
    startActivity(WhereIParkedDetailActivity.createIntent(this, e.selected.uuid));
  }

  @Subscribe
  public void onMyTripTrackedFlightSelected(@NonNull final MyTripTrackedFlightSelectedEvent e) {
    // A tracked flight wraps a plain flight, so it opens the same detail screen with parameters
    // built from the inner flight.
    startActivity(FlightDetailActivity.createIntent(this,
        FlightStatusRequestParameters.create(e.trackedFlight.flight)));
  }

  @Override
  protected MyTripsComponent createComponent() {
    // Dagger generates this builder from the nested MyTripsComponent interface and names it after
    // the outer and inner type.
    return DaggerMyTripsActivity_MyTripsComponent.builder()
        .applicationComponent(BneApplication.applicationComponent())
        .activityModule(new ActivityModule(this))
        .build();
  }

  @Override
  protected void injectMembers() {
    getComponent().inject(this);
  }

  @PerActivity
  public interface MyTripsComponent extends AbstractNavDrawerComponent, MyTripsFragment.Injector {
    void inject(MyTripsActivity myTripsActivity);
  }
}
