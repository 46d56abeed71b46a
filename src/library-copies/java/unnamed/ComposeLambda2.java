/*
 * Two-argument composable function that holds the tile arguments it captured. When it is invoked
 * with a Composer, it runs SwitchTile.content again with those same arguments and returns Unit.
 */
package unnamed;

public final class ComposeLambda2 extends LambdaBase implements ComposableFunction2 {

    public final TileRowScope rowScope;
    public final ModifierHolder modifier;
    public final long thumbSize;
    public final CheckedState checkedState;
    public final SwitchTileColors colors;
    public final float contentPadding;
    public final TextStyleHolder textStyle;
    public final int index;

    public ComposeLambda2(TileRowScope rowScope, ModifierHolder modifier, long thumbSize,
            CheckedState checkedState, SwitchTileColors colors, float contentPadding,
            TextStyleHolder textStyle, int index) {
        // Arity 2: invoke receives the Composer and a boxed int, which is unboxed and then
        // ignored.
        super(2);
        this.rowScope = rowScope;
        this.modifier = modifier;
        this.thumbSize = thumbSize;
        this.checkedState = checkedState;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.index = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Number) b).intValue();
        // The stored index gets bit 0 set and is then passed through updateChangedFlags; for
        // example, an index of 6 becomes 7 before the update.
        int flags = ComposeResources.updateChangedFlags(index | 1);
        SwitchTile.content(rowScope, modifier, thumbSize, checkedState, colors,
                contentPadding, textStyle, composer, flags);
        return Unit.INSTANCE;
    }
}
