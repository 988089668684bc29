package au.com.lantevio.airport.ui.common;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import au.com.lantevio.airport.util.Arrays;

/**
 * Simplifies the support of action modes, preparing the action menu for you,
 * calling an ActionPerformer implementation to perform the appropriate action
 * and cleaning up after itself - including de-activating the ModeView on destroy.
 */
public final class ActionModeHelper implements ActionMode.Callback,
        AdapterView.OnItemLongClickListener {
    /**
     * Passed as the title resource id to start the action mode without a title, since 0 is never a
     * valid resource id.
     */
    public static final int TITLE_NONE = 0;

    private final Activity host;
    private final ModeView modeView;
    private final int actionModeMenuResId;
    private final int actionModeTitleResId;
    private final ActionPerformer actionPerformer;
    private final MenuPreparer menuPreparer;
    /**
     * Items whose click closes the action mode once performAction has run.
     */
    private final int[] finishActionModeMenuItemIds;

    private ActionMode activeMode = null;

    public interface ActionPerformer {

        /**
         * Called when an item is selected in the action menu.
         *
         * @param item the item clicked
         * @param modeViewPosition the position in the ModeView
         * @return true if the click was handled
         */
        boolean performAction(MenuItem item, int modeViewPosition);

    }

    /**
     * Prepares the action mode menu, typically by hiding some actions.
     */
    public interface MenuPreparer {

        /**
         * Prepares the action mode menu, typically by hiding some actions.
         */
        void prepareActionMenu(Menu menu, int modeViewPosition);

    }

    /**
     * A View which can be put into "Action Mode" and thus support checked
     * {@link android.widget.AdapterView.OnItemLongClickListener}s.
     * (If it does not support checked long clicks then it cannot be put into
     * action mode and this class is unnecessary)
     */
    public interface ModeView {

        /**
         * Sets the checked state of a position within the underlying adapter.
         *
         * @param position  the position to change
         * @param value     the new value for the item
         */
        void setItemChecked(int position, boolean value);

        /**
         * Returns the first checked position in the ModeView.
         */
        int getCheckedItemPosition();

        /**
         * Clears all checked states within the ModeView
         */
        void clearChoices();

    }

    public ActionModeHelper(Activity host, ModeView modeView, ActionPerformer actionPerformer,
            MenuPreparer menuPreparer, int actionModeMenuResId, int actionModeTitleResId,
            int... finishActionModeMenuItemIds) {
        this.host = host;
        this.modeView = modeView;
        this.actionModeMenuResId = actionModeMenuResId;
        this.actionModeTitleResId = actionModeTitleResId;
        this.actionPerformer = actionPerformer;
        this.menuPreparer = menuPreparer;
        this.finishActionModeMenuItemIds = finishActionModeMenuItemIds;
    }

    /* ActionMode.Callback */

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = host.getMenuInflater();
        // Returning true below lets the action mode start with this menu.
        inflater.inflate(actionModeMenuResId, menu);
        if (actionModeTitleResId != TITLE_NONE) {
            mode.setTitle(actionModeTitleResId);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Runs again after every invalidate, so the menu always reflects the position checked now.
        menuPreparer.prepareActionMenu(menu, modeView.getCheckedItemPosition());
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The action runs before any finish below, because finishing clears the checked choices
        // and the position would be lost.
        boolean result = actionPerformer.performAction(item, modeView.getCheckedItemPosition());

        if (Arrays.contains(finishActionModeMenuItemIds, item.getItemId())) {
            activeMode.finish();
        }

        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared so that the next activate starts a new mode instead of reusing the finished one.
        activeMode = null;
        modeView.clearChoices();
    }

    /**
     * Activates the action mode on the given ModeView with the given
     * modeViewPosition checked.
     */
    public void activate(int modeViewPosition) {
        startActionMode(modeViewPosition);
    }

    /**
     * Deactivates the action mode for the ModeView.
     */
    public void deactivate() {
        if (activeMode != null) {
            activeMode.finish();
        }
    }

    /* AdapterView.OnItemLongClickListener */

    /**
     * Can set this ActionModeHelper as an OnItemLongClickListener for the
     * ModeView's longClickListener.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long click so no normal click follows it.
        activate(position);
        return true;
    }

    /**
     * Starts the ActionMode on the underlying ModeView
     *
     * @param modeViewPosition the ModeView position to set as checked
     */
    private void startActionMode(int modeViewPosition) {
        // Clearing first leaves exactly one position checked.
        modeView.clearChoices();
        modeView.setItemChecked(modeViewPosition, true);
        // An active mode is reused; only its menu is refreshed.
        if (activeMode == null) {
            activeMode = host.startActionMode(this);
        }
        // Re-runs onPrepareActionMode for the newly checked position.
        activeMode.invalidate();
    }
}
