/*
 * Runs when layout coordinates are reported. It stores the coordinates on the shared
 * SelectionState. Only when updateEnabled is set does it go further: it refreshes the handle flags
 * and rangeState for the current mode, updates the selection through the registrar, and may pass
 * the layout's screen bounds to the selection manager's processor. Every step reads or writes the
 * given state, so results depend on the mode, dragging flag, layout info and manager already
 * stored there.
 */
package unnamed;

public final class SelectionUpdateLambda extends LambdaBase implements ComposeFunction {
    public final SelectionState state;
    public final boolean updateEnabled;
    public final SelectionPolicy selectionPolicy;
    public final TextLayoutHolder textLayout;
    public final SelectionValue value;
    public final SelectionRegistrar selectionRegistrar;

    public SelectionUpdateLambda(SelectionState state, boolean updateEnabled, SelectionPolicy selectionPolicy, TextLayoutHolder textLayout, SelectionValue value, SelectionRegistrar selectionRegistrar) {
        super(1);
        this.state = state;
        this.updateEnabled = updateEnabled;
        this.selectionPolicy = selectionPolicy;
        this.textLayout = textLayout;
        this.value = value;
        this.selectionRegistrar = selectionRegistrar;
    }

    public @Override Object invoke(Object p1) {
        RootCoordinator coordinates = (RootCoordinator) p1;
        SelectionState selectionState = this.state;
        SelectionStateValue selectionStateValue = selectionState.rangeState;
        // The coordinates are stored before getLayoutInfo is read and are copied onto the layout
        // info, so the bounds step below uses the new position.
        selectionState.layoutCoordinates = coordinates;
        SelectionLayout layoutInfo = selectionState.getLayoutInfo();
        if (layoutInfo != null) {
            layoutInfo.coordinates = coordinates;
        }
        if (this.updateEnabled) {
            if (this.state.getMode() == SelectionMode.Selection) {
                // A selection is started only while dragging with the policy enabled; otherwise it
                // is collapsed. The handle flags are computed after this choice, so they match it.
                if (((Boolean) this.state.dragging.getValue()).booleanValue() && ((PolicyImpl) this.selectionPolicy).isEnabled()) {
                    this.textLayout.startSelection();
                } else {
                    this.textLayout.collapseSelection();
                }
                boolean handleVisible = SelectionUtils.isHandleVisible(this.textLayout, true);
                SelectionState selectionState2 = this.state;
                selectionState2.startHandleVisible.setValue(handleVisible);
                boolean handleVisible2 = SelectionUtils.isHandleVisible(this.textLayout, false);
                SelectionState selectionState3 = this.state;
                selectionState3.endHandleVisible.setValue(handleVisible2);
                // In Selection mode rangeState gets whether value.range is collapsed. In Cursor
                // mode it gets the start handle's visibility instead. In any other mode it is left
                // unchanged.
                selectionStateValue.setValue(TextRange.isCollapsed(this.value.range));
            } else if (this.state.getMode() == SelectionMode.Cursor) {
                selectionStateValue.setValue(SelectionUtils.isHandleVisible(this.textLayout, true));
            }
            // Runs in every mode while updates are enabled, before the bounds step.
            NumberFormatting.updateSelection(this.state, this.value, this.selectionRegistrar);
            SelectionLayout layoutInfo2 = this.state.getLayoutInfo();
            if (layoutInfo2 != null) {
                SelectionManager selectionManager = this.state.selectionManager;
                // The bounds step needs a manager, a selectable state, attached coordinates and
                // end coordinates. If any of these is missing, the step is skipped without error.
                if (selectionManager != null && this.state.isSelectable()) {
                    RootCoordinator rootCoordinator = layoutInfo2.coordinates;

                    if (rootCoordinator != null && rootCoordinator.isAttached()) {
                        RootCoordinator endCoordinates = layoutInfo2.endCoordinates;
                        if (endCoordinates != null) {
                            SelectionAnchors anchors = layoutInfo2.anchors;
                            SelectionCallback callback = new SelectionCallback(21, rootCoordinator);
                            FloatRect bounds = LayoutUtils.boundingRect(rootCoordinator);
                            // The top-left and bottom-right corners are packed into longs and
                            // transformed one at a time, then joined again into startRect.
                            long jTransform = rootCoordinator.transform(AlertComposables.packFloats(bounds.left, bounds.top));
                            long jTransform2 = rootCoordinator.transform(AlertComposables.packFloats(bounds.right, bounds.bottom));
                            SelectionRegistrar registrar = this.selectionRegistrar;
                            FloatRect startRect = SelectionUtils.toRect(jTransform, jTransform2);
                            FloatRect endBounds = rootCoordinator.boundsIn(endCoordinates, false);
                            // The processor runs only when the manager is the one its owner
                            // currently holds, so a replaced manager does nothing.
                            if (Intrinsics.areEqual((SelectionManager) selectionManager.owner.current.get(), selectionManager)) {
                                selectionManager.processor.process(this.value, registrar, anchors, callback, startRect, endBounds);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
