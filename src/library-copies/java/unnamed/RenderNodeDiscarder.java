/*
 * A shared stateless helper that forwards to RenderNode.discardDisplayList to release a node's
 * recorded drawing.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeDiscarder {

    public static final RenderNodeDiscarder instance = new RenderNodeDiscarder();

    public final void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
