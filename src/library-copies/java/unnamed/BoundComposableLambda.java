/*
 * Captures two arguments, a block and a changed mask so that a composable call can be replayed
 * later as a two-argument function of Composer and int. The variant field picks which target the
 * captured values are cast to and forwarded to. The ComposableLambda constructor fixes variant 1,
 * the PanelSpec one 2 and the OverlaySpec one 3. The general constructor takes variant as a
 * parameter and is the only way to reach 0, 4, 5 or the default branch. Every branch returns Unit.
 */
package unnamed;

public final class BoundComposableLambda extends LambdaBase implements ComposableFunction2 {
    /**
     * Selects the switch branch in invoke; any value outside 0 to 5 falls to the StyleComposables
     * default branch.
     */
    public final int variant;
    public final BaseFunction block;
    public final Object first;
    public final Object second;
    /**
     * Mask captured at creation; invoke always passes it through updateChangedFlags instead of
     * using flags from the caller's int argument.
     */
    public final int changed;

    public BoundComposableLambda(ComposableLambda block, Object first, Object second, int changed) {
        super(2);
        this.variant = 1;
        this.block = block;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    public BoundComposableLambda(Object first, Object second, ComposableFunction2 block, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.block = block;
        this.changed = changed;
    }

    public BoundComposableLambda(OverlaySpec spec, Function0 action, SlotContent content, int changed) {
        super(2);
        this.variant = 3;
        this.first = spec;
        this.second = action;
        this.block = content;
        this.changed = changed;
    }

    public BoundComposableLambda(PanelSpec spec, Function0 action, SlotContent content, int changed) {
        super(2);
        this.variant = 2;
        this.first = spec;
        this.second = action;
        this.block = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        int variant = this.variant;
        Unit unit = Unit.a;
        int changed = this.changed;
        BaseFunction block = this.block;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                NumberFormatting.ScopedBox((BoxSpec) first, (BoxScopeHolder) second, (ComposableLambda) block, composer, ComposeResources.updateChangedFlags(changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                ((ComposableLambda) block).e(first, second, composer, ComposeResources.updateChangedFlags(changed) | 1);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                PanelSpec spec = (PanelSpec) first;
                Function0 action = (Function0) second;
                SlotContent content = (SlotContent) block;
                int flags = ComposeResources.updateChangedFlags(changed | 1);
                // The Panel target also receives Arrangement.a, a value fixed here rather than
                // captured.
                PanelComposables.Panel(spec, action, Arrangement.a, content, composer, flags);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                OverlayComposables.Overlay((OverlaySpec) first, (Function0) second, (SlotContent) block, composer, ComposeResources.updateChangedFlags(changed | 1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                ((ItemContentHost) first).Content(second, (ComposableLambda) block, composer, ComposeResources.updateChangedFlags(changed | 1));
                return unit;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                ((KeyedContentHost) first).Content(second, (ComposableLambda) block, composer, ComposeResources.updateChangedFlags(changed | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) obj).intValue();
                StyleComposables.StyledContent((StyleSpec) first, (ModifierHolder) second, (ComposableFunction2) block, composer, ComposeResources.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
