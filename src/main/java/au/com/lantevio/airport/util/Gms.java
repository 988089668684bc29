/*
 * Converts the app's protos LatLng into the Google Maps LatLng by copying its lat and lng fields.
 */
package au.com.lantevio.airport.util;

import com.google.android.gms.maps.model.LatLng;

public class Gms {
    private Gms() {}

    public static LatLng convertDataModelLocation(au.com.lantevio.airport.protos.LatLng dataLatLng) {
        return new LatLng(dataLatLng.lat, dataLatLng.lng);
    }

}
