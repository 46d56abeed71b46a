/*
 * Packs the arguments of one of two composable calls into a single two-argument function object,
 * so the call can be made later with a composer. Each constructor fixes kind. invoke casts the
 * stored primary, secondary and content objects back to the types that constructor took, then
 * forwards them.
 */
package unnamed;

public final class ContentLambda2 extends LambdaBase implements ComposableFunction2 {

    /**
     * The text constructor sets this to 1 and the source constructor sets it to 0; invoke switches
     * on it.
     */
    public final int kind;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object content;
    public final int changed;

    public ContentLambda2(String text, boolean flag, InputState state, ContentFunction content, int changed) {
        super(2);
        this.kind = 1;
        this.primary = text;
        this.flag = flag;
        this.secondary = state;
        this.content = content;
        this.changed = changed;
    }

    public ContentLambda2(boolean flag, StateSource source, ModifierHolder modifier, ContentSlot slot, int changed) {
        super(2);
        this.kind = 0;
        this.flag = flag;
        this.primary = source;
        this.secondary = modifier;
        this.content = slot;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object content = this.content;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                Composer current = (Composer) composer;
                ((Number) changedValue).intValue();
                StateSource source = (StateSource) primary;
                ModifierHolder modifier = (ModifierHolder) secondary;
                ContentSlot slot = (ContentSlot) content;
                // The lowest bit of the recorded flags is set before they are normalised, so a
                // stored 6 is passed on as 7. The incoming changed value is unboxed but has no
                // effect on the call.
                int flags = ComposeResources.updateChangedFlags(changed | 1);
                ContentBlock.show(this.flag, source, modifier, slot, current, flags);
                return unit;
            }
            // Any kind other than 0 takes the text path, so these casts need the first
            // constructor's argument types.
            default: {
                Composer current = (Composer) composer;
                ((Number) changedValue).intValue();
                String text = (String) primary;
                InputState state = (InputState) secondary;
                ContentFunction function = (ContentFunction) content;
                int flags = ComposeResources.updateChangedFlags(changed | 1);
                FieldBlock.show(text, this.flag, state, function, current, flags);
                return unit;
            }
        }
    }
}
