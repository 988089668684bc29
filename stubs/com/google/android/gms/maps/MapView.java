// Stand-in for Google Maps' com.google.android.gms.maps.MapView: a plain FrameLayout that shows
// no map tiles. Its GoogleMap is ready at once and keeps what it is given.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onLowMemory() {}

    /**
     * The map is always ready, so the callback runs at once.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
