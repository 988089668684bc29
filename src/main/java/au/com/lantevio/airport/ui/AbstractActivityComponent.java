/*
 * Base per-activity component contract exposing the activity and a Context to dependent
 * components.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.content.Context;

import au.com.lantevio.airport.inject.PerActivity;

@PerActivity
public interface AbstractActivityComponent {
    Activity activity();
    Context activityContext();
}
