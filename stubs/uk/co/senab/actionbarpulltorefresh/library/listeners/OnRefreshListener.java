/*
 * Stand-in for uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener
 * (ActionBar-PullToRefresh, not served in this version): told when a pull starts a refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
    /** view is the pulled view. */
    void onRefreshStarted(View view);
}
