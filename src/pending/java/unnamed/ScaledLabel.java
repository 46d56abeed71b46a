package unnamed;

import androidx.compose.foundation.layout.FillElement;

public final class ScaledLabel implements ComposableFunction3 {
    public final ScreenDensity density;
    public final ShapeSpec style;
    public final String text;
    public final FontWeightSpec weight;
    public final long color;
    public final long fontSize;

    public ScaledLabel(ScreenDensity density, ShapeSpec style, String text, FontWeightSpec weight, long color, long fontSize) {
        this.density = density;
        this.style = style;
        this.text = text;
        this.weight = weight;
        this.color = color;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        StatePolicy policy = StatePolicy.DEFAULT;
        ConstraintsScope scope = (ConstraintsScope) obj;
        ComposerApi composer = (ComposerApi) obj2;
        int iIntValue = (Integer) obj3;
        scope.getClass();
        DefaultComposer skipCheck;
        // If the caller gave no stability bits for scope, those bits are filled from
        // changed(scope). The scope then skips only when nothing changed and the composer is
        // skipping.
        if ((((iIntValue & 6) == 0 ? iIntValue | (((DefaultComposer) composer).changed(scope) ? 4 : 2) : iIntValue) & 19) == 18
                && (skipCheck = (DefaultComposer) composer).isSkipping()) {
            skipCheck.skipToGroupEnd();
        } else {
            float requested = TextUnitUtils.valueOf(this.fontSize);
            ScreenDensity density = this.density;
            // The requested size is converted through the screen density.
            float scaled = TextUnitUtils.valueOf(density.toTextUnit(requested));
            ShapeSpec shapeSpec = this.style;
            // Never larger than the style's own font size
            float fMin = Math.min(TextUnitUtils.valueOf(shapeSpec.spanStyle.fontSize), scaled);
            androidx.compose.foundation.layout.b constraintsScope = (androidx.compose.foundation.layout.b) scope;
            Integer maxWidth = ConstraintsUtils.maxWidth(constraintsScope.b);
            Float fontScale = density.getFontScale();
            DefaultComposer bVar = (DefaultComposer) composer;
            // A change in max width, font scale or density gives a new movable group key, which
            // drops the remembered style and fitted flag and restarts the fitting.
            bVar.startMovableGroup(-1063835467, bVar.joinKey(bVar.joinKey(maxWidth, fontScale), density.getDensity()));
            String str = this.text;
            boolean zF = bVar.changed(str) | bVar.changed(shapeSpec);
            FontWeightSpec fontWeight = this.weight;
            boolean zG = zF | bVar.changed(fontWeight) | bVar.changedFloat(fMin);
            Object objM = bVar.rememberedValue();
            EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
            // The working style restarts from the given style whenever the text, style, weight or
            // capped size changes.
            if (zG || objM == emptyMarker) {
                objM = StateFactory.mutableStateOf(shapeSpec, policy);
                bVar.updateRememberedValue(objM);
            }
            ObservableState styleState = (ObservableState) objM;
            boolean zG2 = bVar.changed(str) | bVar.changed(shapeSpec) | bVar.changed(fontWeight) | bVar.changedFloat(fMin);
            Object objM2 = bVar.rememberedValue();
            // The fitted flag is reset to false under the same conditions, so each new input is
            // measured again.
            if (zG2 || objM2 == emptyMarker) {
                objM2 = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                bVar.updateRememberedValue(objM2);
            }
            ObservableState fittedState = (ObservableState) objM2;
            boolean fitted = (Boolean) fittedState.getValue();
            long textColor = this.color;
            // Once fitted is true, the text is drawn with fittedText using the current style.
            // Until then, the plain text path below runs.
            if (fitted) {
                bVar.startReplaceGroup(1381191239);
                LayoutComposables.fittedText(str, (ShapeSpec) styleState.getValue(), textColor, fontWeight, 6, constraintsScope.c(), bVar, 0);
                bVar.endGroup(false);
            } else {
                bVar.startReplaceGroup(1381541074);
                ShapeSpec shapeSpec2 = (ShapeSpec) styleState.getValue();
                FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                TextAlignment alignment = new TextAlignment(6);
                boolean zG3 = bVar.changed(styleState) | bVar.changedFloat(fMin) | bVar.changed(fittedState);
                Object objM3 = bVar.rememberedValue();
                if (zG3 || objM3 == emptyMarker) {
                    // The layout callback receives the cap, the style state and the fitted state,
                    // and can change them to move to the fitted branch.
                    objM3 = new TextLayoutHandler(fMin, styleState, fittedState, 0);
                    bVar.updateRememberedValue(objM3);
                }
                // The text is limited to one line at full width, and its size comes from the
                // remembered style, not from the fontSize argument.
                TextComposables.text(str, fillWidth, textColor, 0L, fontWeight, 0L, null, alignment, 0L, 0, false, 1, 0, (ComposeFunction) objM3, shapeSpec2, bVar, 48, 3456, 19928);
                bVar.endGroup(false);
            }
            bVar.endGroup(false);
        }
        return UnitValue.INSTANCE;
    }
}
