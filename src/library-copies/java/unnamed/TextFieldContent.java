/*
 * Captures every argument of one textField call so the composition can re-run that call later.
 * invoke casts its first argument to the Composer, refreshes the changed flags, repeats the call
 * with the stored values and returns Unit. The second invoke argument is not read.
 */
package unnamed;

public final class TextFieldContent extends LambdaBase implements ComposableFunction2 {
    /**
     * All fields are final and set once in the constructor, so each instance replays exactly the
     * values it was built with.
     */
    public final String text;
    public final ComposeFunction onValueChange;
    public final ModifierHolder modifier;
    public final boolean enabled;
    public final ShapeSpec textStyle;
    public final ComposableFunction2 labelSlot;
    public final ComposableFunction2 placeholderSlot;
    public final ComposableFunction2 trailingSlot;
    public final VisualTransformationHolder visualTransformation;
    public final KeyboardOptionsHolder keyboardOptions;
    public final ColorsHolder colors;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final InteractionSourceHolder interactionSource;
    public final ShapeHolder shape;
    /**
     * The three int words become textField's last three arguments; only the first two pass through
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public TextFieldContent(
            String text,
            ComposeFunction onValueChange,
            ModifierHolder modifier,
            boolean enabled,
            ShapeSpec textStyle,
            ComposableFunction2 labelSlot,
            ComposableFunction2 placeholderSlot,
            ComposableFunction2 trailingSlot,
            VisualTransformationHolder visualTransformation,
            KeyboardOptionsHolder keyboardOptions,
            ColorsHolder colors,
            boolean singleLine,
            int maxLines,
            int minLines,
            InteractionSourceHolder interactionSource,
            ShapeHolder shape,
            int changedFlags,
            int changedFlags2,
            int changedFlags3
    ) {
        // The 2 passed to the base class is the arity of invoke, which takes the composer and a
        // changed value.
        super(2);
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.labelSlot = labelSlot;
        this.placeholderSlot = placeholderSlot;
        this.trailingSlot = trailingSlot;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.colors = colors;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 1 before updateChangedFlags forces the re-run to recompose instead of
        // skipping; changedFlags2 is refreshed without that bit.
        int changedFlags = ComposeResources.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = ComposeResources.updateChangedFlags(this.changedFlags2);
        // The third word is passed on as stored.
        int changedFlags3 = this.changedFlags3;
        // The argument order must match textField's parameter list exactly, since several
        // neighbours share a type and a swap would still type-check.
        ComposeHelpers2.textField(
                text,
                onValueChange,
                modifier,
                enabled,
                this.textStyle,
                labelSlot,
                placeholderSlot,
                trailingSlot,
                visualTransformation,
                keyboardOptions,
                this.colors,
                singleLine,
                this.maxLines,
                minLines,
                interactionSource,
                shape,
                composer,
                changedFlags,
                changedFlags2,
                changedFlags3
        );
        return Unit.INSTANCE;
    }
}
