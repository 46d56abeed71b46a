/*
 * Captures an owner, twelve arguments and a flags word, and when invoked with a composer replays
 * them as one call to owner.i. Only the composer comes from the call site; everything else is
 * fixed at construction.
 */
package unnamed;

public final class DatePickerSectionLambda extends yf1 implements l01 {
    public final y12 owner;
    public final String label;
    public final l01 leadingIcon;
    public final boolean enabled;
    public final boolean selected;
    public final w04 shape;
    public final xv1 colors;
    public final l01 trailingContent;
    public final l01 prefixContent;
    public final l01 suffixContent;
    public final hl3 interactionSource;
    public final s62 textStyle;
    public final b40 modifier;
    public final int flags;

    public DatePickerSectionLambda(y12 owner, String label, l01 leadingIcon, boolean enabled, boolean selected, w04 shape, xv1 colors, l01 trailingContent, l01 prefixContent, l01 suffixContent, hl3 interactionSource, s62 textStyle, b40 modifier, int flags) {
        super(2);
        this.owner = owner;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.colors = colors;
        this.trailingContent = trailingContent;
        this.prefixContent = prefixContent;
        this.suffixContent = suffixContent;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q50 composer = (q50) obj;
        ((Number) obj2).intValue();
        // The lowest bit of flags is forced on before x42.D, so flags 4 enters x42.D as 5; the
        // result is passed last, after the composer.
        int updatedFlags = x42.D(this.flags | 1);
        this.owner.i(this.label, this.leadingIcon, this.enabled, this.selected, this.shape, this.colors, this.trailingContent, this.prefixContent, this.suffixContent, this.interactionSource, this.textStyle, this.modifier, composer, updatedFlags);
        return nv3.a;
    }
}
