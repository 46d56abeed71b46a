/*
 * Wraps a label lambda as chip content. It skips when Compose allows; otherwise it invokes the
 * label with the same composer and a flag word of 0.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of AlertComposables.l's chip: its label. */
public final class AlertToggleContent implements Function2 {
    public final Function2 label;

    public AlertToggleContent(Function2 label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be an Integer, since the cast fails for other Number types; a value of 2
        // with a skipping composer skips the label.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        this.label.invoke(composer, 0);
        return Unit.INSTANCE;
    }
}
