/*
 * Directions screen for parking. The intent it builds sets the all-driving-locations extra to
 * false; everything else comes from DirectionsActivity and DirectionsPresenter.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Context;
import android.content.Intent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DirectionsPresenter.class)
public final class ParkingDirectionsActivity extends DirectionsActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ParkingDirectionsActivity.class);
        intent.putExtra("au.com.lantevio.airport.intent.EXTRA_ALL_DRIVING_LOCATIONS", false);
        return intent;
    }

}
