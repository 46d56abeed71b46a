/*
 * Stores a padding, width, colour set, shape, enabled flag, options and two content functions,
 * then on each two-argument invoke either takes the early R() path or passes them to
 * StyledContainer.render along with a kept hj object.
 */
package unnamed;

public final class ContentLambda extends LambdaBase implements ComposableFunction2 {

    public final s24 contentPadding;
    public final float width;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final b40 options;
    public final ComposableFunction2 content;
    public final ColorSet colorSet;
    public final ComposableFunction2 trailingContent;

    public ContentLambda(s24 contentPadding, float width, ColorSet colorSet, ComposableFunction2 content, ShapeSpec shape, boolean enabled, ComposableFunction2 trailingContent, b40 options) {
        super(2);
        this.contentPadding = contentPadding;
        this.width = width;
        this.colorSet = colorSet;
        this.content = content;
        this.shape = shape;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x50 composerImpl = (x50) obj;
        // Renders only when the low two bits of the int flags differ from 2 or C() returns false;
        // for example, flags 6 give 6 & 3 = 2 and, with C() true, only R() runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composerImpl.C()) {
            composerImpl.R();
        } else {
            ModifierHolder fillMaxWidth = androidx.compose.foundation.layout.d.f(FlowAwait.wrap(s34.a(lu1.a, this.contentPadding)), 0.0f, this.width, 1);
            boolean changed = composerImpl.g(null);
            Object rememberedValue = composerImpl.M();
            // A new hj is built and handed to i0 only when g(null) reports true or M() yields the
            // EmptyMarker.EMPTY sentinel; otherwise the object from M() is used again.
            if (changed || rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = new hj();
                composerImpl.i0(rememberedValue);
            }
            hj mutableInteractionSource = (hj) rememberedValue;
            ColorSet colors = this.colorSet;
            // A false enabled flag selects ContentStyles.disabled, and the colour set is passed as
            // its three separate parts.
            StyledContainer.render(fillMaxWidth, mutableInteractionSource, colors.primary, colors.secondary, colors.tertiary, this.content, this.shape, !this.enabled ? ContentStyles.disabled : ContentStyles.enabled, this.trailingContent, this.options, composerImpl, 113246208, 3126);
        }
        return nv3.a;
    }
}
