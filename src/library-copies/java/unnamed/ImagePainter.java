/*
 * Paints a vector drawing built from a group tree. Intrinsic size and auto-mirroring live in
 * observable state that uses structural equality. Alpha and colour filter are plain fields, set
 * through the apply hooks and read on the next draw. After each draw, the current invalidation
 * count is copied into drawCount.
 */
package unnamed;

public final class ImagePainter extends PainterBase {
    public final MutableValue size = StateFactory.mutableStateOf(new PackedSizeUtils(0L), PolicyFormatHelper.structuralEqualityPolicy);
    public final MutableValue autoMirror = StateFactory.mutableStateOf(Boolean.FALSE, PolicyFormatHelper.structuralEqualityPolicy);
    public final VectorDrawing vector;
    public final MutableIntValue invalidateCount = SwitchTile.intStateOf(0);
    public float alpha = 1.0F;
    public ColorTint colorFilter;
    /**
     * Starts at -1 so that it differs from the initial invalidation count of 0 until the first
     * draw finishes.
     */
    public int drawCount = -1;

    public ImagePainter(GroupNode root) {
        VectorDrawing drawing = new VectorDrawing(root);
        drawing.invalidateCallback = new InvalidateLambda(21, this);
        this.vector = drawing;
    }

    @Override
    public final void applyAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void applyColorFilter(ColorTint colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        return ((PackedSizeUtils) this.size.getValue()).packedValue;
    }

    @Override
    public final void onDraw(LayoutDrawScope scope) {
        CanvasScope canvasScope = scope.canvasScope;
        ColorTint filter = this.colorFilter;
        VectorDrawing drawing = this.vector;
        // A filter applied through applyColorFilter wins; the drawing's own intrinsic filter is
        // used only when none has been applied.
        filter = filter == null ? (ColorTint) drawing.intrinsicColorFilter.getValue() : filter;
        // Mirrors the drawing horizontally for right-to-left layouts.
        if (((Boolean) this.autoMirror.getValue()).booleanValue() && scope.getLayoutDirection() == LayoutDir.Rtl) {
            long center = canvasScope.getCenter();
            ChartViewModel drawContext = canvasScope.drawContext;
            long previousSize = drawContext.getSize();
            drawContext.getCanvas().save();

            // Restoring in finally puts the canvas transform and size back even if drawing throws.
            try {
                ((Writer) drawContext.transform).scale(-1.0F, 1.0F, center);
                drawing.draw(scope, this.alpha, filter);
            } finally {
                ComposerUtils.restoreCanvas(drawContext, previousSize);
            }
        } else {
            drawing.draw(scope, this.alpha, filter);
        }

        this.drawCount = this.invalidateCount.getIntValue();
    }
}
