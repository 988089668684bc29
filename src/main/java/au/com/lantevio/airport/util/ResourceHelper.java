/*
 * Static helpers that turn resource ids, theme attributes and resource names into colours, pixel
 * sizes, strings and ids. Lookups through theme or style attributes use a caller-supplied default
 * when the attribute is absent. The name-based lookup reflects over a generated resource class and
 * reports a miss as -1.
 */
package au.com.lantevio.airport.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.util.TypedValue;

import au.com.lantevio.airport.R;

import java.lang.reflect.Field;
import java.util.List;

public class ResourceHelper {

    private static final String DRAWABLE_ICON_PREFIX = "ic_";

    private ResourceHelper() {}

    public static int getColor(Context context, int attrId, int defaultResId) {
        // The attribute is resolved against the context's current theme, and the default colour
        // resource is used when the theme does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {attrId});
        int colorResId = typedArray.getResourceId(0, defaultResId);
        // The TypedArray must be recycled after reading, so the value is copied out first.
        typedArray.recycle();
        return ContextCompat.getColor(context, colorResId);
    }

    public static int dpToPxForRes(Context context, int dpResId) {
        // getDimensionPixelOffset converts the dimension to pixels and truncates to an int.
        return context.getResources().getDimensionPixelOffset(dpResId);
    }

    public static String getRgbColour(Resources resource, int colourId) {
        String color = resource.getString(colourId);
        // A 9-character value such as "#80FF0000" has its two alpha digits dropped to give
        // "#FF0000"; any other length is returned unchanged.
        if (color.length() == 9) {
            color = "#" + color.substring(3, 9);
        }
        return color;
    }

    public static List<Pair<String, String>> stringArraysToPairs(Resources resources, int keyArrayId, int valueArrayId) {
        String[] keys = resources.getStringArray(keyArrayId);
        String[] values = resources.getStringArray(valueArrayId);
        return Lists.zipToPairs(keys, values);
    }

    public static int getResourceAttributeFromStyle(Context context, int styleResId, int idResId) {
        // Falls back to -1 when the style does not define the attribute.
        return getResourceAttributeFromStyle(context, styleResId, idResId, -1);
    }

    public static int getResourceAttributeFromStyle(Context context, int styleResId, int idResId, int defaultResId) {
        TypedArray typedArray = context.obtainStyledAttributes(styleResId, new int[] {idResId});
        int returnValue = typedArray.getResourceId(0, defaultResId);
        typedArray.recycle();
        return returnValue;
    }

    public static int getResIdFromAttr(Context context, int attr, int defaultValue) {
        TypedValue outValue = new TypedValue();
        // Passing true follows attribute references until a concrete resource id is reached.
        boolean found = context.getTheme().resolveAttribute(attr, outValue, true);
        return found ? outValue.resourceId : defaultValue;
    }

    /**
     * Returns resource id by type and name.
     *
     * @param variableName Resource name
     * @param c            Resource class
     * @return resource id or -1 if not found
     */
    public static int getResId(String variableName, Class<?> c) {
        int resId;
        try {
            Field field = c.getDeclaredField(variableName);
            // For a static field the object argument to getInt is ignored, so passing the Field
            // itself works. Any failure, whether a missing field or a non-int type, is logged and
            // mapped to -1.
            resId = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            resId = -1;
        }
        return resId;
    }

    public static int getDrawableResId(String iconName) {
        // For example "plane" is looked up as the field ic_plane in R.drawable.
        return getResId(DRAWABLE_ICON_PREFIX + iconName, R.drawable.class);
    }
}
