/*
 * Bundles the arguments for one of two composable calls so they can run later, when invoked with a
 * composer and a changed value. The first constructor sets kind 0 and targets the freeform element
 * editor; the second sets kind 1 and targets the divider. The fields are shared by both kinds, so
 * element, scope, key, trailing, flags and mode hold different things depending on the constructor
 * used.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorActions;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementUi;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout;

public final class FreeformEditorLambda implements ComposableFunction2 {
    public final int kind;
    public final Object element;
    public final Object scope;
    public final Object key;
    public final int flags;
    public final ComposeFunction content;
    public final Object trailing;
    public final int mode;

    public FreeformEditorLambda(FreeformElementUi element, FreeformLayoutConfig scope, FreeformResolvedLayout key, int flags,
            ComposeFunction content, FreeformEditorActions trailing, int mode) {
        this.kind = 0;
        this.element = element;
        this.scope = scope;
        this.key = key;
        this.flags = flags;
        this.content = content;
        this.trailing = trailing;
        this.mode = mode;
    }

    public FreeformEditorLambda(PanelState element, ComposeFunction content, String scope, ModifierHolder key, Float trailing, int flags, int mode) {
        this.kind = 1;
        this.element = element;
        this.content = content;
        this.scope = scope;
        this.key = key;
        this.trailing = trailing;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Object trailing = this.trailing;
        Object key = this.key;
        Object scope = this.scope;
        Object element = this.element;

        switch (kind) {
            case 0: {
                FreeformElementUi ui = (FreeformElementUi) element;
                FreeformLayoutConfig config = (FreeformLayoutConfig) scope;
                FreeformResolvedLayout layout = (FreeformResolvedLayout) key;
                FreeformEditorActions actions = (FreeformEditorActions) trailing;
                Composer current = (Composer) composer;
                // Unboxes the caller's changed value, so it must be a non-null Integer. It is
                // passed on unchanged, together with the stored flags and mode.
                int changedValue = (Integer) changed;
                // Returns whatever the editor call returns, whereas the other branch always
                // returns Unit.
                return FreeformEditorPanelKt.renderElementEditor(ui, config, layout, flags, this.content, actions, mode, current, changedValue);
            }
            // Any kind other than 0 takes this path, which needs the second constructor's argument
            // types.
            default: {
                PanelState state = (PanelState) element;
                String text = (String) scope;
                ModifierHolder modifier = (ModifierHolder) key;
                Float height = (Float) trailing;
                Composer current = (Composer) composer;
                // In this branch the caller's changed value is ignored. The stored flags get their
                // lowest bit set before normalising, so 4 becomes 5.
                int updated = ComposeResources.updateChangedFlags(flags | 1);
                Divider.show(state, this.content, text, modifier, height, current, updated, mode);
                return Unit.INSTANCE;
            }
        }
    }
}
