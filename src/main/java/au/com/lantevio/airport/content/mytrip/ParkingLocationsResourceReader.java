/*
 * Reads car park locations and their levels from parallel Android array resources. Location codes
 * and labels are string arrays aligned by index; the level-codes, level-labels and level-icons
 * resources are typed arrays whose entry at a location's index refers to that location's own
 * array. Each lookup finds the location's index by code, follows the reference at that index, and
 * recycles every TypedArray it obtained before returning. A missing location or reference is
 * logged and yields an empty list or -1.
 */
package au.com.lantevio.airport.content.mytrip;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Pair;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.util.Lists;

import java.util.ArrayList;

import timber.log.Timber;

public final class ParkingLocationsResourceReader {

    private final Resources resources;
    private final int locationCodesRes;
    private final int locationLabelsRes;
    private final int levelCodesRes;
    private final int levelLabelsRes;
    private final int levelIconsRes;

    public ParkingLocationsResourceReader(Resources resources, int locationCodesRes, int locationLabelsRes, int levelCodesRes, int levelLabelsRes, int levelIconsRes) {
        this.resources = resources;
        this.locationCodesRes = locationCodesRes;
        this.locationLabelsRes = locationLabelsRes;
        this.levelCodesRes = levelCodesRes;
        this.levelLabelsRes = levelLabelsRes;
        this.levelIconsRes = levelIconsRes;
    }


    public ArrayList<Pair<String, String>> locations() {
        // Pairs code i with label i, so both arrays must list locations in the same order.
        return Lists.zipToPairs(resources.getStringArray(locationCodesRes), resources.getStringArray(locationLabelsRes));
    }

    public ArrayList<Pair<String, String>> locationLevels(String locationCode) {
        // -1 marks not found; the search uses String.equals, so a null code never matches.
        int locationCodeIdx = -1;
        final String[] locationCodes = resources.getStringArray(locationCodesRes);
        for (int idx = 0; idx < locationCodes.length; idx++) {
            if (locationCodes[idx].equals(locationCode)) {
                locationCodeIdx = idx;
                break;
            }
        }

        if (locationCodeIdx == -1) {
            Timber.e("Location %s not found", locationCode);
            return new ArrayList<>();
        }

        final TypedArray levelCodesArrays = resources.obtainTypedArray(levelCodesRes);
        final TypedArray levelLabelsArrays = resources.obtainTypedArray(levelLabelsRes);

        final int len = levelCodesArrays.length();

        // The typed array may be shorter than the location list; for example, with three locations
        // and two level entries, index 2 has no levels and an empty list is returned.
        if (len <= locationCodeIdx) {
            Timber.e("Location %s has no associated level resources", locationCode);
            levelCodesArrays.recycle();
            levelLabelsArrays.recycle();
            return new ArrayList<>();
        }

        final int codesArrayResId = levelCodesArrays.getResourceId(locationCodeIdx, 0);
        final int labelsArrayResId = levelLabelsArrays.getResourceId(locationCodeIdx, 0);

        if (codesArrayResId == 0 || labelsArrayResId == 0) {
            Timber.e("Level code or labels array resource not found for location %s", locationCode);
            levelCodesArrays.recycle();
            levelLabelsArrays.recycle();
            return new ArrayList<>();
        }

        // Each level code is paired with the label at the same index in this location's arrays.
        final ArrayList<Pair<String, String>> result = Lists.zipToPairs(resources.getStringArray(codesArrayResId), resources.getStringArray(labelsArrayResId));

        levelCodesArrays.recycle();
        levelLabelsArrays.recycle();

        return result;
    }


    /**
     * Fallback drawable for a level without an icon; levelIcon returns the same id for unknown
     * level codes.
     */
    public int noLevelIcon() {
        return R.drawable.ic_nolevel;
    }


    /**
     * Returns -1 if the location or its references are missing, and the no-level icon if the level
     * code is unknown or its icon entry is not a resource.
     */
    public int levelIcon(String locationCode, String levelCode) {
        int locationCodeIdx = -1;
        final String[] locationCodes = resources.getStringArray(locationCodesRes);
        for (int idx = 0; idx < locationCodes.length; idx++) {
            if (locationCodes[idx].equals(locationCode)) {
                locationCodeIdx = idx;
                break;
            }
        }

        if (locationCodeIdx == -1) {
            Timber.e("Location %s not found", locationCode);
            return -1;
        }

        // Level codes and icons come from two typed arrays that must be ordered like the location
        // codes.
        final TypedArray levelCodesArray = resources.obtainTypedArray(levelCodesRes);
        final TypedArray locationIconsArray = resources.obtainTypedArray(levelIconsRes);

        final int len = levelCodesArray.length();

        if (len <= locationCodeIdx) {
            Timber.e("Location %s has no associated level resources", locationCode);
            levelCodesArray.recycle();
            locationIconsArray.recycle();
            return -1;
        }

        final int codesArrayResId = levelCodesArray.getResourceId(locationCodeIdx, 0);
        final int iconsArrayResId = locationIconsArray.getResourceId(locationCodeIdx, 0);

        if (codesArrayResId == 0 || iconsArrayResId == 0) {
            Timber.e("Level code or labels array resource not found for location %s", locationCode);
            levelCodesArray.recycle();
            locationIconsArray.recycle();
            return -1;
        }

        final TypedArray levelIconsArray = resources.obtainTypedArray(iconsArrayResId);

        int levelCodeIdx = -1;
        final String[] levelCodes = resources.getStringArray(codesArrayResId);
        for (int idx = 0; idx < levelCodes.length; idx++) {
            if (levelCodes[idx].equals(levelCode)) {
                levelCodeIdx = idx;
                break;
            }
        }

        // Example: levels [G, L1] with levelCode L1 give index 1, so the second icon is returned;
        // an unknown code skips the lookup entirely.
        final int icon = levelCodeIdx == -1 ? R.drawable.ic_nolevel : levelIconsArray.getResourceId(levelCodeIdx, R.drawable.ic_nolevel);

        levelCodesArray.recycle();
        locationIconsArray.recycle();
        levelIconsArray.recycle();

        return icon;
    }
}
