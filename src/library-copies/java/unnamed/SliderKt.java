/*
 * Composables that draw a slider's track and thumb, each following the restart-group pattern. Each
 * computes dirty bits from the caller's changed flags and skips its body when nothing changed and
 * the composer allows skipping. It then registers an update carrying its arguments so the scope
 * can recompose later. Track renders a sized, clipped divider; Thumb remembers a semantics lambda
 * and hands the thumb content to NumberFormatting.drawThumb.
 */
package unnamed;

public abstract class SliderKt {

    /**
     * 50 divided by 2.4142137, about 20.71; Track uses it as the first size argument.
     */
    public static final float ThumbSize = 25.0f * 2 / 2.4142137f;

    public static final void Track(int changed, int defaults, Composer q, ModifierHolder modifier) {
        int dirty;
        ComposerImpl composer = (ComposerImpl) q;
        composer.startRestartGroup(694251107);
        // Bit 1 of defaults means the default modifier is used, so its slot is marked 6.
        // Otherwise, when the caller gave no change state ((changed & 6) == 0), 4 means the
        // modifier changed and 2 means it did not. For example, changed 0, defaults 0 and the same
        // modifier give dirty 2, so the body is skipped if the composer is skipping.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            if (defaultModifier != 0) {
                modifier = Arrangement.DEFAULT_MODIFIER;
            }
            // The modifier is sized ThumbSize by 25 and clipped to a rectangle before rendering.
            Divider.render(composer, NumberFormatting.clip(androidx.compose.foundation.layout.d.k(modifier, ThumbSize, 25.0f), Shapes.Rectangle));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord ju = composer.endRestartGroup();
        if (ju == null) {
            return;
        }
        // The update keeps the incoming changed and defaults values together with the modifier,
        // which may now be the default one.
        ju.block = new TrackUpdate(changed, defaults, modifier);
    }

    public static final void Thumb(InteractionSource interactionSource, ModifierHolder modifier, long colorRaw, Composer q, int i) {
        ComposerImpl composer = (ComposerImpl) q;
        composer.startRestartGroup(1776202187);
        // Slots: the interaction source is 4 if changed or 2 if not, the modifier 32 or 16, and
        // 128 is added for the colour. The body skips only when dirty & 147 equals 146, that is 2,
        // 16 and 128 set with bit 1 clear.
        int dirty = (composer.changed(interactionSource) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16) | 128;
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            composer.startDefaults();
            int flags;
            // When bit 1 of i is clear or the defaults are invalid, colorRaw is replaced by a
            // fixed value. Both branches clear bits 7 to 9 through the mask -897.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                flags = dirty & -897;
                colorRaw = 9205357640488583168L;
            } else {
                composer.skipToGroupEnd();
                flags = dirty & -897;
            }
            composer.endDefaults();
            int sourceFlags = flags & 14;
            Object rememberedValue = composer.rememberedValue();
            // The semantics lambda is rebuilt when the source's flag is 4 (changed) or nothing is
            // remembered yet; otherwise the remembered one is reused.
            if (sourceFlags == 4 || rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = new SemanticsLambda(2, interactionSource);
                composer.updateRememberedValue(rememberedValue);
            }
            ModifierHolder appendSemantics = SemanticsModifiers.appendSemantics(modifier, false, (ComposeFunction) rememberedValue);
            NumberFormatting.drawThumb(interactionSource, JobKey.DEFAULT, ComposableLambdas.rememberLambda(-1653527038, new ThumbContentLambda(2, colorRaw, appendSemantics), composer), composer, sourceFlags | 432);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord ju = composer.endRestartGroup();
        if (ju == null) {
            return;
        }
        // The update carries colorRaw as it stands after the defaults step, so it may hold the
        // fixed value rather than the caller's.
        ju.block = new ThumbUpdate(interactionSource, modifier, colorRaw, i);
    }
}
