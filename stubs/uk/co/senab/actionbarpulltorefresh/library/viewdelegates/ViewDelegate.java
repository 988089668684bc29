/*
 * Stand-in for uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate
 * (ActionBar-PullToRefresh, not served in this version): says whether a view of some class may be
 * pulled now.
 */
package uk.co.senab.actionbarpulltorefresh.library.viewdelegates;

import android.view.View;

public interface ViewDelegate {
    /** x and y are the touch position within view. */
    boolean isReadyForPull(View view, float x, float y);
}
