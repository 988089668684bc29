/*
 * Pairs a ParcelableCategory with a selected flag; both fields are public and can be reassigned.
 */
package au.com.lantevio.airport.content.cms;

public class SelectableCategory {
    public ParcelableCategory parcelable;
    public boolean selected;
    public SelectableCategory(ParcelableCategory category, boolean value) {
        parcelable = category;
        selected = value;
    }
}
