// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi:
// the fused location provider. The device's location is the one named by the Java system property
// standin.location = "lat,lng", or a point near Brisbane airport when it is unset.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class FusedLocationProviderApi {

    public static final String LOCATION_PROPERTY = "standin.location";
    private static final String DEFAULT_LOCATION = "-27.4030,153.1000";

    public Location getLastLocation(GoogleApiClient client) {
        String[] latLng = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Hands the listener one fix, on the given looper.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationListener listener, Looper looper) {
        final Location location = getLastLocation(client);
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        return new PendingResult<>(new Status(0));
    }
}
