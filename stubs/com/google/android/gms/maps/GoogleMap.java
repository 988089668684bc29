// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: draws nothing, but keeps the
// markers, polylines and last camera move it is given so that a test can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate lastCameraUpdate;

    GoogleMap() {}

    public void moveCamera(CameraUpdate update) {
        lastCameraUpdate = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Removes every marker and polyline; the camera stays where it is.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** Stand-in accessor for tests. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Stand-in accessor for tests. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** Stand-in accessor for tests. */
    public CameraUpdate getLastCameraUpdate() {
        return lastCameraUpdate;
    }
}
