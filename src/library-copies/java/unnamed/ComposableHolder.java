/*
 * Collects composable entries and draws them together. addItem wraps a label lambda, a flag and a
 * callback in an EntryLambda, packs it in a ComposableLambda and appends it to items. content then
 * invokes every stored entry in insertion order with the same colors.
 */
package unnamed;

public final class ComposableHolder {

    public final ComposableList items = new ComposableList();

    public static void addItem(ComposableHolder composableHolder, ClipboardLabelLambda clipboardLabelLambda, boolean z, Function0 function0) {
        ComposableList composableList = composableHolder.items;
        EntryLambda entryLambda = new EntryLambda(clipboardLabelLambda, z, function0);
        composableList.add(new ComposableLambda(262103052, entryLambda, true));
    }

    public final void content(ContextMenuColors colors, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1320309496);
        // Each argument adds one of two bits: unchanged colors gives 2 and changed gives 4;
        // unchanged this gives 16 and changed gives 32. With both unchanged and i = 0, flags is
        // 18, and 18 & 19 == 18, so the body is skipped when the composer allows it. A changed
        // colors gives 20 & 19 = 16 and forces the loop.
        int flags = (composerImpl.changed(colors) ? 4 : 2) | i | (composerImpl.changed(this) ? 32 : 16);
        if ((flags & 19) != 18 || !composerImpl.getSkipping()) {
            ComposableList composableList = this.items;
            int size = composableList.size();
            // Every entry gets flags & 14, which keeps the colors bits (2, 4) and bit 8 from i.
            for (int i2 = 0; i2 < size; i2++) {
                ((ComposableLambda3) composableList.get(i2)).invoke(colors, composerImpl, Integer.valueOf(flags & 14));
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Records i, this and colors so the scope can call content again with the same inputs.
            recomposeScope.updateBlock = new ComposableUpdate(i, 10, this, colors);
        }
    }
}
