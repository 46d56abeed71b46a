/*
 * A two-argument composable callback that holds every argument for DelayHelper.render. On invoke
 * it takes the composer from the first argument and only unboxes the second. It then forwards all
 * captured values with adjusted flags and returns the unit value.
 */
package unnamed;

public final class ConfigSuspendLambda
extends ArityLambda implements TwoArgFunction{
    public final NoArgFunction action;
		public final ModifierHolder state;
		public final boolean enabled;
		public final ThemeSpec theme;
		public final CallbackSet callbacks;
		public final LayoutBounds bounds;
		public final ThreeArgFunction renderer;
		public final int flags;
		public final int version;

		public ConfigSuspendLambda(NoArgFunction action, ModifierHolder state, boolean enabled,
								   ThemeSpec p3, CallbackSet p4, LayoutBounds p5,
								   ThreeArgFunction p6, int p7, int p8) {
				super(2);
				this.action = action;
				this.state = state;
				this.enabled = enabled;
				this.theme = p3;
				this.callbacks = p4;
				this.bounds = p5;
				this.renderer = p6;
				this.flags = p7;
				this.version = p8;
		}

		@Override
		public final Object invoke(Object a, Object b) {
				ComposerHandle kframe2 = (ComposerHandle) a;
				((Number) b).intValue();
				// Sets the lowest bit of the captured flags before updateFlags, so 4 becomes 5;
				// version is passed through unchanged.
				int i = ComposeFlags.updateFlags(this.flags | 1);
				int m = this.version;
				DelayHelper.render(this.action, this.state, this.enabled,
						this.theme, this.callbacks, this.bounds, this.renderer,
						kframe2, i, m);
				return UnitValue.INSTANCE;
		}
}
