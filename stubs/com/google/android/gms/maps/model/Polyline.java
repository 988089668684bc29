// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline: a line a GoogleMap holds.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
