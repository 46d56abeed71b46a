package unnamed;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;

/**
 * Draws a rate row in a box scope: with one item, two columns around an "=" plus an optional
 * caption; otherwise a header of symbol and note over one row per item.
 */
public final class RateRowComposable implements ComposableLambda3 {
    public final ArrayList items;
    public final String caption;
    public final long captionColor;
    public final String symbol;
    public final String rateValue;
    public final String note;

    public RateRowComposable(ArrayList arrayList, String str, long j, String str2, String str3, String str4) {
        this.items = arrayList;
        this.caption = str;
        this.captionColor = j;
        this.symbol = str2;
        this.rateValue = str3;
        this.note = str4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScopeImpl boxScopeImpl = (BoxScopeImpl) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        boxScopeImpl.getClass();
        // When the caller left the scope's change bits (6) empty, records whether the scope
        // changed: 4 if so, 2 if not.
        int i = (flags & 6) == 0 ? flags | (((ComposerImpl) composer).changed(boxScopeImpl) ? 4 : 2) : flags;
        // The body is skipped only when nothing changed and the composer allows skipping.
        if ((i & 19) != 18 || !((ComposerImpl) composer).getSkipping()) {
            ArrayList arrayList = this.items;
            int size = arrayList.size();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Alignment vertical2 = JobKey.CenterVertically;
            // Only exactly one item takes the conversion layout; an empty list falls into the list
            // layout and draws just the header.
            if (size == 1) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Each branch opens a group with its own key so the composer can tell the one-item
                // and list layouts apart.
                composerImpl.startGroup(-680608301);
                RateItem rateItem = (RateItem) arrayList.get(0);
                // Equal weight-1 spacers before and after the content split the leftover space
                // evenly.
                BoxScope.addSpacer(composerImpl, BoxScopeImpl.weight(boxScopeImpl, companion, 1.0f));
                FillElement fillElement = androidx.compose.foundation.layout.d.a;
                MeasurePolicy measurePolicyRememberBox = BoxMeasurePolicies.rememberBox(DelayHelper.BOX_MEASURE, vertical2, composerImpl, 48);
                int i2 = composerImpl.compoundKeyHash;
                StateMap localMap = composerImpl.currentCompositionLocalScope();
                Modifier materialized = NumberFormatting.materialize(composerImpl, fillElement);
                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNode constructor = ComposeNodeKeys.CONSTRUCTOR;
                composerImpl.startNode();
                // A node is created on first composition and reused on later ones.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey setMeasurePolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
                ComposerSetters.set(composerImpl, setMeasurePolicy, measurePolicyRememberBox);
                ComposeNodeKey setLocalMap = ComposeNodeKeys.SET_LOCAL_MAP;
                ComposerSetters.set(composerImpl, setLocalMap, localMap);
                ComposeNodeKey setCompositeKeyHash = ComposeNodeKeys.SET_COMPOSITE_KEY_HASH;
                // The compound key hash is written only on insert or when it differs from the
                // stored slot.
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), Integer.valueOf(i2))) {
                    ComposerUtils.updateNodeIfChanged(i2, composerImpl, i2, setCompositeKeyHash);
                }
                ComposeNodeKey setModifier = ComposeNodeKeys.SET_MODIFIER;
                ComposerSetters.set(composerImpl, setModifier, materialized);
                // Both columns take weight 1 with fill, so they share the width evenly around the
                // "=".
                Modifier modifierWeight = WeightScope.INSTANCE.weight(companion, 1.0f, true);
                StackMeasurePolicy columnPolicy = RowMeasurePolicies.rememberRowMeasurePolicy(DelayHelper.COLUMN_ARRANGEMENT, JobKey.CenterHorizontally, composerImpl, 48);
                int i3 = composerImpl.compoundKeyHash;
                StateMap localMap2 = composerImpl.currentCompositionLocalScope();
                Modifier materialized2 = NumberFormatting.materialize(composerImpl, modifierWeight);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposerSetters.set(composerImpl, setMeasurePolicy, columnPolicy);
                ComposerSetters.set(composerImpl, setLocalMap, localMap2);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), Integer.valueOf(i3))) {
                    ComposerUtils.updateNodeIfChanged(i3, composerImpl, i3, setCompositeKeyHash);
                }
                ComposerSetters.set(composerImpl, setModifier, materialized2);
                SymbolComposables.renderSymbol(this.symbol, null, 56.0f, 38.0f, composerImpl, 3456, 2);
                BoxScope.addSpacer(composerImpl, androidx.compose.foundation.layout.d.d(companion, 10.0f));
                // The same primary color serves the base symbol, the "=" and the item code.
                long j = RateColors.PRIMARY;
                TextButton.text(this.symbol, null, j, SpacerComposables.sp(16), FontFamily.REGULAR, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
                BoxScope.addSpacer(composerImpl, androidx.compose.foundation.layout.d.d(companion, 4.0f));
                TextButton.text(this.rateValue, null, RateColors.SECONDARY, SpacerComposables.sp(30), FontFamily.LIGHT, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 200064, 3120, 120786);
                // Closes the left column's node; every startNode needs a matching end(true).
                composerImpl.end(true);
                TextButton.text("=", null, j, SpacerComposables.sp(28), FontFamily.BOLD, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
                Modifier modifierWeight2 = WeightScope.INSTANCE.weight(companion, 1.0f, true);
                StackMeasurePolicy columnPolicy2 = RowMeasurePolicies.rememberRowMeasurePolicy(DelayHelper.COLUMN_ARRANGEMENT, JobKey.CenterHorizontally, composerImpl, 48);
                int i4 = composerImpl.compoundKeyHash;
                StateMap localMap3 = composerImpl.currentCompositionLocalScope();
                Modifier materialized3 = NumberFormatting.materialize(composerImpl, modifierWeight2);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposerSetters.set(composerImpl, setMeasurePolicy, columnPolicy2);
                ComposerSetters.set(composerImpl, setLocalMap, localMap3);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), Integer.valueOf(i4))) {
                    ComposerUtils.updateNodeIfChanged(i4, composerImpl, i4, setCompositeKeyHash);
                }
                ComposerSetters.set(composerImpl, setModifier, materialized3);
                SymbolComposables.renderSymbol(rateItem.code, null, 56.0f, 38.0f, composerImpl, 3456, 2);
                BoxScope.addSpacer(composerImpl, androidx.compose.foundation.layout.d.d(companion, 10.0f));
                TextButton.text(rateItem.code, null, j, SpacerComposables.sp(16), FontFamily.REGULAR, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
                BoxScope.addSpacer(composerImpl, androidx.compose.foundation.layout.d.d(companion, 4.0f));
                TextButton.text(rateItem.name, null, RateColors.ACCENT, SpacerComposables.sp(30), FontFamily.LIGHT, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 200064, 3120, 120786);
                composerImpl.end(true);
                // Closes the outer box that holds both columns and the "=".
                composerImpl.end(true);
                // An empty caption skips both the spacer and the text.
                if (this.caption.length() > 0) {
                    // Distinct keys for the caption and no-caption groups keep the slot table
                    // consistent when the caption appears or vanishes; either is closed by
                    // end(false).
                    composerImpl.startGroup(-678841611);
                    BoxScope.addSpacer(composerImpl, androidx.compose.foundation.layout.d.d(companion, 18.0f));
                    TextButton.text(this.caption, ((ScopeInstance) boxScopeImpl).alignWith(companion, JobKey.CenterHorizontally), this.captionColor, SpacerComposables.sp(18), FontFamily.SEMI_BOLD, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131024);
                } else {
                    composerImpl.startGroup(-687960819);
                }
                composerImpl.end(false);
                BoxScope.addSpacer(composerImpl, BoxScopeImpl.weight(boxScopeImpl, companion, 1.0f));
                // Closes the one-item branch group.
                composerImpl.end(false);
            } else {
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startGroup(-678464806);
                BoxScope.addSpacer(composerImpl2, androidx.compose.foundation.layout.d.d(companion, 18.0f));
                MeasurePolicy measurePolicyRememberBox2 = BoxMeasurePolicies.rememberBox(DelayHelper.BOX_MEASURE, vertical2, composerImpl2, 48);
                int i5 = composerImpl2.compoundKeyHash;
                StateMap localMap4 = composerImpl2.currentCompositionLocalScope();
                Modifier materialized4 = NumberFormatting.materialize(composerImpl2, companion);
                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNode constructor2 = ComposeNodeKeys.CONSTRUCTOR;
                composerImpl2.startNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(constructor2);
                } else {
                    composerImpl2.useNode();
                }
                ComposeNodeKey setMeasurePolicy2 = ComposeNodeKeys.SET_MEASURE_POLICY;
                ComposerSetters.set(composerImpl2, setMeasurePolicy2, measurePolicyRememberBox2);
                ComposeNodeKey setLocalMap2 = ComposeNodeKeys.SET_LOCAL_MAP;
                ComposerSetters.set(composerImpl2, setLocalMap2, localMap4);
                ComposeNodeKey setCompositeKeyHash2 = ComposeNodeKeys.SET_COMPOSITE_KEY_HASH;
                if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(i5))) {
                    ComposerUtils.updateNodeIfChanged(i5, composerImpl2, i5, setCompositeKeyHash2);
                }
                ComposeNodeKey setModifier2 = ComposeNodeKeys.SET_MODIFIER;
                ComposerSetters.set(composerImpl2, setModifier2, materialized4);
                SymbolComposables.renderSymbol(this.symbol, null, 30.0f, 21.0f, composerImpl2, 3456, 2);
                BoxScope.addSpacer(composerImpl2, androidx.compose.foundation.layout.d.n(companion, 12.0f));
                // The note takes the width left beside the header symbol.
                TextButton.text(this.note, WeightScope.INSTANCE.weight(companion, 1.0f, true), RateColors.SECONDARY, SpacerComposables.sp(18), FontFamily.REGULAR, 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl2, 200064, 3120, 120784);
                composerImpl2.end(true);
                BoxScope.addSpacer(composerImpl2, BoxScopeImpl.weight(boxScopeImpl, companion, 1.0f));
                FillElement fillElement2 = androidx.compose.foundation.layout.d.a;
                StackMeasurePolicy columnPolicy3 = RowMeasurePolicies.rememberRowMeasurePolicy(DelayHelper.COLUMN_ARRANGEMENT, JobKey.Start, composerImpl2, 0);
                int i6 = composerImpl2.compoundKeyHash;
                StateMap localMap5 = composerImpl2.currentCompositionLocalScope();
                Modifier materialized5 = NumberFormatting.materialize(composerImpl2, fillElement2);
                composerImpl2.startNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(constructor2);
                } else {
                    composerImpl2.useNode();
                }
                ComposerSetters.set(composerImpl2, setMeasurePolicy2, columnPolicy3);
                ComposerSetters.set(composerImpl2, setLocalMap2, localMap5);
                if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(i6))) {
                    ComposerUtils.updateNodeIfChanged(i6, composerImpl2, i6, setCompositeKeyHash2);
                }
                ComposerSetters.set(composerImpl2, setModifier2, materialized5);
                // The rows sit in their own group inside the column node; the loop group is closed
                // by end(false) and then the column by end(true).
                composerImpl2.startGroup(-1158024245);
                for (Object element : arrayList) {
                    RateItem rateItem2 = (RateItem) element;
                    Modifier modifierL = androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.d.a, 0.0f, 9.0f, 1);
                    MeasurePolicy measurePolicyRememberBox3 = BoxMeasurePolicies.rememberBox(DelayHelper.BOX_MEASURE, vertical2, composerImpl2, 48);
                    int i7 = composerImpl2.compoundKeyHash;
                    StateMap localMap6 = composerImpl2.currentCompositionLocalScope();
                    Modifier materialized6 = NumberFormatting.materialize(composerImpl2, modifierL);
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor2);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposerSetters.set(composerImpl2, setMeasurePolicy2, measurePolicyRememberBox3);
                    ComposerSetters.set(composerImpl2, setLocalMap2, localMap6);
                    if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(i7))) {
                        ComposerUtils.updateNodeIfChanged(i7, composerImpl2, i7, setCompositeKeyHash2);
                    }
                    ComposerSetters.set(composerImpl2, setModifier2, materialized6);
                    SymbolComposables.renderSymbol(rateItem2.code, null, 34.0f, 23.0f, composerImpl2, 3456, 2);
                    BoxScope.addSpacer(composerImpl2, androidx.compose.foundation.layout.d.n(companion, 14.0f));
                    TextButton.text(rateItem2.code, null, RateColors.SECONDARY, SpacerComposables.sp(18), FontFamily.ITALIC, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 200064, 0, 131026);
                    BoxScope.addSpacer(composerImpl2, androidx.compose.foundation.layout.d.n(companion, 12.0f));
                    // The name takes the remaining width of its row.
                    TextButton.text(rateItem2.name, WeightScope.INSTANCE.weight(companion, 1.0f, true), RateColors.ACCENT, SpacerComposables.sp(20), FontFamily.SEMI_BOLD, 0L, null, new TextAlignOption(6), 0L, 2, false, 1, 0, null, null, composerImpl2, 200064, 3120, 120272);
                    // Closes this row's node so the next row starts as a sibling.
                    composerImpl2.end(true);
                }
                composerImpl2.end(false);
                composerImpl2.end(true);
                BoxScope.addSpacer(composerImpl2, BoxScopeImpl.weight(boxScopeImpl, companion, 1.0f));
                // Closes the list branch group.
                composerImpl2.end(false);
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
