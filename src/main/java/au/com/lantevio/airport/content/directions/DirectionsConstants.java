/*
 * Holds a fixed map coordinate in a constants class that the private constructor keeps from being
 * instantiated.
 */
package au.com.lantevio.airport.content.directions;

import com.google.android.gms.maps.model.LatLng;

public final class DirectionsConstants {

    private DirectionsConstants() {
    }

    public static final LatLng BRISBANE_AIRPORT_LOCATION = new LatLng(-27.393960, 153.117709);
}
