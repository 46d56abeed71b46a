/*
 * Holds every argument of a ToggleState.render call together with its changed flags, and on invoke
 * replays that call with the composer it is given. The state, style, modifier, enabled flag,
 * interaction source, content, overlay and both paddings are fixed at construction; only the
 * composer and the recomputed flags differ between invocations.
 */
package unnamed;

public final class ContentComposableLambda extends LambdaBase implements ComposableFunction2 {
    public final ToggleState state;
    public final ToggleStyle style;
    public final ModifierHolder modifier;
    public final boolean enabled;
    public final pb3 interactionSource;
    public final ComposableFunction2 content;
    public final ComposableLambda3 overlay;
    public final float startPadding;
    public final float endPadding;
    public final int changedFlags;

    /**
     * Passes 2 to LambdaBase, matching the two parameters invoke accepts; every field is stored as
     * given, without checks.
     */
    public ContentComposableLambda(ToggleState toggleState, ToggleStyle toggleStyle, ModifierHolder modifierHolder, boolean z, pb3 interactionSource, ComposableFunction2 composableFunction2, ComposableLambda3 composableLambda3, float f, float f2, int i) {
        super(2);
        this.state = toggleState;
        this.style = toggleStyle;
        this.modifier = modifierHolder;
        this.enabled = z;
        this.interactionSource = interactionSource;
        this.content = composableFunction2;
        this.overlay = composableLambda3;
        this.startPadding = f;
        this.endPadding = f2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q50 composer = (q50) obj;
        ((Number) obj2).intValue();
        // Bit 1 is ORed into the saved flags before they go through updateChangedFlags; the second
        // argument's int value is read but not used.
        int updateChangedFlags = NavyGoldIconFactory.updateChangedFlags(this.changedFlags | 1);
        ToggleState toggleState = this.state;
        ToggleStyle toggleStyle = this.style;
        ModifierHolder modifierHolder = this.modifier;
        boolean z = this.enabled;
        pb3 interactionSource = this.interactionSource;
        ComposableFunction2 composableFunction2 = this.content;
        ComposableLambda3 composableLambda3 = this.overlay;
        float f = this.startPadding;
        float f2 = this.endPadding;
        toggleState.render(toggleStyle, modifierHolder, z, interactionSource, composableFunction2, composableLambda3, f, f2, composer, updateChangedFlags);
        return nv3.a;
    }
}
