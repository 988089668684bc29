/*
 * Serves the PDF maps bundled in the app's assets through a content provider. onCreate registers
 * two URI patterns and a fixed table of map entries keyed by id, then prunes stale cached copies.
 * query returns either a list of every map or, for one map id, a single row with its display name
 * and size, and openFile hands back a read-only descriptor. Both single-map paths go through
 * prepareCachedCopyOfMap, which copies an asset into a maps folder under the cache directory once
 * and reuses it. The static matcher and table are only filled in onCreate, so assetsAsList returns
 * an empty list before the provider is created.
 */
package au.com.lantevio.airport.content.maps;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.format.DateUtils;
import android.util.SparseArray;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.util.Arrays;
import au.com.lantevio.airport.util.Io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * PDF's are stored in the assets folder of this project, so they ship with the app.
 *
 * This provider copies them to the cache directory so we can open them. It provides a public
 * readable content uri.
 */
public final class MapAssetProvider extends ContentProvider {

    /**
     * Codes returned by URI_MATCHER: 10 for the whole list, 11 for one map file addressed by
     * numeric id.
     */
    private static final int MATCH_MAPS = 10;
    private static final int MATCH_MAP_FILE = 11;
    /**
     * Shared static state; the patterns are added in onCreate rather than in a static block.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Used three ways: as the URI path segment, as the folder inside assets, and as the subfolder
     * of the cache directory.
     */
    private static final String ASSET_PATH = "maps";
    /**
     * Keyed by the same int value as each MapAsset's id, so the key doubles as the _ID column and
     * the id in a map URI.
     */
    private static final SparseArray<MapAsset> SHIPPED_MAPS = new SparseArray<MapAsset>();

    /**
     * The base version code, that the asset names should be working off.
     */
    private static final long VERSION_CODE = 3030300;

    /**
     * SparseArray keeps keys sorted, so the list comes out in ascending id order, e.g. 1000
     * through 1007, then 2000 onwards. The result cannot be modified.
     */
    public static List<MapAsset> assetsAsList() {
        List<MapAsset> assets = new ArrayList<MapAsset>(SHIPPED_MAPS.size());
        for(int idx=0; idx<SHIPPED_MAPS.size();idx++) {
            assets.add(SHIPPED_MAPS.valueAt(idx));
        }
        return Collections.unmodifiableList(assets);
    }

    /**
     * Immutable description of one bundled PDF; displayNameResource and section are string
     * resource ids resolved later in query.
     */
    public static class MapAsset {

        public final long id;
        public final String assetFilename;
        public final int displayNameResource;
        public final int section;

        public MapAsset(long id, String assetFilename, int displayNameResource, int section) {
            this.id = id;
            this.assetFilename = assetFilename;
            this.displayNameResource = displayNameResource;
            this.section = section;
        }
    }

    @Override
    public boolean onCreate() {
        URI_MATCHER.addURI(MapAssetContract.AUTHORITY, ASSET_PATH, MATCH_MAPS);
        URI_MATCHER.addURI(MapAssetContract.AUTHORITY, ASSET_PATH + "/#", MATCH_MAP_FILE);
        // Ids are grouped by thousands per section (1000s domestic, 2000s international, 3000
        // airpark, 4000s airport access) and appended in ascending order, which keeps append
        // cheap. List order follows the id, not the file name, so 4004 sorts after 4003.
        SHIPPED_MAPS.append(1000, new MapAsset(1000, "01-BNEWayfindingMapsWEB_DTB_L1.pdf", R.string
                .map_d_arrivals_1, R.string.map_section_d));
        SHIPPED_MAPS.append(1001, new MapAsset(1001, "02-BNEWayfindingMapsWEB_DTB_L2.pdf", R.string
                .map_d_arrivals_2, R.string.map_section_d));
        SHIPPED_MAPS.append(1002, new MapAsset(1002, "Domestic-Terminal-Parking_Map.pdf", R.string
                .map_d_carpark_access, R.string.map_section_d));
        SHIPPED_MAPS.append(1003, new MapAsset(1003, "Domestic-Passenger-Pick-Up-Drop-Off_Domestic_Map.pdf", R.string
                .map_d_passenger_pickup, R.string.map_section_d));
        SHIPPED_MAPS.append(1004, new MapAsset(1004, "04-BNEWayfindingMapsWEB_CarparkDisability_DTB_P1.pdf",
                R.string.map_d_disability_p1, R.string.map_section_d));
        SHIPPED_MAPS.append(1005, new MapAsset(1005, "05-BNEWayfindingMapsWEB_CarparkDisability_DTB_P2.pdf",
                R.string.map_d_disability_p2, R.string.map_section_d));
        SHIPPED_MAPS.append(1006, new MapAsset(1006, "Domestic-Accessible-Passenger-Pick-Up-Drop-Off_Domestic_Map.pdf", R.string
                .map_d_disability_pickup, R.string.map_section_d));
        SHIPPED_MAPS.append(1007, new MapAsset(1007, "06-car rental map_May2011.pdf", R.string
                .map_d_rentals, R.string.map_section_d));
        SHIPPED_MAPS.append(2000, new MapAsset(2000, "International-Terminal-Map-Level-2_v1.0.pdf", R.string
                .map_i_arrivals, R.string.map_section_i));
        SHIPPED_MAPS.append(2001, new MapAsset(2001, "International-Terminal-Map-Level-3_v1.0.pdf", R.string
                .map_i_retail, R.string.map_section_i));
        SHIPPED_MAPS.append(2002, new MapAsset(2002, "International-Terminal-Map-Level-4_v1.0.pdf", R.string
                .map_i_departures, R.string.map_section_i));
        SHIPPED_MAPS.append(2003, new MapAsset(2003, "International-Terminal-Parking_Map.pdf", R.string
                .map_i_carpark_access, R.string.map_section_i));
        SHIPPED_MAPS.append(2004, new MapAsset(2004, "International-Passenger-Pick-Up-International_Map.pdf", R.string
                .map_i_passenger_pickup, R.string.map_section_i));
        SHIPPED_MAPS.append(2005, new MapAsset(2005, "10-BNEWayfindingMapsWEB_CarparkDisability_ITB.pdf", R.string
                .map_i_disability_parking, R.string.map_section_i));
        SHIPPED_MAPS.append(2006, new MapAsset(2006, "International-Accessible-Passenger-Pick-Up-Drop-Off_International_Map.pdf", R.string
                .map_i_disability_pickup, R.string.map_section_i));
        SHIPPED_MAPS.append(3000, new MapAsset(3000, "AIRPARK-Parking_Map.pdf", R.string
                .map_airpark, R.string.map_section_airpark));
        SHIPPED_MAPS.append(4000, new MapAsset(4000, "Domestic-International-Airport-Parking-Options_Map.pdf", R.string
                .map_parking_options, R.string.map_section_airportaccess));
        SHIPPED_MAPS.append(4001, new MapAsset(4001, "01-map-city-or-west.pdf", R.string
                .map_city_or_west, R.string.map_section_airportaccess));
        SHIPPED_MAPS.append(4002, new MapAsset(4002, "02-map-gateway.pdf", R.string
                .map_gateway, R.string.map_section_airportaccess));
        SHIPPED_MAPS.append(4003, new MapAsset(4003, "04-pickup-waiting-area.pdf", R.string
                .map_waiting, R.string.map_section_airportaccess));
        SHIPPED_MAPS.append(4004, new MapAsset(4004, "03-map-skygate.pdf", R.string
                .map_village, R.string.map_section_airportaccess));

        // Runs once at provider start-up so copies older than a day are removed before any request
        // recreates them.
        deleteOldCachedMapCopies();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // The requested mode is not consulted; the descriptor is always read-only. IOException
            // is wrapped because openFile may only throw FileNotFoundException.
            return ParcelFileDescriptor.open(prepareCachedCopyOfMap(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException("Unable to open asset for map " + uri.toString() + ". Original message: "+e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // Stays null when the URI matches neither pattern.
        String type = null;
        switch(URI_MATCHER.match(uri)) {
            case MATCH_MAPS:
                type = MapAssetContract.Map.CONTENT_TYPE;
                break;
            case MATCH_MAP_FILE:
                type = MapAssetContract.Map.FILE_TYPE;
                break;
        }
        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        int count;
        // Any URI other than the list pattern is handled as a single-map request.
        if(URI_MATCHER.match(uri) == MATCH_MAPS) {
            count = SHIPPED_MAPS.size();
            cursor = new MatrixCursor(new String[]{
                    MapAssetContract.MapColumns._ID,
                    MapAssetContract.MapColumns.DISPLAY_NAME_RESOURCE,
                    MapAssetContract.MapColumns.SECTION_NAME
            }, count);
            for(int idx=0; idx<count; idx++) {
                MapAsset asset = SHIPPED_MAPS.valueAt(idx);
                // Each row holds id, display name resource id and section resource id; the
                // resource ids are left for the caller to resolve.
                cursor.addRow(new Object[]{
                        SHIPPED_MAPS.keyAt(idx),
                        asset.displayNameResource,
                        asset.section
                });
            }
        }
        else {
            try {
                // Done first so the copy exists and its length can fill the SIZE column.
                File file = prepareCachedCopyOfMap(uri);
                // The last path segment is the map id, e.g. "2003" in .../maps/2003.
                int key = Integer.parseInt(uri.getLastPathSegment());
                MapAsset asset = SHIPPED_MAPS.get(key);
                // The column set is fixed to these two whatever projection is passed; count tracks
                // how many slots of cs and vs are filled.
                String[] columns = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
                String[] cs = new String[columns.length];
                Object[] vs = new Object[columns.length];
                count = 0;
                Resources resources = getContext().getResources();
                for(String col : columns) {
                    if(OpenableColumns.DISPLAY_NAME.equals(col)) {
                        cs[count] = OpenableColumns.DISPLAY_NAME;
                        // Combines both resources as "<section> - <map name>".
                        vs[count] = resources.getString(asset.section)+" - "+resources.getString(asset.displayNameResource);
                        count++;
                    }
                    else if (OpenableColumns.SIZE.equals(col)) {
                        cs[count] = OpenableColumns.SIZE;
                        vs[count] = file.length();
                        count++;
                    }
                }
                //Reduce
                cs = Arrays.copyOf(cs,count);
                // Trims both arrays to the filled length; when both columns match, count is 2 and
                // nothing is cut.
                vs = Arrays.copyOf(vs,count);
                // A single-map query always yields exactly one row.
                cursor = new MatrixCursor(cs,1);
                cursor.addRow(vs);
            } catch (IOException e) {
                e.printStackTrace();
                // Copy failures reach the caller as UnsupportedOperationException rather than an
                // IOException.
                throw new UnsupportedOperationException("Unrecognised uri "+uri.toString());
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported.");
    }

    /**
     * Synchronized on the provider instance so concurrent query and openFile calls for the same
     * map do not write the same cache file at once.
     */
    private synchronized File prepareCachedCopyOfMap(Uri uri) throws IOException {
        File cacheDir = new File(getContext().getCacheDir()+File.separator+ASSET_PATH);
        // parseId reads the last segment as a long; it is narrowed to int because SparseArray keys
        // are ints.
        MapAsset asset = SHIPPED_MAPS.get((int)ContentUris.parseId(uri));
        // The name gets a version suffix, e.g. 03-map-skygate.pdf-v3030300, so changing
        // VERSION_CODE leaves older copies unused and forces fresh ones.
        File cachedMap = new File(cacheDir,asset.assetFilename+"-v"+VERSION_CODE);
        // An existing copy is reused as-is; only a missing file triggers a copy.
        if (!cachedMap.exists()) {
            // mkdirs returns false when the folder already exists, so isDirectory tells that case
            // apart from a real failure.
            if (!cacheDir.mkdirs() && !cacheDir.isDirectory()) {
                throw new IOException("Unable to create map file directory.");
            }
            InputStream is = null;
            OutputStream os = null;
            boolean complete = false;
            try {
                is = new BufferedInputStream(getContext().getAssets().open(ASSET_PATH + "/" + asset.assetFilename, AssetManager.ACCESS_STREAMING));
                // false truncates any existing file instead of appending to it.
                os = new BufferedOutputStream(new FileOutputStream(cachedMap,false));
                Io.copy(is,os);
                os.flush();
                // Set only after the flush succeeds, so any exception in open, copy or flush
                // leaves it false and the finally block deletes the file.
                complete = true;
            } finally {
                // A partial copy is removed so it is never served as a complete map.
                if (!complete) {
                    cachedMap.delete();
                }
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        }
        return cachedMap;
    }

    /**
     * Removes cached files whose last-modified time is more than a day old; for example a copy
     * written 25 hours earlier is deleted, while one written 23 hours earlier is kept and reused.
     */
    private synchronized void deleteOldCachedMapCopies() {
        File cacheDir = new File(getContext().getCacheDir()+File.separator+ASSET_PATH);
        if (cacheDir.isDirectory()) {
            try {
                // Any error during cleanup is caught and logged, so onCreate still returns true.
                File[] files = cacheDir.listFiles();
                long time = System.currentTimeMillis();
                long maxAge = DateUtils.DAY_IN_MILLIS;
                for (int idx=0; idx<files.length; idx++) {
                    File file = files[idx];
                    if (time - file.lastModified() > maxAge) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error cleaning up cached maps.");
            }
        }
    }

}
