/*
 * Runs one of three composable bodies chosen by mode, over four captured objects whose types
 * differ per mode. Mode 0 composes an item: it remembers an effect, records usage with the
 * captured coordinator's tracker and hands a remembered content slot to the captured callback.
 * Mode 1 emits a layout node whose modifier is driven by two animated values that depend on
 * whether owner equals animatedState. Any other mode returns a modifier that gets a draw lambda
 * when four runtime conditions hold, or the empty modifier otherwise. Every remembered value
 * follows the same peek, compare and store pattern on the composer's slots, so the order of slot
 * reads must not change between calls.
 */
package unnamed;

import java.util.ArrayList;

public final class ComposeLambda extends LambdaBase implements ComposableLambda3 {
    /**
     * mode is fixed at construction, and each mode casts the other four fields to its own types,
     * so the objects passed in must match the mode they will run under.
     */
    public final int mode;
    public final Object owner;
    public final Object animatedState;
    public final Object items;
    public final Object callback;

    public ComposeLambda(Object composableManager, Object swipeableState, Object actions, Object managedCallback, int mode) {
        super(3);
        this.mode = mode;
        this.owner = composableManager;
        this.animatedState = swipeableState;
        this.items = actions;
        this.callback = managedCallback;
    }

    // The mode selects which of the three composable bodies this lambda runs.
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int mode = this.mode;
        VoidResult unit = VoidResult.INSTANCE;
        switch (mode) {
            case 0:
                // The third argument is always unboxed as the change flags before the mode body
                // uses it.
                return this.composeItem((ItemScope) first, (ComposeContext) second, ((Number) third).intValue());
            case 1: {
                ComposableFunction2 content = (ComposableFunction2) first;
                ComposeContext composer = (ComposeContext) second;
                int changed = ((Number) third).intValue();
                CallbackHolder updater = (CallbackHolder) this.callback;
                SelectableItem swipeableState = (SelectableItem) this.owner;
                // When neither bit 2 nor bit 4 is set, the caller gave no change information about
                // content, so it is derived here by identity: 4 if the instance changed, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((ComposeContextImpl) composer).hasInstanceChanged(content) ? 4 : 2;
                }
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                // Skips only when masking with 19 gives exactly 18, meaning bits 2 and 16 are set
                // and bit 1 is clear, and the composer allows skipping; for example 18 or 50 can
                // skip, 19 cannot.
                if ((changed & 19) == 18 && composerImpl.canSkip()) {
                    composerImpl.skipRest();
                    return unit;
                }
                boolean isCurrent = ObjectChecks.areEqual(swipeableState, (SelectableItem) this.animatedState);
                // Both tweens below share this timing: duration 150 when owner matches
                // animatedState, 75 otherwise.
                int duration2 = isCurrent ? 150 : 75;
                int delay2 = 0;
                // The delay is added only for the current item, and only when items holds anything
                // other than exactly one non-null entry: [a, null, b] gives delay 75, [a] gives 0,
                // and a non-current item always gets 0.
                if (isCurrent) {
                    ArrayList validActions = (ArrayList) this.items;
                    ArrayList filtered = new ArrayList(validActions.size());
                    int size = validActions.size();
                    for (int index = 0; index < size; index++) {
                        Object action = validActions.get(index);
                        if (action != null) {
                            filtered.add(action);
                        }
                    }
                    if (filtered.size() != 1) {
                        delay2 = 75;
                    }
                }
                TimedTween easing2 = new TimedTween(duration2, delay2, DefaultEasing.PRIMARY);
                // The position lambda is rebuilt when the owner changes by equality or the
                // callback changes by identity; otherwise the stored one is reused.
                boolean z = composerImpl.hasChanged(swipeableState) | composerImpl.hasInstanceChanged(updater);
                Object peekPositionState = composerImpl.peekSlot();
                if (z || peekPositionState == EmptyMarker.INSTANCE) {
                    peekPositionState = new IndexedLambda(26, swipeableState, updater);
                    composerImpl.storeSlot(peekPositionState);
                }
                NoArgFunction value = (NoArgFunction) peekPositionState;
                Object b = composerImpl.peekSlot();
                if (b == EmptyMarker.INSTANCE) {
                    // The start value (0 when current, 1 otherwise) is used only when the slot is
                    // first filled; later flips of isCurrent are handled by the animation task,
                    // not by recreating the value.
                    b = EmptySerializers.newAnimatedValue(isCurrent ? 0.0f : 1.0f);
                    composerImpl.storeSlot(b);
                }
                WakeWorkerHelper offsetState = (WakeWorkerHelper) b;
                // The offset animation task is recreated when any of its four inputs changes, and
                // isCurrent is then passed as the effect's key.
                boolean offsetChanged = composerImpl.hasInstanceChanged(offsetState) | composerImpl.hasBooleanChanged(isCurrent) | composerImpl.hasInstanceChanged(easing2) | composerImpl.hasChanged(value);
                Object peekAlphaState = composerImpl.peekSlot();
                if (offsetChanged || peekAlphaState == EmptyMarker.INSTANCE) {
                    peekAlphaState = new SelectionAnimationTask(offsetState, isCurrent, easing2, value, null);
                    composerImpl.storeSlot(peekAlphaState);
                }
                LayoutUtils.launchedEffect(composerImpl, (ComposableFunction2) peekAlphaState, Boolean.valueOf(isCurrent));
                AnimatedFloat offsetAnimatable = offsetState.current;
                TimedTween alphaSpec = new TimedTween(duration2, delay2, DefaultEasing.SECONDARY);
                Object alphaValue = composerImpl.peekSlot();
                if (alphaValue == EmptyMarker.INSTANCE) {
                    // The second value mirrors the first with its own start (0.8 when current, 1
                    // otherwise), SECONDARY easing and the same duration and delay.
                    alphaValue = EmptySerializers.newAnimatedValue(isCurrent ? 0.8f : 1.0f);
                    composerImpl.storeSlot(alphaValue);
                }
                WakeWorkerHelper alphaState = (WakeWorkerHelper) alphaValue;
                boolean alphaChanged = composerImpl.hasInstanceChanged(alphaState) | composerImpl.hasBooleanChanged(isCurrent) | composerImpl.hasInstanceChanged(alphaSpec);
                Object peekTranslateState = composerImpl.peekSlot();
                if (alphaChanged || peekTranslateState == EmptyMarker.INSTANCE) {
                    peekTranslateState = new ScaleAnimationTask(alphaState, isCurrent, alphaSpec, null);
                    composerImpl.storeSlot(peekTranslateState);
                }
                LayoutUtils.launchedEffect(composerImpl, (ComposableFunction2) peekTranslateState, Boolean.valueOf(isCurrent));
                AnimatedFloat alphaAnimatable = alphaState.current;
                // The second animated value fills the first two float arguments and the first
                // animated value fills the third.
                ModifierHolder backgroundModifier = androidx.compose.ui.graphics.a.b(ModifierRoot.EMPTY, ((Number) alphaAnimatable.valueState.getValue()).floatValue(), ((Number) alphaAnimatable.valueState.getValue()).floatValue(), ((Number) offsetAnimatable.valueState.getValue()).floatValue(), 0f, 0f, null, false, 131064);
                boolean itemChanged = composerImpl.hasChanged(swipeableState);
                Object swipeContentState = composerImpl.peekSlot();
                if (itemChanged || swipeContentState == EmptyMarker.INSTANCE) {
                    swipeContentState = new ItemSemantics(swipeableState, 0);
                    composerImpl.storeSlot(swipeContentState);
                }
                // The semantics lambda is rebuilt only when the owner changes by equality.
                ModifierHolder swipeableModifier = SemanticsModifiers.withSemantics(backgroundModifier, false, (SingleArgFunction) swipeContentState);
                IntrinsicMeasurePolicy rowMeasurePolicy = BoxLayouts.measurePolicy(JobKey.ALIGNMENT, false);
                int keyHash = composerImpl.keyHash;
                StateMap rowState = composerImpl.currentLocals();
                ModifierHolder finalModifier = NumberFormatting.resolveModifier(composerImpl, swipeableModifier);
                ComposeNode rowFactory = ComposeNodeKeys.CONSTRUCTOR;
                // While inserting, a new node is built from rowFactory; otherwise the existing
                // node is reused. Its measure policy, locals, key hash and modifier are then set
                // in this order, before the children run.
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(rowFactory);
                } else {
                    composerImpl.reuseNode();
                }
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_MEASURE_POLICY, rowMeasurePolicy);
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_LOCALS, rowState);
                ComposableContent rowContent = ComposeNodeKeys.SET_KEY_HASH;
                // The key hash is applied only on insertion or when the stored slot differs from
                // keyHash, so a reused node with the same hash skips it.
                if (composerImpl.inserting || !ObjectChecks.areEqual(composerImpl.peekSlot(), keyHash)) {
                    ComposerUtils.applyKeyHash(keyHash, composerImpl, keyHash, rowContent);
                }
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, finalModifier);
                // Only bits 2, 4 and 8 of changed are forwarded, the bits set above for content;
                // with changed 22 the child receives 6.
                content.invoke(composerImpl, changed & 14);
                // Closes the node opened by startNode.
                composerImpl.endGroup(true);
                return unit;
            }
            default:
                return decorateModifier((ModifierHolder) first, (ComposeContext) second, (Number) third);
        }
    }

    /**
     * Mode 0 body; flag handling matches mode 1 except that bit 8 chooses identity (set) or
     * equality (clear) when comparing scope, and a skip still returns VoidResult.
     */
    private VoidResult composeItem(ItemScope scope, ComposeContext composer, int flags) {
        ItemManager composableManager = (ItemManager) this.owner;
        ItemCoordinator actions = (ItemCoordinator) this.items;
        int changed = flags;
        if ((flags & 6) == 0) {
            boolean scopeChanged = (flags & 8) == 0 ? ((ComposeContextImpl) composer).hasChanged(scope) : ((ComposeContextImpl) composer).hasInstanceChanged(scope);
            changed = flags | (scopeChanged ? 4 : 2);
        }
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        if ((changed & 19) == 18 && composerImpl.canSkip()) {
            composerImpl.skipRest();
        } else {
            Object swipeableState = this.animatedState;
            // The effect is rebuilt when the manager changes by equality or the state or actions
            // change by identity; disposableEffect ties it to scope.
            boolean contentChanged = composerImpl.hasChanged(composableManager) | composerImpl.hasInstanceChanged(swipeableState) | composerImpl.hasInstanceChanged(actions);
            Object m = composerImpl.peekSlot();
            if (contentChanged || m == EmptyMarker.INSTANCE) {
                m = new ItemEffect(composableManager, swipeableState, actions, 1);
                composerImpl.storeSlot(m);
            }
            LayoutUtils.disposableEffect(scope, (SingleArgFunction) m, composerImpl);
            UsageTracker usageTracker = actions.tracker;
            // Usage is recorded on every run that is not skipped, after the effect has been set
            // up.
            usageTracker.track(swipeableState, ((ItemScopeImpl) scope).target);
            Object contentValue = composerImpl.peekSlot();
            // The ContentSlot is created once and kept in its slot; the callback receives it with
            // flags 0.
            if (contentValue == EmptyMarker.INSTANCE) {
                contentValue = new ContentSlot();
                composerImpl.storeSlot(contentValue);
            }
            ContentSlot content = (ContentSlot) contentValue;
            ((ItemContent) this.callback).invoke(content, swipeableState, composerImpl, Integer.valueOf(0));
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Default mode body: it wraps all its work in group -84507373 and closes that group before
     * returning, on both branches.
     */
    private ModifierHolder decorateModifier(ModifierHolder modifier, ComposeContext composer, Number changed) {
        LayoutSource layoutSource = (LayoutSource) this.callback;
        changed.intValue();
        FieldState parentState = (FieldState) this.animatedState;
        ColorValue swipeableState = (ColorValue) this.owner;
        TextValue brush = (TextValue) this.items;
        long textRange = brush.selection;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        composerImpl.beginGroup(-84507373);
        Object shadow = composerImpl.peekSlot();
        if (shadow == EmptyMarker.INSTANCE) {
            shadow = new BlinkState();
            composerImpl.storeSlot(shadow);
        }
        BlinkState shadowState = (BlinkState) shadow;
        // Only the value 16L rules out decoration here; any other value allows it.
        boolean shouldCollapse = swipeableState.value != 16L;
        ModifierHolder result;
        // All four must hold: the window host is active, parentState is active, the selection
        // range is collapsed per TextSpan.isCollapsed, and value is not 16L.
        if (((HostInfo) composerImpl.readLocal(LocalKeys.WINDOW)).isActive() && parentState.isActive() && TextSpan.isCollapsed(textRange) && shouldCollapse) {
            composerImpl.beginGroup(808320157);
            StyledText key = brush.text;
            TextSpan range = new TextSpan(textRange);
            boolean shadowChanged = composerImpl.hasInstanceChanged(shadowState);
            Object shadowLambda = composerImpl.peekSlot();
            if (shadowChanged || shadowLambda == EmptyMarker.INSTANCE) {
                shadowLambda = new DataSetChangedAction(20, null, shadowState);
                composerImpl.storeSlot(shadowLambda);
            }
            // The effect is keyed by the text and the selection range, with the lambda reused
            // until shadowState changes by identity.
            LayoutUtils.launchedEffectWithTwoKeys(key, range, (ComposableFunction2) shadowLambda, composerImpl);
            // The draw lambda is recreated when any of its five inputs changes: brush and owner
            // compared by equality, the rest by identity.
            boolean contentState = composerImpl.hasInstanceChanged(shadowState) | composerImpl.hasInstanceChanged(layoutSource) | composerImpl.hasChanged(brush) | composerImpl.hasInstanceChanged(parentState) | composerImpl.hasChanged(swipeableState);
            Object drawLambda = composerImpl.peekSlot();
            if (contentState || drawLambda == EmptyMarker.INSTANCE) {
                DrawLambda created = new DrawLambda(shadowState, layoutSource, brush, parentState, swipeableState, 5);
                composerImpl.storeSlot(created);
                drawLambda = created;
            }
            result = androidx.compose.ui.draw.a.c(modifier, (SingleArgFunction) drawLambda);
            composerImpl.endGroup(false);
        } else {
            // This branch opens and closes its own keyed group, so the two branches occupy
            // distinct groups and switching between them does not read the other branch's slots.
            composerImpl.beginGroup(809534830);
            composerImpl.endGroup(false);
            result = ModifierRoot.EMPTY;
        }
        composerImpl.endGroup(false);
        return result;
    }
}
