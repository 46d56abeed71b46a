/*
 * A two-argument composable callback whose kind picks one of three bodies. Each body receives a
 * composer and an int flag word and returns the unit value. Kind 0 composes a captured modifier
 * holder. Every other kind finds the item for the captured global index in a lazy list or grid
 * provider and invokes that item's content with the index local to its interval.
 */
package unnamed;

public final class ComposeSuspendLambda
extends ArityLambda implements TwoArgFunction{
    public final int kind;
		public final int index;
		public final Object state;

		public ComposeSuspendLambda(int index, int kind, Object state) {
				super(2);
				this.kind = kind;
				this.state = state;
				this.index = index;
		}

		@Override
		public final Object invoke(Object a, Object b) {
				int kidx = kind;
				UnitValue kUnit = UnitValue.INSTANCE;
				int captured = index;
				Object capt = state;
				switch (kidx) {
						case 0: {
								ComposerHandle q = (ComposerHandle) a;
								((Number) b).intValue();
								// Sets the lowest bit of the captured value before passing it
								// through updateFlags, so 6 becomes 7 and 7 stays 7.
								ModifierComposable.compose((ModifierHolder) capt, q, ComposeFlags.updateFlags(captured | 1));
								return kUnit;
						}
						case 1: {
								ComposerHandle q = (ComposerHandle) a;
								// The group can be skipped only when the two low bits of the flag
								// word are exactly 2 and the composer reports skipping; for
								// example, 6 & 3 = 2 may skip, while 7 & 3 = 3 always composes.
								if ((((Number) b).intValue() & 3) == 2) {
										ComposerRuntime x = (ComposerRuntime) q;
										if (x.isSkipping()) {
												x.skipGroup();
												return kUnit;
										}
								}
								LazyItemProvider holder = (LazyItemProvider) capt;
								IntervalEntry entry = holder.content.intervals.intervalAt(captured);
								// Turns the global index into one local to its interval; captured
								// 12 in an interval starting at 10 gives the item 2.
								int i = captured - entry.startIndex;
								((LazyItemInterval) entry.value).item.invoke(holder.itemScope, Integer.valueOf(i), q, Integer.valueOf(0));
								return kUnit;
						}
						default: {
								ComposerHandle q = (ComposerHandle) a;
								if ((((Number) b).intValue() & 3) == 2) {
										ComposerRuntime x = (ComposerRuntime) q;
										if (x.isSkipping()) {
												x.skipGroup();
												return kUnit;
										}
								}
								GridItemProvider stateSnap = (GridItemProvider) capt;
								IntervalEntry entry = stateSnap.content.intervals().intervalAt(captured);
								int i = captured - entry.startIndex;
								GridItemInterval itemContent = (GridItemInterval) entry.value;
								FourArgFunction itemContentFn = itemContent.item;
								Integer iBox = Integer.valueOf(i);
								Integer qBox = 0;
								// Unlike the list branch, a grid item always receives the shared
								// GridItemScopeImpl instance as its scope.
								itemContentFn.invoke(GridItemScopeImpl.INSTANCE, iBox, q, qBox);
								return kUnit;
						}
				}
		}
}
