/*
 * Drives the directions screens end to end. Each test opens a screen from the home drawer and
 * takes the GoogleMap from its MapView. It waits until a route polyline appears, then checks pins,
 * camera bounds, the Open in Maps link and, for the terminal route, the step list and its icons.
 * The helpers read state back: the map handle, the link data, the joined pin titles and the
 * resource behind a step icon. Waits use App.idleUntil on a condition; only the paused-screen case
 * waits on wall-clock time.
 */
package au.com.lantevio.airport.maps;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class DirectionsTest {

    /**
     * Returns the map only if getMapAsync runs its callback before returning; the one-element
     * array lets the lambda store it, and a deferred callback would leave null.
     */
    private static GoogleMap map(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Relies on the click starting an activity at once so App.nextStarted sees it. The returned
     * data string carries saddr, daddr and, when tolls are avoided, dirflg=t.
     */
    private static String openInMaps(Activity screen) {
        screen.findViewById(R.id.button_open_in_maps).performClick();
        return App.nextStarted().getDataString();
    }

    /**
     * Joining titles with a bar lets a single contains check cover every pin, as the Toll road
     * checks do.
     */
    private static String pinTitles(GoogleMap map) {
        return map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.joining("|"));
    }

    /**
     * Maps a step's maneuver image back to the resource entry name its bitmap was decoded from,
     * using Robolectric's record of the source resource id.
     */
    private static String icon(View row) {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image_maneuver)).getDrawable();
        return row.getResources().getResourceEntryName(Shadows.shadowOf(image.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void myLocationToATerminalShowsRouteOnMapAndAsStepsAndAFailureClearsIt() {
        // The origin must read My location before the destination is picked, so the first route
        // starts from the device location; spinner index 1 is the entry whose pin is titled
        // Domestic terminal.
        Activity screen = App.drawer(App.home(), R.id.text_to_from_directions);
        EditText origin = (EditText) screen.findViewById(R.id.edit_from_location);
        App.idleUntil(() -> origin.getText().toString().equals("My location"));
        ((Spinner) screen.findViewById(R.id.spinner_to_location)).setSelection(1);
        GoogleMap map = map(screen);
        // Nothing is asserted until polylines exist, that is, until the first route answer has
        // been drawn.
        App.idleUntil(() -> !map.getPolylines().isEmpty());

        // From the device's location (the location stand-in) to the domestic terminal.
        assertEquals("Airport Dr, Brisbane Airport QLD 4008, Australia", origin.getText().toString());
        // Index 1 holds the same coordinates that appear as saddr in the link below, and the last
        // marker carries the destination title.
        List<Marker> pins = map.getMarkers();
        assertEquals(new LatLng(-27.403, 153.1), pins.get(1).getPosition());
        assertEquals("Domestic terminal", pins.get(pins.size() - 1).getTitle());
        assertTrue(map.getPolylines().get(0).getPoints().size() > 1);
        // The camera update carries bounds, so the view was fitted to an area rather than moved to
        // one point.
        assertNotNull(map.getLastCameraUpdate().bounds);
        assertEquals("http://maps.google.com/maps?f=d&saddr=-27.403,153.1&daddr=-27.3842,153.1175", openInMaps(screen));

        TabHost tabs = (TabHost) screen.findViewById(R.id.tab_host);
        tabs.setCurrentTab(1);
        ListView steps = (ListView) screen.findViewById(R.id.list_directions);
        // The step list is expected to hold two rows fewer than there are markers; it fills after
        // the tab switch, hence the wait.
        App.idleUntil(() -> steps.getAdapter().getCount() == pins.size() - 2);
        // Robolectric creates no child views by itself; populateItems lays rows out so getChildAt
        // returns them.
        Shadows.shadowOf(steps).populateItems();
        // "Head northeast" has no maneuver: its icon comes from its words.
        App.idleUntil(() -> ((ImageView) steps.getChildAt(1).findViewById(R.id.image_maneuver)).getDrawable() != null);
        assertEquals("ic_straight", icon(steps.getChildAt(0)));
        assertEquals("ic_ramp_left", icon(steps.getChildAt(1)));

        // An origin that cannot be geocoded must show the not-found toast and clear the old route:
        // no steps, one marker left, no polylines and a hidden link button.
        origin.setText("Atlantis");
        origin.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idleUntil(() -> "That place was not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, steps.getAdapter().getCount());
        // Switching back to the map tab and idling lets the map reflect the cleared route before
        // it is read again.
        tabs.setCurrentTab(0);
        App.idle();
        assertEquals(1, map(screen).getMarkers().size());
        assertTrue(map(screen).getPolylines().isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.button_open_in_maps).getVisibility());
    }

    @Test
    public void carParkDirectionsTakeTheTypedOriginAndAvoidTollsWhenTicked() {
        Activity screen = App.drawer(App.home(), R.id.text_park_directions);
        Spinner destinations = (Spinner) screen.findViewById(R.id.spinner_to_location);
        EditText origin = (EditText) screen.findViewById(R.id.edit_from_location);
        // Waits for the origin to be filled automatically, so the setText that follows is the
        // value left in the field.
        App.idleUntil(() -> origin.getText().length() > 0);
        origin.setText("Brisbane City");
        destinations.setSelection(1);
        GoogleMap map = map(screen);
        App.idleUntil(() -> !map.getPolylines().isEmpty());
        assertEquals(new LatLng(-27.46977, 153.02513), map.getMarkers().get(1).getPosition());
        assertEquals("Domestic car park", map.getMarkers().get(map.getMarkers().size() - 1).getTitle());
        // The first route passes a toll road and its link lacks dirflg=t, which sets up the
        // default of tolls allowed.
        assertTrue(pinTitles(map).contains("Toll road"));
        assertFalse(openInMaps(screen).contains("dirflg=t"));

        // ticked while the screen is paused, the route that comes back meanwhile shows on return
        App.covered(screen);
        // The checkbox is clicked while the screen is covered; 1.5 seconds of wall time lets the
        // rerouted answer arrive during the pause.
        screen.findViewById(R.id.checkbox_avoid_tolls).performClick();
        long answered = System.currentTimeMillis() + 1500;
        App.idleUntil(() -> System.currentTimeMillis() > answered);
        // Resumes the covered activity by calling performResume by reflection, with a boolean
        // false and the reason string back.
        ReflectionHelpers.callInstanceMethod(screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // On resume the map must show the route that arrived while paused: no toll pin, the same
        // origin, and a link ending in the avoid-tolls flag.
        App.idleUntil(() -> !map.getPolylines().isEmpty() && !pinTitles(map).contains("Toll road"));
        assertEquals(new LatLng(-27.46977, 153.02513), map.getMarkers().get(1).getPosition());
        assertTrue(openInMaps(screen).endsWith("&dirflg=t"));
    }
}
