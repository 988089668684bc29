/*
 * Adapts a StickyListHeadersListView to the ModeView interface that ActionModeHelper works with,
 * passing checked-item reads and writes through to the list.
 */
package au.com.lantevio.airport.ui.common;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class StickyListHeadersModeView implements ActionModeHelper.ModeView {
    private final StickyListHeadersListView listView;

    public StickyListHeadersModeView(StickyListHeadersListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCheckedItemPosition() {
        return listView.getCheckedItemPosition();
    }

    @Override
    public void clearChoices() {
        // Choices are cleared on the inner ListView that the sticky-headers view wraps, not on the
        // wrapper itself.
        listView.getWrappedList().clearChoices();
        // Force a re-layout so the list and its headers reflect the cleared choices
        listView.requestLayout();
    }

    @Override
    public void setItemChecked(int position, boolean value) {
        listView.setItemChecked(position, value);
    }
}
