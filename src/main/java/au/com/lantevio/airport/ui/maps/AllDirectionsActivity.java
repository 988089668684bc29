/*
 * Directions screen bound to DirectionsPresenter; createIntent builds the intent that launches it
 * with the all-driving-locations extra set.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Context;
import android.content.Intent;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DirectionsPresenter.class)
public final class AllDirectionsActivity extends DirectionsActivity {

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context,AllDirectionsActivity.class);
    // The extra is set to true, so a receiver reading this key gets true rather than
    // getBooleanExtra's default.
    intent.putExtra("au.com.lantevio.airport.intent.EXTRA_ALL_DRIVING_LOCATIONS" ,true);
    return intent;
  }

  }
