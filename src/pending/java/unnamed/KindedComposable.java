/*
 * One class standing in for four composable lambdas. kind is fixed by the constructor that is
 * used, and invoke switches on it. Kinds 0 and 1 forward stored fields to NavBarKt.NavPillItem and
 * OnboardingUi.RestoreScreen with constant change flags, and kind 3 forwards three lists and the
 * flag to TrendWidgetFreeformKt.composeRangeButtons. Kind 2 emits a share card node by node: an
 * outer box with a background image and an overlay, then a card column with a title row, subtitle,
 * accent line, caller content, divider and footer.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.widget.TrendWidgetFreeformKt;

import java.util.List;

public final class KindedComposable implements ComposableFunction2 {
    public final int kind;
    /**
     * What first, second and third hold depends on kind. Each constructor and its matching case
     * must agree on these casts, or invoke throws ClassCastException.
     */
    public final Object third;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public KindedComposable(String third, boolean flag, TextStyleHolder first, String second) {
        // Share-card kind: third holds the subtitle text, first the card body and second the
        // footer text.
        kind = 2;
        this.third = third;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public KindedComposable(List first, List second, List third, boolean flag) {
        // Range-button kind. It reaches invoke's default branch, so any kind outside 0 to 2 would
        // behave the same way.
        kind = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    public KindedComposable(RestoreUiState second, NoArgFunction first, NoArgFunction third, boolean flag, int changed) {
        // The changed argument is not stored; invoke passes a constant flags value instead.
        kind = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flag = flag;
    }

    public KindedComposable(boolean flag, NoArgFunction first, CachedVector second, String third, int changed) {
        // As with kind 1, changed is dropped and a constant flags value is used at invoke.
        kind = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                NoArgFunction onClick = (NoArgFunction) first;
                CachedVector icon = (CachedVector) second;
                String label = (String) third;
                ComposerApi composer = (ComposerApi) obj;
                ((Integer) obj2).intValue();
                // The caller's flags are read and discarded. updateChangedFlags(7) is passed every
                // time, so the callee always receives the same change information.
                int updatedFlags = ComposeResources.updateChangedFlags(7);
                NavBarKt.NavPillItem(flag, onClick, icon, label, composer, updatedFlags);
                break;
            }
            case 1: {
                RestoreUiState restoreState = (RestoreUiState) second;
                NoArgFunction primaryAction = (NoArgFunction) first;
                NoArgFunction secondaryAction = (NoArgFunction) third;
                ComposerApi composer = (ComposerApi) obj;
                ((Integer) obj2).intValue();
                // Same pattern as kind 0, with the constant 3073 in place of the caller's flags.
                int updatedFlags = ComposeResources.updateChangedFlags(3073);
                OnboardingUi.RestoreScreen(restoreState, primaryAction, secondaryAction, flag, composer, updatedFlags);
                break;
            }
            case 2: {
                String subtitle = (String) third;
                TextStyleHolder content = (TextStyleHolder) first;
                String footer = (String) second;
                ComposerApi composer = (ComposerApi) obj;
                // Skips the card when the low two flag bits equal 2 and the composer is skipping.
                // Example: flags 6 give 6&3 = 2.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    DefaultComposer skipCheck = (DefaultComposer) composer;
                    if (skipCheck.isSkipping()) {
                        skipCheck.skipToGroupEnd();
                        return UnitValue.INSTANCE;
                    }
                }
                UiModifier empty = EmptyModifier.INSTANCE;
                UiModifier boxModifier = androidx.compose.foundation.layout.d.n(empty, 360.0F);
                MeasureRule boxRule = BoxLayout.measurePolicy(Alignments.BOX_ALIGNMENT, false);
                DefaultComposer boxComposer = (DefaultComposer) composer;
                int boxKey = boxComposer.compoundKeyHash;
                LocalsMap boxLocals = boxComposer.currentLocals();
                UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
                NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                DefaultComposer impl = (DefaultComposer) composer;
                // Outer box node holding the card background
                impl.startReusableNode();
                // When inserting, a new node is created from the constructor. Otherwise the
                // existing node at this slot is reused, and the setters below only update it.
                if (impl.inserting) {
                    impl.createNode(constructor);
                } else {
                    impl.useNode();
                }
                NodeSetter setMeasure = NodeSetters.SET_MEASURE_POLICY;
                // Measure policy, locals, key hash and modifier are handed to NodeUpdater.set on
                // every pass, in this order, for each of the four nodes in this card.
                NodeUpdater.set(composer, setMeasure, boxRule);
                NodeSetter setLocals = NodeSetters.SET_LOCALS;
                NodeUpdater.set(composer, setLocals, boxLocals);
                NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                // The key hash is applied only when inserting or when the remembered value differs
                // from the current compound key, which avoids repeating it on stable
                // recompositions.
                if (impl.inserting || !KotlinUtils.areEqual(impl.rememberedValue(), Integer.valueOf(boxKey))) {
                    KeyHashUpdater.apply(boxKey, impl, boxKey, setKeyHash);
                }
                NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                NodeUpdater.set(composer, setModifier, boxMaterialized);
                ImagePainter background = SpacerComposables.painterResource(composer, R.drawable.share_card_bg);
                androidx.compose.foundation.layout.a boxScope = androidx.compose.foundation.layout.a.a;
                // The image is emitted first, so it sits beneath the overlay box and the card that
                // follow in this outer box.
                ImageComposables.image(background, boxScope.a(empty), null, ImageScaling.DEFAULT, 0.0F, composer, 24624, 104);
                BoxLayout.box(androidx.compose.foundation.a.b(boxScope.a(empty), ColorUtils.fromArgb(1292703534), GeometryUtils.RECTANGLE), composer, 0);
                FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                UiModifier cardSize = androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.c.j(fillWidth, 14.0F),
                        332.0F, 0.0F, 2);
                CardShape shape = CardTheme.SHAPE;
                // The card is clipped to CardTheme.SHAPE before the gradient is added, so the fill
                // follows that shape.
                UiModifier clipped = ClipUtils.clip(cardSize, shape);
                ColorValue[] gradientColors = new ColorValue[2];
                long gradientStart = CardTheme.GRADIENT_START;
                gradientColors[0] = new ColorValue(gradientStart);
                long gradientEnd = CardTheme.GRADIENT_END;
                gradientColors[1] = new ColorValue(gradientEnd);
                List gradientList = KotlinUtils.listOf(gradientColors);
                // The card fill is a gradient between CardTheme GRADIENT_START and GRADIENT_END.
                UiModifier withGradient = androidx.compose.foundation.a.a(clipped, new LinearGradientBrush(gradientList, 0L, 9187343241974906880L));
                long accent = CardTheme.ACCENT;
                // The border uses the accent at 0.55 alpha on the same shape. Padding comes after
                // the border in the chain, so the card's children sit inside it.
                UiModifier cardModifier = androidx.compose.foundation.layout.c.k(BorderUtils.border(withGradient, 1.5F, ColorValue.withAlpha(0.55F, accent), shape), 24.0F,
                        22.0F);
                VerticalArrangement columnArrangement = Arrangements.COLUMN_ARRANGEMENT;
                HorizontalAlignment startAlignment = Alignments.HORIZONTAL_ALIGNMENT;
                ColumnMeasureRule cardRule = ColumnLayout.measurePolicy(columnArrangement, startAlignment, composer, 0);
                int cardKey = impl.compoundKeyHash;
                LocalsMap cardLocals = impl.currentLocals();
                UiModifier cardMaterialized = ModifierMaterializer.materialize(composer, cardModifier);
                // Card column node
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(constructor);
                } else {
                    impl.useNode();
                }
                NodeUpdater.set(composer, setMeasure, cardRule);
                NodeUpdater.set(composer, setLocals, cardLocals);
                if (impl.inserting || !KotlinUtils.areEqual(impl.rememberedValue(), Integer.valueOf(cardKey))) {
                    KeyHashUpdater.apply(cardKey, impl, cardKey, setKeyHash);
                }
                NodeUpdater.set(composer, setModifier, cardMaterialized);
                VerticalAlignment centerAlignment = Alignments.VERTICAL_ALIGNMENT;
                RowMeasureRule titleRule = RowLayout.measurePolicy(Arrangements.ROW_ARRANGEMENT, centerAlignment, composer, 48);
                int titleKey = impl.compoundKeyHash;
                LocalsMap titleLocals = impl.currentLocals();
                UiModifier titleMaterialized = ModifierMaterializer.materialize(composer, empty);
                // Title row node
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(constructor);
                } else {
                    impl.useNode();
                }
                NodeUpdater.set(composer, setMeasure, titleRule);
                NodeUpdater.set(composer, setLocals, titleLocals);
                if (impl.inserting || !KotlinUtils.areEqual(impl.rememberedValue(), Integer.valueOf(titleKey))) {
                    KeyHashUpdater.apply(titleKey, impl, titleKey, setKeyHash);
                }
                NodeUpdater.set(composer, setModifier, titleMaterialized);
                long titleColor = CardTheme.TITLE_COLOR;
                ColorValue[] lineColors = new ColorValue[2];
                FontWeightSpec titleWeight = FontWeightSpec.TITLE_WEIGHT;
                // The title is two text calls, Rate and Glance, placed side by side in the row
                // with the same color, size and weight.
                TextComposables.text("Rate", null, titleColor, SpacerComposables.sp(22), titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0,
                        131026);
                TextComposables.text("Glance", null, titleColor, SpacerComposables.sp(22), titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070,
                        0, 131026);
                // Closes the title row node before the subtitle and accent line are added to the
                // card column.
                impl.endGroup(true);
                LayoutComposables.spacer(composer, androidx.compose.foundation.layout.d.d(empty, 3.0F));
                FontWeightSpec subtitleWeight = FontWeightSpec.SUBTITLE_WEIGHT;
                TextComposables.text(subtitle, null, accent, SpacerComposables.sp(12), subtitleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                        131026);
                LayoutComposables.spacer(composer, androidx.compose.foundation.layout.d.d(empty, 12.0F));
                UiModifier lineModifier = androidx.compose.foundation.layout.d.d(fillWidth, 2.0F);
                lineColors[0] = new ColorValue(accent);
                // The accent line fades from the full accent color to the same color at zero
                // alpha.
                long fadedAccent = ColorValue.withAlpha(0.0F, accent);
                lineColors[1] = new ColorValue(fadedAccent);
                List lineList = KotlinUtils.listOf(lineColors);
                long lineStart = GeometryUtils.offset(0.0F, 0.0F);
                // An infinite end x makes the gradient span the full width of the line.
                long lineEnd = GeometryUtils.offset(Float.POSITIVE_INFINITY, 0.0F);
                BoxLayout.box(androidx.compose.foundation.a.a(lineModifier, new LinearGradientBrush(lineList, lineStart, lineEnd)), composer, 6);
                boolean fillHeight = this.flag;
                ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
                // When flag is set, the content column takes weight 1 with fill and grows into the
                // remaining card height. Otherwise it only fills the width.
                UiModifier contentModifier = (fillHeight ? columnScope.weight(empty, 1.0F, true) : empty).then(fillWidth);
                ColumnMeasureRule contentRule = ColumnLayout.measurePolicy(columnArrangement, startAlignment, composer, 0);
                int contentKey = impl.compoundKeyHash;
                LocalsMap contentLocals = impl.currentLocals();
                UiModifier contentMaterialized = ModifierMaterializer.materialize(composer, contentModifier);
                // Content column node
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(constructor);
                } else {
                    impl.useNode();
                }
                NodeUpdater.set(composer, setMeasure, contentRule);
                NodeUpdater.set(composer, setLocals, contentLocals);
                if (impl.inserting || !KotlinUtils.areEqual(impl.rememberedValue(), Integer.valueOf(contentKey))) {
                    KeyHashUpdater.apply(contentKey, impl, contentKey, setKeyHash);
                }
                NodeUpdater.set(composer, setModifier, contentMaterialized);
                // The caller's card body runs here with the column scope and flags 6, inside the
                // content column node.
                content.invoke(columnScope, composer, Integer.valueOf(6));
                // Closes the content column, so the divider and footer below are added to the card
                // column.
                impl.endGroup(true);
                LayoutComposables.spacer(composer, androidx.compose.foundation.layout.d.d(empty, 10.0F));
                DividerComposables.divider(null, 0.0F, ColorUtils.fromArgb(654311423), composer, 384, 3);
                LayoutComposables.spacer(composer, androidx.compose.foundation.layout.d.d(empty, 8.0F));
                // The footer is a fixed prefix joined to the stored footer string.
                TextComposables.text("RateGlance \u00b7 ".concat(footer), null, CardTheme.FOOTER_COLOR, SpacerComposables.sp(10), null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3456, 0, 131058);
                // These two calls close the card column and then the outer box, matching the two
                // node starts still open.
                impl.endGroup(true);
                impl.endGroup(true);
                return UnitValue.INSTANCE;
            }
            default: {
                List list = (List) first;
                List list2 = (List) second;
                List list3 = (List) third;
                ComposerApi composer = (ComposerApi) obj;
                int intValue = (Integer) obj2;
                // Returns the callee's result directly instead of falling through to the shared
                // return below.
                return TrendWidgetFreeformKt.composeRangeButtons(list, list2, flag, list3, composer, intValue);
            }
        }
        // Reached by kinds 0 and 1 after their break.
        return UnitValue.INSTANCE;
    }
}
