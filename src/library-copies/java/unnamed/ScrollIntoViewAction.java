/*
 * Asks the Android view that hosts a compose node to bring a rectangle on screen. renderInto
 * shifts the supplied bounds from the node's local coordinates to root coordinates, requests that
 * area without immediate scrolling and returns Unit. Null bounds produce no request.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ScrollIntoViewAction implements ModelRenderer {
    public final ComposeNode host;

    public ScrollIntoViewAction(ComposeNode composeNode) {
        this.host = composeNode;
    }

    @Override // unnamed.ModelRenderer
    public final Object renderInto(NodeCoordinator nodeCoordinator, Function0 boundsProvider, ContinuationImpl continuation) {
        View findView = ViewLookup.findView(this.host);
        // The root position of the node's local origin serves as the offset applied to the bounds.
        long localToRoot = nodeCoordinator.localToRoot(0L);
        FloatRect floatRect = (FloatRect) boundsProvider.invoke();
        FloatRect translate = floatRect != null ? floatRect.translate(localToRoot) : null;
        if (translate != null) {
            // The int casts truncate each float edge toward zero, and false requests a
            // non-immediate scroll.
            findView.requestRectangleOnScreen(new Rect((int) translate.left, (int) translate.top, (int) translate.right, (int) translate.bottom), false);
        }
        return Unit.INSTANCE;
    }
}
