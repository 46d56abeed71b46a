/*
 * Two composables that follow the Compose restartable pattern: each opens a group, decides from
 * its change flags whether it can skip, fills in default arguments when asked, renders, and then
 * stores an update block holding the resolved arguments. AnimatedToggle keeps a transition and an
 * offset in the composer's remembered slots, so its rememberedValue calls must happen in the same
 * order on every composition. ThemedCard resolves its colors from the local color scheme and
 * leaves the drawing to ThemedCardHelpers.render.
 */
package unnamed;

public abstract class ComposeHelpers {
    public static final ToggleConfig DefaultConfig = new ToggleConfig(true, 14);

    /**
     * Shows a popup with ThumbContent while z is true or the remembered transition's current state
     * is still true; function0 and the resolved toggle config go straight to WidgetHelpers.popup.
     */
    public static final void AnimatedToggle(boolean z, Function0 function0, ModifierHolder modifierHolder, long j, ToggleColorsHolder toggleColorsHolder, ToggleConfig toggleConfig, ToggleShape toggleShape, long j2, float f, ComposableLambda composableLambda, Composer composer, int i) {
        long j3;
        ModifierHolder modifierHolder2;
        ToggleColorsHolder toggleColorsHolder2;
        ToggleConfig toggleConfig2;
        ToggleShape toggleShape2;
        long j4;
        float f2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1431928300);
        // Folds the change flag for z into i (4 when z changed, 2 otherwise) together with fixed
        // bits; the body is skipped only when the masked flags equal the fixed pattern and the
        // composer reports skipping.
        int i3 = i | (composerImpl.changed(z) ? 4 : 2) | 0x364b2d80;
        if ((i3 & 0x12492493) == 306783378 && composerImpl.skipping()) {
            // When skipped nothing is emitted, and the incoming arguments are kept unchanged so
            // the update block below can reuse them.
            composerImpl.skipToGroupEnd();
            toggleColorsHolder2 = toggleColorsHolder;
            toggleShape2 = toggleShape;
            f2 = f;
            j3 = j2;
            toggleConfig2 = toggleConfig;
            modifierHolder2 = modifierHolder;
            j4 = j;
        } else {
            composerImpl.startDefaults();
            // When bit 0 of i is clear or the composer marks defaults invalid, every optional
            // argument is replaced: zero offset, default colors and shape, the current content
            // color, 3.0f and DefaultConfig; otherwise the passed values stand.
            if ((i & 1) == 0 || composerImpl.defaultsInvalid()) {
                j4 = Offset.of(0.0f, 0.0f);
                toggleColorsHolder2 = TieBreakerDefaults.defaultColors(0, composerImpl, 1);
                LayoutScopeTypes layoutScopeTypes = ContentSpacing.padding;
                toggleShape2 = ToggleShapes.defaultShape(composerImpl, 3);
                j3 = LocalContentColor.currentColor(composerImpl, 37);
                f2 = 3.0f;
                modifierHolder2 = Arrangement.INSTANCE;
                toggleConfig2 = ComposeHelpers.DefaultConfig;
            } else {
                composerImpl.skipToGroupEnd();
                j4 = j;
                toggleColorsHolder2 = toggleColorsHolder;
                toggleConfig2 = toggleConfig;
                toggleShape2 = toggleShape;
                j3 = j2;
                f2 = f;
                modifierHolder2 = modifierHolder;
            }
            composerImpl.endDefaults();
            // First remembered slot: a TransitionState created once with Boolean.FALSE and reused
            // afterwards, whose target is set to z on every composition.
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmptyHolder.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = new TransitionState(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            TransitionState transition = (TransitionState) rememberedValue;
            transition.targetState.setValue(Boolean.valueOf(z));
            // Composed while visible or while still animating out.
            if (((Boolean) transition.currentState.getValue()).booleanValue() || ((Boolean) transition.targetState.getValue()).booleanValue()) {
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (rememberedValue2 == empty) {
                    // Second remembered slot: a mutable state holding Ink.defaultValue under the
                    // default policy, handed both to the position callback and to ThumbContent so
                    // they read and write one shared value.
                    rememberedValue2 = TieBreakerDefaults.mutableStateOf(new Ink(Ink.defaultValue), StatePolicies.defaultPolicy);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                MutableState offsetState = (MutableState) rememberedValue2;
                Density density = (Density) composerImpl.consume(CompositionLocals.localDensity);
                boolean changed = composerImpl.changed(density) | composerImpl.changed(j4);
                Object rememberedValue3 = composerImpl.rememberedValue();
                // Rebuilt when density or j4 changes or nothing is remembered yet.
                if (changed || rememberedValue3 == empty) {
                    rememberedValue3 = new LambdaCache(j4, density, new CheckedCallback(offsetState, 2));
                    composerImpl.updateRememberedValue(rememberedValue3);
                }
                // The content lambda wraps ThumbContent with the resolved arguments, the
                // transition and the shared offset state.
                WidgetHelpers.popup((LambdaCache) rememberedValue3, function0, toggleConfig2, ComposableLambdas.composableLambda(2126968933, new ThumbContent(modifierHolder2, transition, offsetState, toggleColorsHolder2, toggleShape2, j3, f2, composableLambda), composerImpl), composerImpl, 3504, 0);
            }
        }
        // The update block stores a ToggleUpdate with the resolved arguments and the original i,
        // not the merged flags.
        RecomposeScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new ToggleUpdate(z, function0, modifierHolder2, j4, toggleColorsHolder2, toggleConfig2, toggleShape2, j3, f2, composableLambda, i);
        }
    }

    /**
     * Resolves modifier, z (default true), colors and layout scope, then delegates to
     * ThemedCardHelpers.render.
     */
    public static final void ThemedCard(ComposableFunction2 composableFunction2, Function0 function0, ModifierHolder modifierHolder, boolean z, CardColors cardColors, LayoutScope layoutScope, Composer composer, int i) {
        ModifierHolder modifierHolder2;
        boolean z2;
        CardColors cardColors2;
        LayoutScope layoutScope2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1826340448);
        // Only function0's identity is checked (32 when changedInstance reports a change, 16
        // otherwise); the other arguments contribute fixed bits.
        int changed = i | (composerImpl.changedInstance(function0) ? 32 : 16) | 0x6cb6d80;
        if ((changed & 0x2492493) == 38347922 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
            cardColors2 = cardColors;
            layoutScope2 = layoutScope;
            z2 = z;
            modifierHolder2 = modifierHolder;
        } else {
            composerImpl.startDefaults();
            int changed2;
            if ((i & 1) == 0 || composerImpl.defaultsInvalid()) {
                LayoutScopeTypes layoutScopeTypes = ContentSpacing.padding;
                ContentColors colors = (ContentColors) composerImpl.consume(LocalContentColor.LocalScheme);
                CardColors cardColors3 = colors.textField;
                // Default colors are built once per ContentColors object and cached in its
                // textField field, so later compositions reuse them.
                if (cardColors3 == null) {
                    // The first entry uses colorFor(colors, 18), the next two colorFor(colors,
                    // 19), and the last three are colorFor(colors, 18) at alpha 0.38.
                    cardColors3 = new CardColors(LocalContentColor.colorFor(colors, 18), LocalContentColor.colorFor(colors, 19), LocalContentColor.colorFor(colors, 19), Color2.withAlpha(0.38f, LocalContentColor.colorFor(colors, 18)), Color2.withAlpha(0.38f, LocalContentColor.colorFor(colors, 18)), Color2.withAlpha(0.38f, LocalContentColor.colorFor(colors, 18)));
                    colors.textField = cardColors3;
                }
                // Both branches clear the same bits from the flags before they are forwarded to
                // render.
                changed2 = changed & ~0x380000;
                LayoutScopeTypes layoutScopeTypes2 = ContentSpacing.padding;
                modifierHolder2 = Arrangement.INSTANCE;
                z2 = true;
                cardColors2 = cardColors3;
                layoutScope2 = layoutScopeTypes2;
            } else {
                composerImpl.skipToGroupEnd();
                changed2 = changed & ~0x380000;
                modifierHolder2 = modifierHolder;
                z2 = z;
                cardColors2 = cardColors;
                layoutScope2 = layoutScope;
            }
            composerImpl.endDefaults();
            ThemedCardHelpers.render(composableFunction2, function0, modifierHolder2, z2, cardColors2, layoutScope2, composerImpl, changed2 & 0xffffffe);
        }
        RecomposeScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new ThemedCardUpdate(composableFunction2, function0, modifierHolder2, z2, cardColors2, layoutScope2, i);
        }
    }
}
