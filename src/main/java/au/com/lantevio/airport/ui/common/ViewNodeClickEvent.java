/*
 * Immutable event naming the id of a clicked view node.
 */
package au.com.lantevio.airport.ui.common;

public class ViewNodeClickEvent {
    public final int nodeId;

    public ViewNodeClickEvent(int nodeId) {
        this.nodeId = nodeId;
    }
}
