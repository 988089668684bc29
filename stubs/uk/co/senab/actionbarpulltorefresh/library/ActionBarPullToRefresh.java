/*
 * Stand-in for uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh
 * (ActionBar-PullToRefresh, not served in this version): the builder that sets up a
 * PullToRefreshLayout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public final class ActionBarPullToRefresh {

    private ActionBarPullToRefresh() {
    }

    public static SetupWizard from(Activity activity) {
        // The activity argument is ignored here, while the library's builder keeps it so that
        // setup can put the refresh header over that activity's action bar.
        return new SetupWizard();
    }

    public static final class SetupWizard {
        private boolean allChildrenArePullable;
        private OnRefreshListener listener;
        private final Map<Class<?>, ViewDelegate> viewDelegates = new LinkedHashMap<>();

        private SetupWizard() {
        }

        public SetupWizard allChildrenArePullable() {
            allChildrenArePullable = true;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /** Views that are instances of viewClass are asked through delegate. */
        public SetupWizard useViewDelegate(Class<?> viewClass, ViewDelegate delegate) {
            viewDelegates.put(viewClass, delegate);
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            layout.setup(allChildrenArePullable, listener, viewDelegates);
        }
    }
}
