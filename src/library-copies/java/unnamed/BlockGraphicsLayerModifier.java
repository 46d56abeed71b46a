/*
 * Measures the wrapped measurable with the incoming constraints unchanged, then reports a layout
 * of exactly its measured width and height, leaving placement to an mc callback built from the
 * placeable and this modifier.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends nu1 implements ug1 {
    public j01 block;

    public BlockGraphicsLayerModifier(j01 block) {
        this.block = block;
    }

    @Override
    public final wr1 i(xr1 receiver, sr1 measurable, long constraints) {
        ph2 placeable = measurable.c(constraints);
        int width = placeable.e;
        int height = placeable.f;

        mc layerPlacement = new mc(10, placeable, this);
        return receiver.u(width, height, to0.e, layerPlacement);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ')';
    }

    @Override
    public final boolean w0() {
        return false;
    }
}
