/*
 * Holds the id used for the category list's all-categories row.
 */
package au.com.lantevio.airport.ui.content;

public final class Constants {
    public static final int ALL_CATEGORIES_ID = -1;
}
