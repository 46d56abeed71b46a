/*
 * Builds a StaticLayout by copying the settings in StaticLayoutParams onto a StaticLayout.Builder.
 * Options that need newer API levels are added only on those releases.
 */
package unnamed;

import android.os.Build;
import android.text.StaticLayout;

public final class StaticLayoutFactory implements LayoutCreator {

    @Override
    public StaticLayout create(StaticLayoutParams params) {
        // Text is laid out from index 0 up to params.end at params.width.
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(params.text, 0, params.end, params.paint, params.width);
        obtain.setTextDirection(params.textDirection);
        obtain.setAlignment(params.alignment);
        obtain.setMaxLines(params.maxLines);
        obtain.setEllipsize(params.ellipsize);
        obtain.setEllipsizedWidth(params.ellipsizedWidth);
        // Line spacing is fixed at no extra space and multiplier 1, and indents are cleared,
        // whatever params contains.
        obtain.setLineSpacing(0.0f, 1.0f);
        obtain.setIncludePad(params.includePadding);
        obtain.setBreakStrategy(params.breakStrategy);
        obtain.setHyphenationFrequency(params.hyphenationFrequency);
        obtain.setIndents(null, null);
        int i = Build.VERSION.SDK_INT;
        JustificationCompat.apply(obtain, params.justificationMode);
        // Justification is applied on every release, fallback line spacing from API 28, and
        // line-break styles from API 33; on older releases those params have no effect.
        if (i >= 28) {
            FallbackSpacingCompat.apply(obtain, true);
        }
        if (i >= 33) {
            LineBreakCompat.applyLineBreak(obtain, params.lineBreakStyle, params.lineBreakWordStyle);
        }
        StaticLayout build = obtain.build();
        return build;
    }
}
