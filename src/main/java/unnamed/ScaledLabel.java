/*
 * Composable body, run inside a BoxWithConstraints scope, that draws one text label at a capped
 * size. It converts the requested font size through the density and keeps the smaller of that and
 * the style's own size. It remembers a style state and a fitted flag, both keyed on text, style,
 * weight and that capped size. While the flag is false it draws TextLabels.text with a
 * TextLayoutHandler holding both states. Once the flag is true it draws
 * LayoutComposables.fittedText with the remembered style and the box's maximum width.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScaledLabel implements Function3 {
    public final Density density;
    public final TextStyle style;
    public final String text;
    public final FontWeight weight;
    public final long color;
    public final long fontSize;

    public ScaledLabel(Density density, TextStyle style, String text, FontWeight weight, long color, long fontSize) {
        this.density = density;
        this.style = style;
        this.text = text;
        this.weight = weight;
        this.color = color;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        scope.getClass();
        ComposerImpl skipCheck;
        // Compose skip check. If the scope's change bits are not yet present (flags & 6 == 0), it
        // adds 4 when the scope changed or 2 when it did not. Skipping then requires the result
        // masked with 19 to equal 18. Example: flags 16 with an unchanged scope give 16|2 = 18,
        // and 18&19 = 18, so the body is skipped if the composer is skipping.
        if ((((iIntValue & 6) == 0 ? iIntValue | (((ComposerImpl) composer).changed(scope) ? 4 : 2) : iIntValue) & 19) == 18
                && (skipCheck = (ComposerImpl) composer).getSkipping()) {
            skipCheck.skipToGroupEnd();
        } else {
            float requested = TextUnitUtils.valueOf(this.fontSize);
            Density density = this.density;
            // The requested size is passed through TextUnitUtils.toSp with the density before the
            // comparison below, so the cap applies to the converted value.
            float scaled = TextUnitUtils.valueOf(TextUnitUtils.toSp(density, requested));
            TextStyle shapeSpec = this.style;
            // Never larger than the style's own font size
            float fMin = Math.min(TextUnitUtils.valueOf(TextUnitUtils.fontSize(shapeSpec)), scaled);
            BoxWithConstraintsScope constraintsScope = scope;
            Integer maxWidth = ConstraintsUtils.maxWidth(constraintsScope);
            Float fontScale = density.getFontScale();
            ComposerImpl bVar = (ComposerImpl) composer;
            // Movable group keyed on max width, font scale and density. A change in any of them
            // starts a new group, so the states remembered inside begin fresh.
            bVar.startMovableGroup(-1063835467, bVar.joinKey(bVar.joinKey(maxWidth, fontScale), density.getDensity()));
            String str = this.text;
            boolean zF = bVar.changed(str) | bVar.changed(shapeSpec);
            FontWeight fontWeight = this.weight;
            boolean zG = zF | bVar.changed(fontWeight) | bVar.changed(fMin);
            Object objM = bVar.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The style state is re-created from the original style whenever text, style, weight
            // or the capped size changes, which discards any style stored in it before.
            if (zG || objM == emptyMarker) {
                objM = SnapshotStateKt.mutableStateOf(shapeSpec, policy);
                bVar.updateRememberedValue(objM);
            }
            MutableState styleState = (MutableState) objM;
            boolean zG2 = bVar.changed(str) | bVar.changed(shapeSpec) | bVar.changed(fontWeight) | bVar.changed(fMin);
            Object objM2 = bVar.rememberedValue();
            // The fitted flag resets to false under the same conditions, so changed input goes
            // back through the non-fitted branch.
            if (zG2 || objM2 == emptyMarker) {
                objM2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                bVar.updateRememberedValue(objM2);
            }
            MutableState fittedState = (MutableState) objM2;
            boolean fitted = (Boolean) fittedState.getValue();
            long textColor = this.color;
            if (fitted) {
                // Each branch opens a replace group with its own key, so the two branches keep
                // separate slot contents when the flag flips.
                bVar.startReplaceGroup(1381191239);
                LayoutComposables.fittedText(str, (TextStyle) styleState.getValue(), textColor, fontWeight, 6, ConstraintsUtils.maxWidthDp(constraintsScope), bVar, 0);
                bVar.endReplaceGroup();
            } else {
                bVar.startReplaceGroup(1381541074);
                TextStyle shapeSpec2 = (TextStyle) styleState.getValue();
                Modifier fillWidth = androidx.compose.foundation.layout.d.a;
                Integer alignment = 6;
                // The layout callback is rebuilt only when styleState, fMin or fittedState change.
                // It holds the capped size and both states.
                boolean zG3 = bVar.changed(styleState) | bVar.changed(fMin) | bVar.changed(fittedState);
                Object objM3 = bVar.rememberedValue();
                if (zG3 || objM3 == emptyMarker) {
                    objM3 = new TextLayoutHandler(fMin, styleState, fittedState, 0);
                    bVar.updateRememberedValue(objM3);
                }
                TextLabels.text(str, fillWidth, textColor, 0L, fontWeight, 0L, null, alignment, 0L, 0, false, 1, 0, (Function1) objM3, shapeSpec2, bVar, 48, 3456, 19928);
                bVar.endReplaceGroup();
            }
            bVar.endMovableGroup();
        }
        return Unit.INSTANCE;
    }
}
