/*
 * Clickable text span that keeps a node id and reports it to its listener when tapped.
 */
package au.com.lantevio.airport.ui.content.node;

import android.text.style.ClickableSpan;
import android.view.View;

public class NodeSpan extends ClickableSpan {
    private final int nodeId;
    private final OnNodeLinkClickListener clickListener;

    public NodeSpan(final int nodeId, final OnNodeLinkClickListener clickListener) {
        this.nodeId = nodeId;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final View widget) {
        // Only the stored id is passed on; the clicked widget is ignored.
        clickListener.onNodeLinkClick(nodeId);
    }

    public interface OnNodeLinkClickListener {
        void onNodeLinkClick(int nodeId);
    }
}
