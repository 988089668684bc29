package au.com.lantevio.airport.ui.common;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * An interface implemented by classes which create/modify menus
 */
public interface MenuHandler {

    /**
     * Called from {@link android.app.Activity#onCreateOptionsMenu(android.view.Menu)}
     *
     * @param menu      the Menu object into which options/items should be inflated
     * @param inflater  the menu inflater to use
     */
    public void createOptionsMenu(Menu menu, MenuInflater inflater);

    /**
     * Called from {@link android.app.Activity#onOptionsItemSelected(android.view.MenuItem)}
     *
     * @param item  the Menu item which was selected
     * @return true if processed by the method
     */
    public boolean optionsItemSelected(MenuItem item);

    /**
     * Called from {@link android.app.Activity#onPrepareOptionsMenu(android.view.Menu)}
     *
     * @param menu  the Menu to prepare
     */
    public void prepareOptionsMenu(Menu menu);

}
