/*
 * Applies tree edits to UiNode children. Inserts, moves and removals act on the current node,
 * clearing acts on the root, and finishing notifies the root's owner when one is attached.
 */
package unnamed;

public final class LayoutNodeApplier
        extends NodeApplierBase {
    @Override
    public final void onChanged(int i, Object obj) {
        UiNode layoutNode = (UiNode) obj;
        ((UiNode) this.current).insertChildAt(i, layoutNode);
    }

    @Override
    public final void onPrepared(int i, Object obj) {
        UiNode layoutNode = (UiNode) obj;
    }

    @Override
    public final void onMoved(int i, int i5, int i6) {
        ((UiNode) this.current).moveChildren(i, i5, i6);
    }

    @Override
    public final void onCleared() {
        ((UiNode) this.root).removeAllChildren();
    }

    @Override
    public final void onFinished() {
        NodeOwner owner = ((UiNode) this.root).owner;
        if (owner != null) {
            ((ViewNodeOwner) owner).finishApplyingChanges();
        }
    }

    @Override
    public final void onRemoved(int i, int i5) {
        ((UiNode) this.current).removeChildren(i, i5);
    }

    public LayoutNodeApplier(Object obj) {
        super(obj);
    }
}
