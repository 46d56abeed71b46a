/*
 * Draws the body of a rate card inside a column and picks one of two layouts by the size of items.
 * With exactly one item it shows a row of two equal-weight columns: the base symbol and rateValue
 * on the left, an "=" between, and the item's code and name on the right, then an optional
 * caption. With any other count, including zero, it shows a header row with the symbol and note,
 * followed by one row per item with its code and name. In both layouts equal-weight spacers above
 * and below share the free height. Every UI node is emitted with the same start, set and end
 * sequence on the composer, and nodes must be closed innermost first.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RateRowComposable implements Function3 {
    /**
     * Holds RateItem objects. Only index 0 is read when the list has one element; every element is
     * drawn otherwise.
     */
    public final ArrayList items;
    public final String caption;
    /**
     * Used only for the caption text.
     */
    public final long captionColor;
    /**
     * Drawn as a large graphic and as text in the single-item layout, and as a smaller graphic in
     * the list header.
     */
    public final String symbol;
    /**
     * rateValue appears only in the single-item layout; note appears only in the list header.
     */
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
        ColumnScope boxScopeImpl = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        // Throws NullPointerException at once if the scope is null.
        boxScopeImpl.getClass();
        // The scope's bit is added only when the caller left bits 2 and 4 empty. For example,
        // flags 16 with an unchanged scope gives 18, which permits skipping. Flags 0 gives 2, and
        // 2 & 19 is never 18, so the body always runs.
        int i = (flags & 6) == 0 ? flags | (((ComposerImpl) composer).changed(boxScopeImpl) ? 4 : 2) : flags;
        // The body is skipped only when the check above equals 18 and the composer reports it may
        // skip. Otherwise everything below is emitted again.
        if ((i & 19) != 18 || !((ComposerImpl) composer).getSkipping()) {
            ArrayList arrayList = this.items;
            int size = arrayList.size();
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Vertical vertical2 = Alignment.Companion.getCenterVertically();
            // Only a list with exactly one item gets the large side-by-side layout; an empty list
            // goes to the list branch with no item rows.
            if (size == 1) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-680608301);
                RateItem rateItem = (RateItem) arrayList.get(0);
                // Pairs with the weighted spacer at the end of this branch. Both have weight 1, so
                // the row and caption sit midway in the free height.
                SpacerKt.Spacer(boxScopeImpl.weight(companion, 1.0f, true), composerImpl, 0);
                // The outer row uses the modifier held in androidx.compose.foundation.layout.d.a
                // with vertically centred children.
                Modifier fillElement = androidx.compose.foundation.layout.d.a;
                MeasurePolicy measurePolicyRememberBox = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, composerImpl, 48);
                int i2 = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillElement);
                ComposeUiNode.Companion.getClass();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // Node pattern repeated for every row and column below. Start a reusable node,
                // create it on first insertion or reuse the existing one otherwise, then set the
                // measure policy, composition locals, key hash and modifier. Children follow, and
                // a matching endNode closes it.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                // These setters and the constructor are fetched once and reused for the three
                // nodes in this branch.
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                AlertComposeHelpers.set(composerImpl, setMeasurePolicy, measurePolicyRememberBox);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                AlertComposeHelpers.set(composerImpl, setLocalMap, localMap);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insertion or when the remembered value differs
                // from the current hash.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i2))) {
                    AlertComposeHelpers.setCompositeKeyHash(composerImpl, i2, setCompositeKeyHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                AlertComposeHelpers.set(composerImpl, setModifier, materialized);
                // Both columns get weight 1, so they split the row's width equally.
                Modifier modifierWeight = RowScopeInstance.INSTANCE.weight(companion, 1.0f, true);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composerImpl, 48);
                int i3 = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(composerImpl, modifierWeight);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                AlertComposeHelpers.set(composerImpl, setMeasurePolicy, columnPolicy);
                AlertComposeHelpers.set(composerImpl, setLocalMap, localMap2);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i3))) {
                    AlertComposeHelpers.setCompositeKeyHash(composerImpl, i3, setCompositeKeyHash);
                }
                AlertComposeHelpers.set(composerImpl, setModifier, materialized2);
                // Left column: symbol graphic (56 by 38), 10 spacer, symbol text at 16sp, 4
                // spacer, then rateValue at 30sp light.
                SymbolComposables.renderSymbol(this.symbol, null, 56.0f, 38.0f, composerImpl, 3456, 2);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 10.0f), composerImpl, 0);
                // PRIMARY colors the symbol text, the "=" and the item code.
                long j = RateColors.PRIMARY;
                TextLabels.text(this.symbol, null, j, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 4.0f), composerImpl, 0);
                TextLabels.text(this.rateValue, null, RateColors.SECONDARY, TextUnitKt.getSp(30), FontWeight.Companion.getLight(), 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 200064, 3120, 120786);
                // Closes the left column first, so the "=" below becomes a child of the row,
                // placed between the two columns.
                composerImpl.endNode();
                TextLabels.text("=", null, j, TextUnitKt.getSp(28), FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
                Modifier modifierWeight2 = RowScopeInstance.INSTANCE.weight(companion, 1.0f, true);
                MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composerImpl, 48);
                int i4 = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materializeModifier(composerImpl, modifierWeight2);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                AlertComposeHelpers.set(composerImpl, setMeasurePolicy, columnPolicy2);
                AlertComposeHelpers.set(composerImpl, setLocalMap, localMap3);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i4))) {
                    AlertComposeHelpers.setCompositeKeyHash(composerImpl, i4, setCompositeKeyHash);
                }
                AlertComposeHelpers.set(composerImpl, setModifier, materialized3);
                // The right column mirrors the left one, using the item's code for both the
                // graphic and the text, and its name in ACCENT in place of rateValue.
                SymbolComposables.renderSymbol(rateItem.code, null, 56.0f, 38.0f, composerImpl, 3456, 2);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 10.0f), composerImpl, 0);
                TextLabels.text(rateItem.code, null, j, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 4.0f), composerImpl, 0);
                TextLabels.text(rateItem.name, null, RateColors.ACCENT, TextUnitKt.getSp(30), FontWeight.Companion.getLight(), 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl, 200064, 3120, 120786);
                // The first endNode closes the right column and the second closes the row;
                // swapping or dropping one would put later nodes under the wrong parent.
                composerImpl.endNode();
                composerImpl.endNode();
                // The caption, with an 18 spacer above it, is drawn only when it has at least one
                // character, and is centred horizontally in the column.
                if (this.caption.length() > 0) {
                    composerImpl.startReplaceGroup(-678841611);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 18.0f), composerImpl, 0);
                    TextLabels.text(this.caption, boxScopeImpl.align(companion, Alignment.Companion.getCenterHorizontally()), this.captionColor, TextUnitKt.getSp(18), FontWeight.Companion.getSemiBold(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131024);
                } else {
                    // The empty path still opens a group under its own key, so the single
                    // endReplaceGroup below balances either path.
                    composerImpl.startReplaceGroup(-687960819);
                }
                composerImpl.endReplaceGroup();
                SpacerKt.Spacer(boxScopeImpl.weight(companion, 1.0f, true), composerImpl, 0);
                // Closes the single-item group opened at the start of this branch.
                composerImpl.endReplaceGroup();
            } else {
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The list branch opens its own group under a different key, so switching between
                // one item and several replaces this whole section.
                composerImpl2.startReplaceGroup(-678464806);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(companion, 18.0f), composerImpl2, 0);
                MeasurePolicy measurePolicyRememberBox2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, composerImpl2, 48);
                int i5 = composerImpl2.getCompoundKeyHash();
                CompositionLocalMap localMap4 = composerImpl2.getCurrentCompositionLocalMap();
                // The header row takes a plain Modifier, with no fill modifier applied.
                Modifier materialized4 = ComposedModifierKt.materializeModifier(composerImpl2, companion);
                ComposeUiNode.Companion.getClass();
                Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(constructor2);
                } else {
                    composerImpl2.useNode();
                }
                Function2 setMeasurePolicy2 = ComposeUiNode.Companion.getSetMeasurePolicy();
                AlertComposeHelpers.set(composerImpl2, setMeasurePolicy2, measurePolicyRememberBox2);
                Function2 setLocalMap2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                AlertComposeHelpers.set(composerImpl2, setLocalMap2, localMap4);
                Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i5))) {
                    AlertComposeHelpers.setCompositeKeyHash(composerImpl2, i5, setCompositeKeyHash2);
                }
                Function2 setModifier2 = ComposeUiNode.Companion.getSetModifier();
                AlertComposeHelpers.set(composerImpl2, setModifier2, materialized4);
                // Header: smaller symbol graphic (30 by 21), 12 spacer, then note.
                SymbolComposables.renderSymbol(this.symbol, null, 30.0f, 21.0f, composerImpl2, 3456, 2);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.n(companion, 12.0f), composerImpl2, 0);
                // The note has weight 1 in the row, so it takes all width left after the graphic
                // and spacer.
                TextLabels.text(this.note, RowScopeInstance.INSTANCE.weight(companion, 1.0f, true), RateColors.SECONDARY, TextUnitKt.getSp(18), FontWeight.Companion.getNormal(), 0L, null, null, 0L, 2, false, 1, 0, null, null, composerImpl2, 200064, 3120, 120784);
                composerImpl2.endNode();
                // This spacer and the last one in the branch both have weight 1, so the item list
                // sits midway between the header and the bottom.
                SpacerKt.Spacer(boxScopeImpl.weight(companion, 1.0f, true), composerImpl2, 0);
                Modifier fillElement2 = androidx.compose.foundation.layout.d.a;
                // Items are aligned to the start edge; unlike the other layouts here, this call
                // passes 0 as its last argument.
                MeasurePolicy columnPolicy3 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl2, 0);
                int i6 = composerImpl2.getCompoundKeyHash();
                CompositionLocalMap localMap5 = composerImpl2.getCurrentCompositionLocalMap();
                Modifier materialized5 = ComposedModifierKt.materializeModifier(composerImpl2, fillElement2);
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(constructor2);
                } else {
                    composerImpl2.useNode();
                }
                AlertComposeHelpers.set(composerImpl2, setMeasurePolicy2, columnPolicy3);
                AlertComposeHelpers.set(composerImpl2, setLocalMap2, localMap5);
                if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i6))) {
                    AlertComposeHelpers.setCompositeKeyHash(composerImpl2, i6, setCompositeKeyHash2);
                }
                AlertComposeHelpers.set(composerImpl2, setModifier2, materialized5);
                // The loop has its own group, so a change in the number of items stays inside it.
                composerImpl2.startReplaceGroup(-1158024245);
                for (Object element : arrayList) {
                    RateItem rateItem2 = (RateItem) element;
                    // Every item row starts from d.a adjusted by
                    // androidx.compose.foundation.layout.c.l with 0, 9 and 1.
                    Modifier modifierL = androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.d.a, 0.0f, 9.0f, 1);
                    MeasurePolicy measurePolicyRememberBox3 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, composerImpl2, 48);
                    int i7 = composerImpl2.getCompoundKeyHash();
                    CompositionLocalMap localMap6 = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier materialized6 = ComposedModifierKt.materializeModifier(composerImpl2, modifierL);
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(constructor2);
                    } else {
                        composerImpl2.useNode();
                    }
                    AlertComposeHelpers.set(composerImpl2, setMeasurePolicy2, measurePolicyRememberBox3);
                    AlertComposeHelpers.set(composerImpl2, setLocalMap2, localMap6);
                    if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i7))) {
                        AlertComposeHelpers.setCompositeKeyHash(composerImpl2, i7, setCompositeKeyHash2);
                    }
                    AlertComposeHelpers.set(composerImpl2, setModifier2, materialized6);
                    // Each row: code graphic (34 by 23), 14 spacer, code at 18sp medium, 12
                    // spacer, then the name at 20sp semibold with weight 1.
                    SymbolComposables.renderSymbol(rateItem2.code, null, 34.0f, 23.0f, composerImpl2, 3456, 2);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.d.n(companion, 14.0f), composerImpl2, 0);
                    TextLabels.text(rateItem2.code, null, RateColors.SECONDARY, TextUnitKt.getSp(18), FontWeight.Companion.getMedium(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 200064, 0, 131026);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.d.n(companion, 12.0f), composerImpl2, 0);
                    TextLabels.text(rateItem2.name, RowScopeInstance.INSTANCE.weight(companion, 1.0f, true), RateColors.ACCENT, TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), 0L, null, 6, 0L, 2, false, 1, 0, null, null, composerImpl2, 200064, 3120, 120272);
                    // Closes this item's row before the next item starts.
                    composerImpl2.endNode();
                }
                // Closes the loop group, then the column, then adds the bottom spacer, then closes
                // the branch group, in that order.
                composerImpl2.endReplaceGroup();
                composerImpl2.endNode();
                SpacerKt.Spacer(boxScopeImpl.weight(companion, 1.0f, true), composerImpl2, 0);
                composerImpl2.endReplaceGroup();
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
