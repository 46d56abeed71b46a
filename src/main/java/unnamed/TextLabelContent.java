/*
 * Composable content that formats resId through the NumberFormatter's wrap and shows the result as
 * a text label. It skips the work when the changed flags and the composer allow it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final int kind;
    public final NumberFormatter label;
    public final String resId;

    public TextLabelContent(NumberFormatter label, String resId, int i) {
        this.kind = i;
        this.label = label;
        this.resId = resId;
    }

    @Override
    public final Object invoke(Object value, Object p) {
        int kind4 = this.kind;
        Unit unit = Unit.INSTANCE;
        String text2 = this.resId;
        NumberFormatter values12 = this.label;
        // Both kind branches run identical code, so the kind value does not change the output.
        switch (kind4) {
            case 0: {
                Composer $composer$iv2 = (Composer) value;
                // When the two low bits of the changed flags equal 2 and the composer reports
                // skipping, the body is skipped with skipToGroupEnd. Any other flag value, or a
                // composer that is not skipping, draws the label.
                if ((((Integer) p).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) $composer$iv2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                String flush2 = values12.wrap(text2);
                // getClass throws a NullPointerException if wrap returned null, before
                // TextLabels.text runs. That call receives nulls, zeros and false for every
                // parameter besides the text and the composer.
                flush2.getClass();
                TextLabels.text(flush2, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer$iv2, 0, 0, 131070);
                return unit;
            }
            default: {
                Composer $composer$iv = (Composer) value;
                if ((((Integer) p).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer$iv;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                String flush = values12.wrap(text2);
                flush.getClass();
                TextLabels.text(flush, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer$iv, 0, 0, 131070);
                return unit;
            }
        }
    }
}
