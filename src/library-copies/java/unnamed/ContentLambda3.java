/*
 * Composable lambda of two arguments that captures a header, an action, a modifier, an enabled
 * flag, an interaction source and a shape. When invoked, it passes them to
 * ComposeHelpers.ThemedCard and returns Unit.
 */
package unnamed;

public final class ContentLambda3 extends LambdaBase implements ComposableFunction2 {
    public final ComposableFunction2 header;
    public final Function0 action;
    public final ModifierHolder modifier;
    public final boolean enabled;
    public final TileInteractionSource interactionSource;
    public final LayoutScope shape;

    public ContentLambda3(ComposableFunction2 function2, Function0 function0, ModifierHolder k, boolean z, TileInteractionSource interactionSource, LayoutScope roundedCornerShape, int i) {
        super(2);
        this.header = function2;
        this.action = function0;
        this.modifier = k;
        this.enabled = z;
        this.interactionSource = interactionSource;
        this.shape = roundedCornerShape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer q = (Composer) obj;
        ((Number) obj2).intValue();
        int i = ComposeResources.updateChangedFlags(7);
        ComposeHelpers.ThemedCard(this.header, this.action, this.modifier, this.enabled, this.interactionSource, this.shape, q, i);
        return Unit.INSTANCE;
    }
}
