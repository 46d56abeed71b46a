/*
 * A zero-argument function that, when invoked, recomputes the popup position and stores it in
 * positionHolder.e.
 */
package unnamed;

public final class PopupPositionUpdater extends LambdaBase implements h01 {

    public final long anchorSize;
    public final za1 anchorBounds;
    public final long popupSize;
    public final xu2 positionHolder;
    public final jj2 popupLayout;

    public PopupPositionUpdater(xu2 positionHolder, jj2 popupLayout, za1 anchorBounds, long anchorSize, long popupSize) {
        super(0);
        this.positionHolder = positionHolder;
        this.popupLayout = popupLayout;
        this.anchorBounds = anchorBounds;
        this.anchorSize = anchorSize;
        this.popupSize = popupSize;
    }

    @Override
    public final Object invoke() {
        jj2 composablePopupLayout = this.popupLayout;
        long popupSize = this.popupSize;
        // The provider receives the anchor bounds, the anchor size, the parent layout direction
        // and then the popup size. Each invoke overwrites the previous value of e.
        this.positionHolder.e = composablePopupLayout.getPositionProvider().a(this.anchorBounds, this.anchorSize, composablePopupLayout.getParentLayoutDirection(), popupSize);
        return nv3.a;
    }
}
