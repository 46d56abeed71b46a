/*
 * Composable callback that redraws an editor element by passing its captured scope, click handlers
 * and modifier to CoroutineScopeUtils.render together with the current composer.
 */
package unnamed;

public final class EditorContentLambda implements ComposableFunction2 {
    public final int kind;
    public final NotificationStatus scope;
    public final ComposeFunction0 onClick;
    public final ComposeFunction0 onLongClick;
    public final ModifierHolder modifier;

    public EditorContentLambda(NotificationStatus scope, ComposeFunction0 onClick, ComposeFunction0 onLongClick, ModifierHolder modifier, int $force1, int i) {
        this.kind = i;
        this.scope = scope;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object context, Object flags) {
        int kind2 = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        // Both branches make the same render call, so every kind value gives the same result. The
        // incoming flags are only unboxed, which throws if they are not an Integer, and the
        // changed flags are derived fresh from 1 through updateChangedFlags.
        switch (kind2) {
            case 0: {
                ComposeContext $composer$iv = (ComposeContext) context;
                ((Integer) flags).intValue();
                int changed = ComposeResources.updateChangedFlags(1);
                CoroutineScopeUtils.render(this.scope, this.onClick, this.onLongClick, this.modifier, $composer$iv, changed);
                // Returns the shared UnitResult instance because the callback produces no value.
                return unit;
            }
            default: {
                ComposeContext $composer$iv2 = (ComposeContext) context;
                ((Integer) flags).intValue();
                int changed2 = ComposeResources.updateChangedFlags(1);
                CoroutineScopeUtils.render(this.scope, this.onClick, this.onLongClick, this.modifier, $composer$iv2, changed2);
                return unit;
            }
        }
    }
}
