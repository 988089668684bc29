/*
 * Runs when FlightView's constructor calls ButterKnife.inject on the header view. For each of the
 * thirteen annotated fields, it finds the view by id in the source and casts it to the field's
 * declared type before assigning it. reset undoes this by nulling the same thirteen fields.
 */
package au.com.lantevio.airport.ui.flights;

import android.view.View;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

/**
 * Binds each view field of the flight header holder to its id. Every id is required, so a header
 * layout without one of these views fails here, naming the field.
 */
public class FlightDetailFragment$FlightView$$ViewInjector<T extends FlightDetailFragment.FlightView>
    implements ButterKnife.Injector<T> {
  /**
   * source is the object that views are searched in, here the inflated header; finder hides how
   * the search is done.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup; only the cast result is stored.
    View view;
    // findRequiredView throws when the id is absent. castView throws when the view is not of the
    // field's type, such as a TextView found for airlineLogo. Both error messages name the field.
    view = finder.findRequiredView(source, R.id.image_airline_logo, "field 'airlineLogo'");
    target.airlineLogo = finder.castView(view, R.id.image_airline_logo, "field 'airlineLogo'");
    view = finder.findRequiredView(source, R.id.text_flight_code, "field 'flightCode'");
    target.flightCode = finder.castView(view, R.id.text_flight_code, "field 'flightCode'");
    view = finder.findRequiredView(source, R.id.text_airline_name, "field 'airlineName'");
    target.airlineName = finder.castView(view, R.id.text_airline_name, "field 'airlineName'");
    view = finder.findRequiredView(source, R.id.text_route, "field 'route'");
    target.route = finder.castView(view, R.id.text_route, "field 'route'");
    view = finder.findRequiredView(source, R.id.text_flight_status, "field 'flightStatus'");
    target.flightStatus = finder.castView(view, R.id.text_flight_status, "field 'flightStatus'");
    view = finder.findRequiredView(source, R.id.text_scheduled_time, "field 'scheduledTime'");
    target.scheduledTime = finder.castView(view, R.id.text_scheduled_time, "field 'scheduledTime'");
    view = finder.findRequiredView(source, R.id.text_estimated_time, "field 'estimatedTime'");
    target.estimatedTime = finder.castView(view, R.id.text_estimated_time, "field 'estimatedTime'");
    view = finder.findRequiredView(source, R.id.text_gate, "field 'gate'");
    target.gate = finder.castView(view, R.id.text_gate, "field 'gate'");
    view = finder.findRequiredView(source, R.id.text_codeshares_heading, "field 'codesharesHeading'");
    target.codesharesHeading = finder.castView(view, R.id.text_codeshares_heading, "field 'codesharesHeading'");
    // The four buttons are bound the same way as the text views; FlightDetailFragment attaches
    // their click listeners after this runs.
    view = finder.findRequiredView(source, R.id.button_share, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.button_share, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.button_add_to_my_trip, "field 'addToMyTripButton'");
    target.addToMyTripButton = finder.castView(view, R.id.button_add_to_my_trip, "field 'addToMyTripButton'");
    view = finder.findRequiredView(source, R.id.button_track_flight, "field 'trackButton'");
    target.trackButton = finder.castView(view, R.id.button_track_flight, "field 'trackButton'");
    view = finder.findRequiredView(source, R.id.button_untrack_flight, "field 'untrackButton'");
    target.untrackButton = finder.castView(view, R.id.button_untrack_flight, "field 'untrackButton'");
  }

  /**
   * Nulls every field so the holder no longer keeps views of the header it was bound to.
   */
  @Override public void reset(T target) {
    // Must clear the same fields that inject sets; a field added to one method needs adding to the
    // other.
    target.airlineLogo = null;
    target.flightCode = null;
    target.airlineName = null;
    target.route = null;
    target.flightStatus = null;
    target.scheduledTime = null;
    target.estimatedTime = null;
    target.gate = null;
    target.codesharesHeading = null;
    target.shareButton = null;
    target.addToMyTripButton = null;
    target.trackButton = null;
    target.untrackButton = null;
  }
}
