/*
 * Checks DirectionsAdapter by parsing a directions response through it and reading the Directions
 * object it builds. The assertions cover field names in any case, decoded polylines, bounds, leg
 * and step fields, maneuver and status mapping, and a null result for a JSON null.
 */
package au.com.lantevio.airport.maps;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.client.gson.DirectionsAdapter;
import au.com.lantevio.airport.protos.Directions;
import au.com.lantevio.airport.protos.Leg;
import au.com.lantevio.airport.protos.Route;
import au.com.lantevio.airport.protos.Step;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class DirectionsAdapterTest {

    /** Read as the app's Gson reads a response body (leniently, through the registered adapter). */
    private static Directions read(String json) {
        // Single quotes become double quotes before parsing, so a quote inside a value is written
        // as an escaped single quote and turns into an escaped double quote.
        return new GsonBuilder().registerTypeAdapter(Directions.class, new DirectionsAdapter()).create()
                .fromJson(json.replace('\'', '"'), Directions.class);
    }

    @Test
    public void readsRoutesWhateverTheCaseOfTheNamesDecodesTheLineAndMapsStatuses() {
        Directions directions = read("{'Status':'OK','geocoded_waypoints':[{'a':1}],'ROUTES':[{"
                + "'copyrights':'Map data','warnings':['w'],"
                + "'Overview_Polyline':{'points':'_p~iF~ps|U_ulLnnqC_mqNvxq`@'},"
                + "'bounds':{'northeast':{'lat':-27.3,'lng':153.2},'southwest':{'lat':-27.5,'lng':153.0}},"
                + "'legs':[{'start_address':'City','distance':{'text':'16.9 km','value':16941},"
                + "'start_location':{'lat':-27.5,'lng':153.0},'end_location':{'lat':-27.3,'lng':153.2},"
                + "'steps':[{'html_instructions':'Take the ramp<div style=\\'font-size:0.9em\\'>Toll road</div>',"
                + "'maneuver':'ramp-left','distance':{'value':7}},"
                + "{'html_instructions':'Fly','maneuver':'take-off','polyline':{'points':'x'}}]}]}]}");

        // Names are matched whatever their case: Status, ROUTES and Overview_Polyline are all
        // read, while an unknown key such as geocoded_waypoints does not stop the parse.
        assertEquals(Directions.ResponseStatus.OK, directions.status);
        Route route = directions.routes.get(0);
        assertEquals("Map data", route.copyrights);
        assertEquals(3, route.overviewPolyline.size());
        assertEquals(38.5, route.overviewPolyline.get(0).lat, 1e-9);
        assertEquals(43.252, route.overviewPolyline.get(2).lat, 1e-9);
        assertEquals(-126.453, route.overviewPolyline.get(2).lng, 1e-9);
        assertEquals(153.2, route.bounds.ne.lng, 0);

        Leg leg = route.legs.get(0);
        assertEquals("City", leg.startAddress);
        // A distance is read as its text field, and a step distance holding only a value becomes
        // the empty string.
        assertEquals("16.9 km", leg.distance);
        Step ramp = leg.steps.get(0);
        // A div inside the instructions is rewritten as a line break followed by small text.
        assertEquals("Take the ramp<br><small>Toll road</small>", ramp.htmlInstructions);
        assertEquals(Step.ManeuverEnum.RAMP_LEFT, ramp.maneuver);
        assertEquals("", ramp.distance);
        assertEquals(Step.ManeuverEnum.UNDEFINED, leg.steps.get(1).maneuver);

        // Status matching is case-sensitive, so a lower-case ok maps to UNKNOWN_ERROR.
        assertEquals(Directions.ResponseStatus.ZERO_RESULTS, read("{'status':'ZERO_RESULTS'}").status);
        assertEquals(Directions.ResponseStatus.UNKNOWN_ERROR, read("{'status':'ok'}").status);
        assertNull(read("null"));
    }
}
