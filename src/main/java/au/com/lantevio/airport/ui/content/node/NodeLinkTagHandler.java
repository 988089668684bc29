/*
 * Turns custom tags whose names start with bac_node into clickable NodeSpans while Html parses
 * markup. An opening tag pushes the numeric id that follows the prefix, together with the current
 * output length, onto a stack. The matching closing tag pops it and spans the text written in
 * between, so nested tags pair innermost first.
 */
package au.com.lantevio.airport.ui.content.node;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.Stack;

import org.xml.sax.XMLReader;

public final class NodeLinkTagHandler implements Html.TagHandler {
    private static final String TAG = "bac_node";

    private final Stack<NodeTag> nodeTags = new Stack<>();
    private final NodeSpan.OnNodeLinkClickListener clickListener;

    public NodeLinkTagHandler(final NodeSpan.OnNodeLinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if (opening) {
            if (tag.startsWith(TAG)) {
                // For example, the tag bac_node42 gives node id 42; a suffix that is not a number
                // throws NumberFormatException.
                final int nodeId = Integer.parseInt(tag.substring(TAG.length()));
                nodeTags.push(new NodeTag(nodeId, output.length()));
            }
        } else {
            if (tag.startsWith(TAG)) {
                final NodeTag nodeTag = nodeTags.pop();

                // With exclusive-exclusive flags, text typed later at either edge of the span is
                // not included in it.
                output.setSpan(new NodeSpan(nodeTag.nodeId, clickListener), nodeTag.start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static class NodeTag {
        public final int nodeId;
        public final int start;

        NodeTag(final int nodeId, final int start) {
            this.nodeId = nodeId;
            this.start = start;
        }
    }
}
