/*
 * Shows a driving route on an embedded map view and lets the user pass the same trip to an
 * external maps app. The fragment forwards its lifecycle calls to the map view and centres it on
 * the airport location when it is first created. It keeps at most one subscription to the
 * directions observable supplied through setDirectionsObservable. Each result clears the map and
 * redraws the airport marker. When the result has a route, the fragment also draws the route's
 * overview line, one pin per step of the first leg and a destination pin, fits the camera to the
 * route bounds and shows the open-in-maps button. Every map access goes through getMapAsync, so
 * drawing happens in map-ready callbacks rather than at the call site.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.directions.DirectionsConstants;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.protos.LatLng;
import au.com.lantevio.airport.protos.Leg;
import au.com.lantevio.airport.protos.Route;
import au.com.lantevio.airport.protos.Step;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.common.Func1;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.app.AppObservable;

import timber.log.Timber;

/**
 * A basic fragment that shows directions on a map, and listens to a directions observable for
 * new routes.
 */
public class DirectionsMapFragment extends AirportFragment implements DirectionsActivity.RouteDisplay {

	/**
	 * ButterKnife.inject in onCreateView fills this field, and ButterKnife.reset in onDestroyView
	 * sets it back to null. The null checks in onSaveInstanceState and onLowMemory cover calls
	 * made outside that window.
	 */
	@InjectView(R.id.map)
	protected MapView mapView;

	@InjectView(R.id.button_open_in_maps)
	protected Button buttonOpenInMaps;

	/**
	 * Zoom level passed to newLatLngZoom for the initial airport view.
	 */
	protected static final int DEFAULT_ZOOM_LEVEL = 13;
	/**
	 * Route line width handed to PolylineOptions.width, which measures it in screen pixels.
	 */
	protected static final float DEFAULT_MAP_POLYLINE_WIDTH = 8f;

	/**
	 * Latest observable handed in. It is kept across view destruction so that onActivityCreated
	 * can subscribe to it once a view exists.
	 */
	private Observable<DirectionsRequestManager.Result> directionsObservable;
	/**
	 * Current subscription, or null. Every path that replaces or drops it unsubscribes first, so
	 * results from an older observable stop drawing.
	 */
	private Subscription directionsSubscription;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_directions_map, container, false);
		ButterKnife.inject(this, rootView);
		// The map view must receive onCreate with the saved state before any other map call.
		// MapsInitializer readies the factories that later calls use, such as CameraUpdateFactory
		// and BitmapDescriptorFactory.
		MapsInitializer.initialize(inflater.getContext());
		mapView.onCreate(savedInstanceState);

		// Hidden until a route has been drawn, because its click handler needs that route's first
		// leg.
		buttonOpenInMaps.setVisibility(View.GONE);

		// Runs only on a fresh creation. After a restore, the map view's own saved camera, passed
		// in through onCreate, is kept.
		if (savedInstanceState == null) {
			zoomToBrisbaneAirport();
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Picks up an observable set before the view existed. setDirectionsObservable only
		// subscribes by itself once the view exists.
		subscribeToRoute();
	}

	@Override
	public void onDestroyView() {
		// The subscription is cancelled here because its callbacks use mapView and
		// buttonOpenInMaps, which reset has just nulled. directionsObservable itself is kept for
		// the next onActivityCreated.
		mapView.onDestroy();
		ButterKnife.reset(this);

		if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
			directionsSubscription.unsubscribe();
			directionsSubscription = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view only renders and updates correctly when it receives the host's resume and
		// pause calls.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// mapView is null when no view currently exists, so forwarding is skipped then.
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	/**
	 * Zooms the map to Brisbane Airport.
	 */
	protected void zoomToBrisbaneAirport() {

		// The callback runs once the map is ready, possibly after this method has returned. A null
		// map is treated as Google Maps being unavailable.
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				if (googleMap == null) {
					Timber.d("Ignoring zoom to BNE - Google Maps is not currently available.");
					// Google Maps unavailable
				} else {
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DirectionsConstants.BRISBANE_AIRPORT_LOCATION, DEFAULT_ZOOM_LEVEL));
				}
			}
		});
	}

	@Override
	public void setDirectionsObservable(Observable<DirectionsRequestManager.Result> observable) {
		// Cancels the old subscription before the swap, so a route from the previous observable
		// cannot be drawn after the new one is set.
		if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
			directionsSubscription.unsubscribe();
			directionsSubscription = null;
		}

		directionsObservable = observable;
		// While there is no view, the new observable waits for onActivityCreated to subscribe.
		if (getView() != null) {
			subscribeToRoute();
		}
	}

	/**
	 * Adds a marker to denote the Airport.
	 */
	protected void addBrisbaneAirportMarker() {
		// Each googleMap.clear() also removes this marker, so every caller re-adds it after
		// clearing.
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				googleMap.addMarker(new MarkerOptions()
								.draggable(false)
								.position(DirectionsConstants.BRISBANE_AIRPORT_LOCATION)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_brisbane_airport))
								.anchor(0.5f, 0.5f) // Anchor is centered on the entire pin PNG
				);
			}
		});
	}

	/**
	 * Resets the map to just the airport marker, hides the button, and subscribes to
	 * directionsObservable if one is set. bindFragment ties the subscription to this fragment, and
	 * results arrive on the main thread.
	 */
	private void subscribeToRoute() {
		// Both onActivityCreated and setDirectionsObservable call this method, so any live
		// subscription is dropped first to avoid two subscriptions drawing at once.
		if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
			directionsSubscription.unsubscribe();
			directionsSubscription = null;
		}

		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				// Clearing removes the previous route's line and pins, so a new or empty
				// observable starts from the airport marker alone.
				if (googleMap != null) {
					googleMap.clear();
					addBrisbaneAirportMarker();
				}
			}
		});

		buttonOpenInMaps.setVisibility(View.GONE);

		if (directionsObservable != null) {
			directionsSubscription = AppObservable.bindFragment(this, directionsObservable)
							.subscribe(new Subscriber<DirectionsRequestManager.Result>() {
								@Override
								public void onCompleted() {
								}

								@Override
								public void onError(Throwable throwable) {
								}

								@Override
								public void onNext(final DirectionsRequestManager.Result result) {
									// Only the first route is drawn. An empty routes list yields
									// null, which the code below treats as empty directions.
									final Route route = result.directions.routes.isEmpty() ? null : result.directions.routes.get(0);

									mapView.getMapAsync(new OnMapReadyCallback() {
										@Override
										public void onMapReady(GoogleMap googleMap) {


											if (googleMap == null) {
												Timber.d("Google Maps unavailable; ignoring new route data");
											} else {
												googleMap.clear();

												addBrisbaneAirportMarker();

												// A missing route or a route with no legs leaves the
												// map with only the airport marker.
												if (route == null || route.legs == null || route.legs.size() == 0) {
													Timber.d("Empty directions received, not updating mapview");
												} else {
													// Converts the app's LatLng protos to the Maps
													// LatLng type. The same converter serves the
													// polyline, the pins, the bounds and the button's
													// intent.
													final Func1<LatLng, com.google.android.gms.maps.model.LatLng> convertLatLng = new Func1<LatLng, com.google.android.gms.maps.model.LatLng>() {
														@Override
														public com.google.android.gms.maps.model.LatLng call(LatLng param) {
															return new com.google.android.gms.maps.model.LatLng(param.lat, param.lng);
														}
													};

													PolylineOptions polyline = new PolylineOptions();
													polyline.color(ResourceHelper.getColor(getActivity(), R.attr.mapPolylineColor, R.color.map_polyline));
													polyline.width(DEFAULT_MAP_POLYLINE_WIDTH);
													// Draws the route's overview points as a single
													// line, converting each point with convertLatLng.
													polyline.addAll(Lists.transform(route.overviewPolyline, convertLatLng));
													googleMap.addPolyline(polyline);

													// Pins come only from the first leg's steps. Each
													// pin sits at its step's start and is titled with
													// the step's instructions converted from HTML to
													// plain text. Example: 3 steps give an orange pin
													// for step 0, beige pins for steps 1 and 2, and then
													// a blue pin at step 2's end location.
													List<Step> steps = route.legs.get(0).steps;
													int stepCount = steps.size();

													for (int stepNumber = 0; stepNumber < stepCount; stepNumber++) {
														Step step = steps.get(stepNumber);

														int pinResourceId = R.drawable.ic_pin_beige;
														if (stepNumber == 0) {
															pinResourceId = R.drawable.ic_pin_orange;
														}

														googleMap.addMarker(new MarkerOptions()
																		.draggable(false)
																		.title(Html.fromHtml(step.htmlInstructions).toString())
																		.position(convertLatLng.call(step.startLocation))
																		.icon(BitmapDescriptorFactory.fromResource(pinResourceId))
														);
													}

													// Then mark the destination
													if (stepCount > 0) {
														// The destination pin uses the last step's end
														// location and is titled with the requested
														// destination's description instead of an
														// instruction.
														Step step = steps.get(stepCount - 1);

														googleMap.addMarker(new MarkerOptions()
																		.draggable(false)
																		.title(result.intendedDestination.description)
																		.position(convertLatLng.call(step.endLocation))
																		.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_blue))
														);
													}

													// Set the bounds of the route
													LatLngBounds bounds = new LatLngBounds.Builder()
																	.include(convertLatLng.call(route.bounds.sw))
																	.include(convertLatLng.call(route.bounds.ne))
																	.build();


													// Fits the camera to a box built from the route's
													// south-west and north-east corners, padded by the
													// map_bounds_padding dimension.
													googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen.map_bounds_padding)));

													// Make open in maps button visible
													buttonOpenInMaps.setVisibility(View.VISIBLE);
													// The listener captures this result's route and
													// avoidTolls flag, and each later result replaces
													// it.
													buttonOpenInMaps.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															Leg firstLeg = route.legs.get(0);
															// The first intent passes true as its last argument.
															// If no activity can handle it, the same trip is
															// rebuilt with false and that intent is started
															// instead.
															Intent intent = Intents.createGoogleMapsDirectionsIntent(
																			convertLatLng.call(firstLeg.startLocation),
																			convertLatLng.call(firstLeg.endLocation),
																			result.avoidTolls,
																			true
															);

															if (Intents.canStartActivity(intent, getActivity())) {
																startActivity(intent);
															} else {
																Intent fallbackIntent = Intents.createGoogleMapsDirectionsIntent(
																				convertLatLng.call(firstLeg.startLocation),
																				convertLatLng.call(firstLeg.endLocation),
																				result.avoidTolls,
																				false
																);

																startActivity(fallbackIntent);
															}

														}
													});
												}
											}
										}
									});
								}
							});
		}

	}
}
