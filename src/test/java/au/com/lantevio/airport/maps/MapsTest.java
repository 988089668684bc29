/*
 * Covers the airport map PDFs from both ends. One end is the list screen that groups 21 maps under
 * section headers and opens one through a content URI. The other is MapAssetProvider, which
 * answers types and queries for map URIs and serves copies of files under the maps asset folder
 * from a maps folder in the cache. The asset helper reads the source bytes, so the sizes and
 * contents of served copies can be compared with it. The list test starts with no PDF viewer
 * installed, then registers one and taps the same row again.
 */
package au.com.lantevio.airport.maps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ListView;
import android.widget.TextView;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.maps.MapAssetContract;
import au.com.lantevio.airport.content.maps.MapAssetProvider;
import au.com.lantevio.airport.ui.maps.InstallReaderDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MapsTest {

    private static byte[] asset(String name) throws IOException {
        // Reads the whole named file from the maps asset folder, the source the provider copies
        // from.
        return RuntimeEnvironment.getApplication().getAssets().open("maps/" + name).readAllBytes();
    }

    @Test
    public void mapsAreListedBySectionAndATapOpensThePdfOrOffersAReader() throws Exception {
        Activity screen = App.drawer(App.home(), R.id.text_passenger_info_maps);
        ListView list = ((StickyListHeadersListView) screen.findViewById(R.id.list_maps)).getWrappedList();
        // The wrapped list holds 21 entries, the same count the provider query reports below.
        assertEquals(21, list.getAdapter().getCount());
        Shadows.shadowOf(list).populateItems();
        // Row 8 pairs the level 2 map name with its International terminal section header.
        TextView name = (TextView) list.getChildAt(8).findViewById(R.id.text);
        TextView section = (TextView) list.getChildAt(8).findViewById(R.id.text_header);
        assertEquals("International level 2 / International terminal", name.getText() + " / " + section.getText());

        // With no activity able to view PDFs, the tap shows the install-reader dialog under the
        // alert tag instead of starting anything.
        list.performItemClick(list.getChildAt(8), 8, list.getAdapter().getItemId(8));
        assertTrue(screen.getFragmentManager().findFragmentByTag("alert") instanceof InstallReaderDialogFragment);

        // Registers a reader for ACTION_VIEW on content URIs of type application/pdf, matching the
        // intent the list builds, so the second tap resolves and starts it.
        ComponentName reader = new ComponentName("com.example.reader", "com.example.reader.PdfActivity");
        ShadowPackageManager packages = Shadows.shadowOf(screen.getPackageManager());
        packages.addActivityIfNotPresent(reader);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataScheme("content");
        pdf.addDataType("application/pdf");
        packages.addIntentFilterForActivity(reader, pdf);
        list.performItemClick(list.getChildAt(8), 8, list.getAdapter().getItemId(8));
        Intent view = App.nextStarted();
        // The intent names the provider's map with id 2000 and the PDF type, and it grants read
        // permission, so the reader can open the URI without holding its own permission.
        assertEquals("content://au.com.lantevio.airport.maps/maps/2000", view.getDataString());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The reader gets the map (checked by size: the host JVM cannot read or close a descriptor here).
        assertEquals(asset("International-Terminal-Map-Level-2_v1.0.pdf").length,
                screen.getContentResolver().openFileDescriptor(view.getData(), "r").getStatSize());
    }

    @Test
    public void providerMatchesMapUrisAndServesCachedCopiesOfTheAssets() throws IOException {
        // Seeds the cache with two empty files named after assets plus a -v version suffix, and
        // sets the older one's modification time 25 hours back.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "maps");
        cache.mkdirs();
        File old = new File(cache, "AIRPARK-Parking_Map.pdf-v3030200");
        File recent = new File(cache, "02-map-gateway.pdf-v3030300");
        new FileOutputStream(old).close();
        new FileOutputStream(recent).close();
        old.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        // The next process start creates the provider again, with these copies in the cache.
        MapAssetProvider provider = Robolectric.setupContentProvider(MapAssetProvider.class, MapAssetContract.AUTHORITY);
        // Creating the provider removed the seeded copy that is both older by a day and carries
        // the earlier suffix, and kept the other one.
        assertFalse(old.exists());
        assertTrue(recent.exists());

        // The collection URI maps to the directory type and a numbered map to application/pdf,
        // while any other path segment is unmatched and yields null.
        Uri maps = MapAssetContract.Map.CONTENT_URI;
        assertEquals(MapAssetContract.Map.CONTENT_TYPE, provider.getType(maps));
        assertEquals("application/pdf", provider.getType(MapAssetContract.Map.buildMapUri(1000)));
        assertNull(provider.getType(Uri.withAppendedPath(maps, "plan")));

        // Querying every map gives 21 rows; column 1 of the last row holds R.string.map_village as
        // an int.
        Cursor all = provider.query(maps, null, null, null, null);
        all.moveToLast();
        assertEquals(21, all.getCount());
        assertEquals(R.string.map_village, all.getInt(1));
        all.close();

        // A single-map query fills the OpenableColumns display name and size, and writes a cache
        // copy named after the asset with the -v3030300 suffix, byte for byte equal to the asset.
        Cursor one = provider.query(MapAssetContract.Map.buildMapUri(3000), null, null, null, null);
        one.moveToFirst();
        File copy = new File(cache, "AIRPARK-Parking_Map.pdf-v3030300");
        assertEquals("AirPark - AirPark parking", one.getString(one.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(asset("AIRPARK-Parking_Map.pdf").length, one.getLong(one.getColumnIndex(OpenableColumns.SIZE)));
        assertArrayEquals(asset("AIRPARK-Parking_Map.pdf"), Files.readAllBytes(copy.toPath()));
        one.close();

        // A copy of this version already in the cache is served as it is.
        assertEquals(0, provider.openFile(MapAssetContract.Map.buildMapUri(4002), "r").getStatSize());
    }
}
