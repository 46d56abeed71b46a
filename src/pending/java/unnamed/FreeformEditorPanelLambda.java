package unnamed;

/**
 * Recomposition callback that calls FreeformEditorPanel again with the captured arguments and the
 * composer it is given.
 */
public final class FreeformEditorPanelLambda extends LambdaBase implements ComposableFunction2 {
    public final PanelColor $color;
    public final ModifierHolder $selector;
    public final LayoutScope $text;
    public final PolicyFormatHelper $onValueChange;
    public final GrayTone $disabledGray;
    public final ResourceSpec $resId;
    public final boolean $dimens;
    public final StepSpec $step;
    public final PolicyFormatHelper $onDismiss;
    public final ComposeLambda $content;
    public final int $type;

    public FreeformEditorPanelLambda(PanelColor color, ModifierHolder selector, LayoutScope text, PolicyFormatHelper onValueChange, GrayTone disabledGray, ResourceSpec resId, boolean dimens, StepSpec step, PolicyFormatHelper onDismiss, ComposeLambda content, int type) {
        super(2);
        this.$color = color;
        this.$selector = selector;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$disabledGray = disabledGray;
        this.$resId = resId;
        this.$dimens = dimens;
        this.$step = step;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$type = type;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        ComposeContext $composer$iv = (ComposeContext) p;
        ((Number) p2).intValue();
        // The incoming flags are ignored. The stored $type with bit 0 set is passed through
        // updateChangedFlags instead.
        int rhs$iv = ComposeResources.updateChangedFlags(this.$type | 1);
        MathClampKt.FreeformEditorPanel(this.$color, this.$selector, this.$text, this.$onValueChange, this.$disabledGray, this.$resId, this.$dimens, this.$step, this.$onDismiss, this.$content, $composer$iv, rhs$iv);
        return UnitResult.INSTANCE;
    }
}
