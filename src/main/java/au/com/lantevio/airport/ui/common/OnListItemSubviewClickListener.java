/*
 * Receives clicks on a view inside a list item, given that item's position.
 */
package au.com.lantevio.airport.ui.common;

public interface OnListItemSubviewClickListener {

    void onListItemSubviewClicked(int position);
}
