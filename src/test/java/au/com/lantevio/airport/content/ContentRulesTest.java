/*
 * Checks ContentServiceRequestManager's filtering, ordering and caching rules against an in-memory
 * ContentService whose replies are JSON strings parsed with the app's own Gson. Each service
 * method counts itself in calls, so a test can tell which loads reached the service and which were
 * answered from the MessageCache. The cache's clock is the wallTime field, which a test advances
 * to age entries past the configured 60 second max age. Tests set products, places and categories
 * before loading, and helpers build JSON objects using the field names the deserializers read.
 */
package au.com.lantevio.airport.content;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.ContentService;
import au.com.lantevio.airport.client.gson.GsonModule;
import au.com.lantevio.airport.client.gson.GsonModule_ProvideGsonFactory;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.protos.BannerListing;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.DestinationListing;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.protos.ParkingProduct;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.protos.StoreListing;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the content listings, and the content JSON as the content server sends it. */
@RunWith(AppTestRunner.class)
public class ContentRulesTest {

    /**
     * place() writes start and end dates in this pattern, in the default time zone.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * This is the same Gson the app builds through GsonModule, so its custom deserializers apply.
     */
    private final Gson gson = GsonModule_ProvideGsonFactory.create(new GsonModule()).get();
    /**
     * Counts every service call, since each one goes through parse.
     */
    private int calls;
    /**
     * The clock the MessageCache reads; tests move it forward to expire entries.
     */
    private long wallTime = System.currentTimeMillis();
    private String products = "[]";
    /**
     * Stores and destinations both parse this one string, so each test filters the same places
     * both ways.
     */
    private String places = "[]";
    private String categories = "[]";
    private ContentServiceRequestManager manager;

    @Before
    public void setUp() {
        // The cache lives in a "rules" folder under the cache directory and reads the test's
        // wallTime as its clock, and max age is 60,000 ms.
        manager = new ContentServiceRequestManager(new ContentService() {
            // Each node reply echoes the requested id as nid, with the title "n" followed by that
            // id.
            @Override public List<Node> nodes(int id) { return parse("[{'nid':" + id + ",'title':'n" + id + "'}]", Node.class); }
            @Override public BannerListing bannerListing() { return null; }
            @Override public List<ParkingProduct> parkingProducts() { return parse(products, ParkingProduct.class); }
            @Override public List<Destination> destinations() { return parse(places, Destination.class); }
            @Override public List<Category> destinationCategories() { return parse(categories, Category.class); }
            @Override public List<Store> stores() { return parse(places, Store.class); }
            @Override public List<Category> storeCategories() { return parse(categories, Category.class); }
        }, new MessageCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "rules"),
                BneApplication.applicationComponent().wire(), () -> wallTime),
                new Config.ServiceConfiguration.Builder().setBaseUrl("http://127.0.0.1/").setMaxAge(60_000).build());
    }

    @Test
    public void parkingMatchesTheTerminalExactlyInWeightOrderAndListingsAreCachedUntilTooOld() {
        // Terminal matching ignores case but needs the whole value: "domestic international"
        // matches neither terminal.
        products = "[" + product("Long", "domestic", 3) + "," + product("Valet", "Domestic", 1) + ","
                + product("Intl", "international", 1) + "," + product("Both", "domestic international", 0) + ","
                + product("Short", "domestic", 2) + "]";
        // DOMESTIC matches Long (weight 3), Valet (1) and Short (2) whatever their case, and Both
        // is dropped. Sorting by weight gives Valet, Short, Long.
        assertEquals(Arrays.asList("Valet", "Short", "Long"), names(manager.loadParkingProducts("DOMESTIC")));
        assertEquals(Arrays.asList("Intl"), names(manager.loadParkingProducts("international")));
        // Parking was fetched once and answered from cache the second time. Node 35 is fetched
        // once and node 37 once, which makes 3 calls.
        manager.loadNode(35);
        manager.loadNode(35);
        assertEquals("n37", manager.loadNode(37).title);
        assertEquals(3, calls);

        // 60,001 ms is just past the 60,000 ms max age, so parking and node 35 each reach the
        // service again, which makes 5.
        wallTime += 60_001;
        manager.loadParkingProducts("domestic");
        manager.loadNode(35);
        assertEquals(5, calls);
    }

    @Test
    public void storesAndDestinationsMatchTerminalRegionDateWindowAndSelectionAndOfferOnlyTheirCategories() {
        // Dates one hour before and after now make open, expired and not-yet-started windows.
        String ago = FORMAT.format(new Date(System.currentTimeMillis() - 3_600_000));
        String soon = FORMAT.format(new Date(System.currentTimeMillis() + 3_600_000));
        // zeta ignores its dates because use dates is 0, beta is inside its window, over has
        // ended, later has not started, and odd has an unparsable start and no end. The x terminal
        // keeps over, later and odd out of every store listing.
        places = "[" + place("zeta", 1, "Domestic", "brisbane", "0", "", ago) + "," + place("Alpha", 2, "International", "queensland", "0", "", "")
                + "," + place("beta", 3, "Domestic, International", "Brisbane", "1", ago, soon) + "," + place("over", 4, "x", "brisbane", "1", "", ago)
                + "," + place("later", 4, "x", "brisbane", "1", soon, "") + "," + place("odd", 3, "x", "brisbane", "1", "soon", "") + "]";
        categories = "[" + category(1, "Dining", 2) + "," + category(2, "Duty free", 1) + "," + category(3, "Banks", 2) + "," + category(4, "Past", 0) + "]";
        StoreListing domestic = manager.loadStores("domestic", null);
        assertEquals(Arrays.asList("beta", "zeta"), names(domestic.stores));
        // Only the categories of matching stores are offered: Dining (zeta) and Banks (beta), both
        // of weight 2, listed Banks first. Duty free and Past are left out.
        assertEquals(Arrays.asList("Banks", "Dining"), names(domestic.categories));
        StoreListing dining = manager.loadStores("domestic", Arrays.asList(1));
        assertEquals(Arrays.asList("zeta"), names(dining.stores));
        // Selecting a category narrows the stores but leaves the offered categories as they were.
        assertEquals(Arrays.asList("Banks", "Dining"), names(dining.categories));
        // Alpha is in category 2 and beta in category 3, and both serve the international
        // terminal.
        assertEquals(Arrays.asList("Alpha", "beta"), names(manager.loadStores("international", Arrays.asList(2, 3)).stores));

        DestinationListing brisbane = manager.loadDestinations("brisbane", null);
        // Region matching ignores case, as with Brisbane for beta. odd is kept despite its
        // unparsable start date, and Alpha in queensland is dropped.
        assertEquals(Arrays.asList("beta", "odd", "zeta"), names(brisbane.destinations));
        assertEquals(Arrays.asList("Banks", "Dining"), names(brisbane.categories));
        assertEquals(Arrays.asList("beta", "odd"), names(manager.loadDestinations("brisbane", Arrays.asList(3)).destinations));
        // Three store loads and two destination loads with different filters make only four calls,
        // so the filters are applied to cached listings.
        assertEquals(4, calls);
    }

    @Test
    public void contentDeserializersReadTheCmsShapes() {
        // A missing title and a null korean summary both come out as empty strings.
        Node node = gson.fromJson("{'nid':35,'english summary':'<p>Hi</p>','korean summary':null}", Node.class);
        assertEquals(Arrays.asList(35, "", "<p>Hi</p>", ""), Arrays.asList(node.nodeId, node.title, node.englishSummary, node.koreanSummary));

        // Covers the deserializer rules: HTML entities in the name are decoded, a numeric
        // description becomes "", a numeric phone becomes null, "1" use dates becomes true, images
        // split on '|', null retina images become an empty list, and an unknown extra field is
        // ignored.
        Destination destination = gson.fromJson("{'id':1,'category':2,'name':'Caf&eacute; &amp; bar','english description':'a\\nb',"
                + "'chinese description':5,'japanese description':'','korean description':'','region':'brisbane','phone':123,"
                + "'use dates':'1','images':'a.png|b.png','images retina':null,'extra':{'k':[1]},'booking url':'https://b/'}", Destination.class);
        assertEquals(Arrays.asList("Café & bar", "a\nb", "", null, true, Arrays.asList("a.png", "b.png"), 0, "https://b/"),
                Arrays.asList(destination.name, destination.englishDescription, destination.chineseDescription, destination.phone,
                        destination.useDates, destination.imagesMdpi, destination.imagesXhdpi.size(), destination.bookNowUrl));
        // A use dates value of "0" reads as false.
        assertEquals(false, gson.fromJson(place("d", 1, "", "", "0", "", ""), Destination.class).useDates);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> parse(String json, Class<T> type) {
        calls++;
        // The array class of T, such as Node[], lets Gson read a JSON array, and the ArrayList
        // copy gives the manager a list it can change.
        return new ArrayList<>(Arrays.asList(gson.fromJson(json, (Class<T[]>) Array.newInstance(type, 0).getClass())));
    }

    private static String product(String name, String terminal, int weight) {
        // The id equals the weight, and the prices cell is the one the job test looks for.
        return "{'id':" + weight + ",'name':'" + name + "','stylised name':'<b>" + name + "</b>','terminal':'" + terminal
                + "','description':'<p>d</p>','prices':'<td>$45</td>','primary colour':'#1B365D','secondary colour':'#FFF','weight':" + weight + "}";
    }

    private static String place(String name, int category, String terminal, String region, String useDates, String start, String end) {
        // Every place shares id 1, so only name, category, terminal, region and dates tell places
        // apart.
        return "{'id':1,'category':" + category + ",'name':'" + name + "','english description':'','chinese description':'','japanese description':'',"
                + "'korean description':'','terminal':'" + terminal + "','region':'" + region + "','use dates':'" + useDates
                + "','start date':'" + start + "','end date':'" + end + "'}";
    }

    private static String category(int id, String name, int weight) {
        return "{'id':" + id + ",'name':'" + name + "','weight':" + weight + "}";
    }

    private static List<Object> names(List<?> items) {
        List<Object> names = new ArrayList<>();
        for (Object item : items) {
            try {
                // The public name field is read reflectively, so one helper serves products,
                // stores, destinations and categories. A type without that field fails the test.
                names.add(item.getClass().getField("name").get(item));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }
}
