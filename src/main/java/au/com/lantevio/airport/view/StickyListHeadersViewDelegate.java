package au.com.lantevio.airport.view;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class StickyListHeadersViewDelegate implements ViewDelegate {

    public static final Class CLASS = StickyListHeadersListView.class;

    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        StickyListHeadersListView lv = (StickyListHeadersListView) view;
        View t = lv.getWrappedList().getChildAt(0);
        // A pull is allowed only when the list is empty or its first item is visible and not scrolled
        // above the top edge.
        return t == null || (lv.getWrappedList().getFirstVisiblePosition() == 0 && t.getTop() >= 0);
    }

}
