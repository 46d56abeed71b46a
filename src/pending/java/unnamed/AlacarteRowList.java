/*
 * Composable item body that emits one billing row per entry of rows, each entry pairing an
 * AlacarteItem with its QuoteResult. For each row it resolves the title and an optional subtitle
 * and takes the latest quote's display value. It marks selection from selectedIds and activity
 * from activeId, then remembers two callbacks before calling BillingAlacarteRow. A separator
 * follows every row except the last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class AlacarteRowList implements ComposableFunction3 {
    public final ArrayList rows;
    public final Set selectedIds;
    public final boolean enabled;
    public final String activeId;
    public final ObservableState state;
    public final ComposeFunction onSelect;

    public AlacarteRowList(ArrayList rows, Set selectedIds, boolean enabled, String activeId, ObservableState state, ComposeFunction onSelect) {
        this.rows = rows;
        this.selectedIds = selectedIds;
        this.enabled = enabled;
        this.activeId = activeId;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemScope scope = (ItemScope) obj;
        ComposerApi composer = (ComposerApi) obj2;
        int iIntValue = (Integer) obj3;
        scope.getClass();
        DefaultComposer skipCheck;
        // The list is skipped only when the flags masked with 17 equal 16 and the composer reports
        // skipping. Example: flags 16 give 16&17 = 16 and allow the skip, while flags 17 give 17
        // and do not.
        if ((iIntValue & 17) == 16 && (skipCheck = (DefaultComposer) composer).isSkipping()) {
            skipCheck.skipToGroupEnd();
        } else {
            ArrayList arrayList = this.rows;
            int size = arrayList.size();
            int i = 0;
            int i2 = 0;
            while (i2 < size) {
                Object next = arrayList.get(i2);
                i2++;
                int i3 = i + 1;
                // Guards the running index against wrapping negative past Integer.MAX_VALUE. The
                // throw null after it stops the loop from continuing with a negative index.
                if (i < 0) {
                    KotlinUtils.throwIndexOverflow();
                    throw null;
                }
                ParameterPair2 pair = (ParameterPair2) next;
                AlacarteItem item = (AlacarteItem) pair.first;
                QuoteResult result = (QuoteResult) pair.second;
                String itemId = item.id;
                CachedVector icon = item.icon;
                String title = ComposeResources.stringResource(composer, item.titleRes);
                Number num = item.subtitleRes;
                String subtitle;
                if (num == null) {
                    DefaultComposer groupComposer = (DefaultComposer) composer;
                    // Rows with and without a subtitle open replace groups with different keys, so
                    // their slot layouts stay distinct.
                    groupComposer.startReplaceGroup(-738352650);
                    groupComposer.endGroup(false);
                    subtitle = null;
                } else {
                    DefaultComposer groupComposer = (DefaultComposer) composer;
                    groupComposer.startReplaceGroup(-738352649);
                    subtitle = ComposeResources.stringResource(groupComposer, num.intValue());
                    groupComposer.endGroup(false);
                }
                Quote quote = result.latest();
                String str3;
                // A missing quote, or a quote with no displayValue, is shown as two dashes.
                if (quote == null || (str3 = quote.displayValue) == null) {
                    str3 = "--";
                }
                boolean zContains = this.selectedIds.contains(itemId);
                String str = this.activeId;
                // itemId must be non-null here. A null activeId simply makes the row inactive.
                boolean zEquals = itemId.equals(str);
                DefaultComposer bVar = (DefaultComposer) composer;
                // The status callback is rebuilt only when the item, activeId or state change.
                // Otherwise the remembered ActionFunction is reused across recompositions.
                boolean zG = bVar.changed(item) | bVar.changed(str);
                ObservableState observableState = this.state;
                boolean zG2 = zG | bVar.changed(observableState);
                Object objM = bVar.rememberedValue();
                EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
                if (zG2 || objM == emptyMarker) {
                    objM = new ActionFunction(item, str, observableState, 6);
                    bVar.updateRememberedValue(objM);
                }
                ComposeFunction function = (ComposeFunction) objM;
                ComposeFunction function2 = this.onSelect;
                // The click callback, a UiCallback binding onSelect to this item, is remembered
                // the same way per onSelect and item.
                boolean z2 = bVar.changed(function2) | bVar.changed(item);
                Object objM2 = bVar.rememberedValue();
                if (z2 || objM2 == emptyMarker) {
                    objM2 = new UiCallback(19, function2, item);
                    bVar.updateRememberedValue(objM2);
                }
                NoArgFunction clickAction = (NoArgFunction) objM2;
                // enabled is shared by every row; only the selected and active values vary per
                // row.
                AppProUpgradeDialog.BillingAlacarteRow(itemId, icon, title, subtitle, str3, zContains, enabled, zEquals, function, clickAction, bVar, 0);
                // Separator between rows, none after the last one
                if (i != arrayList.size() - 1) {
                    bVar.startReplaceGroup(-737665844);
                    SpacerComposables.separator(null, 0.0F, bVar, 0, 3);
                } else {
                    bVar.startReplaceGroup(-782943855);
                }
                // Closes whichever separator group was opened above. Both branches open one, so
                // the group count stays balanced.
                bVar.endGroup(false);
                i = i3;
            }
        }
        return UnitValue.INSTANCE;
    }
}
