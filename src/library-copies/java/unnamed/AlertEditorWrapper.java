/*
 * Captures every argument of one TextFieldOutlineKt.TextFieldLayout call so the call can be run
 * again later from a two-argument function that takes a Composer and an int. The constructor
 * copies its fifteen parameters into final fields. invoke then replays the layout call with those
 * fields, the composer it is given and two flag words derived from the stored ones.
 */
package unnamed;

public final class AlertEditorWrapper extends LambdaBase implements ComposableFunction2 {
    public final ComposableFunction2 body;
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;
    public final ContentPadding interactionSource;
    public final ComposeFunction keyboardOptions;
    public final ComposableFunction2 label;
    public final ComposableFunction2 leadingIcon;
    public final ComposableFunction2 modifier;
    public final ComposableLambda3 prefix;
    public final ComposableFunction2 supporting;
    public final float suffix;
    public final ComposableFunction2 trailingIcon;
    public final ComposableContent visualTransformation;
    public final ComposableFunction2 width;

    /**
     * The parameters are stored under field names that do not follow their order here, so the
     * mapping to TextFieldLayout's argument list is fixed by invoke rather than by this signature.
     * super(2) declares the two-argument arity that invoke implements.
     */
    public AlertEditorWrapper(ComposableFunction2 composableFunction2, ComposableLambda3 composableLambda3, ComposableFunction2 composableFunction22, ComposableFunction2 composableFunction23, ComposableFunction2 composableFunction24, ComposableFunction2 composableFunction25, ComposableFunction2 composableFunction26, boolean z, float f, ComposeFunction functionReference, ComposableContent content, ComposableFunction2 composableFunction27, ContentPadding contentPadding, int i, int i2) {
        super(2);
        this.label = composableFunction2;
        this.prefix = composableLambda3;
        this.body = composableFunction22;
        this.leadingIcon = composableFunction23;
        this.trailingIcon = composableFunction24;
        this.modifier = composableFunction25;
        this.supporting = composableFunction26;
        this.enabled = z;
        this.suffix = f;
        this.keyboardOptions = functionReference;
        this.visualTransformation = content;
        this.width = composableFunction27;
        this.interactionSource = contentPadding;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        // The stored changed word has its lowest bit forced on before conversion, while
        // defaultFlags is converted as stored. For example, a stored changed of 6 goes in as 7.
        int intChanged = ComposeResources.updateChangedFlags(this.changed | 1);
        int intDefaults = ComposeResources.updateChangedFlags(this.defaultFlags);
        TextFieldOutlineKt.TextFieldLayout(this.label, this.prefix, this.body, this.leadingIcon, this.trailingIcon, this.modifier, this.supporting, this.enabled, this.suffix, this.keyboardOptions, this.visualTransformation, this.width, this.interactionSource, composer, intChanged, intDefaults);
        return Unit.INSTANCE;
    }
}
