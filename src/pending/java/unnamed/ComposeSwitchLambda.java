/*
 * Composable lambda that holds four captured values and a case number; invoke takes a composer and
 * change flags and runs the body the case selects. Cases 0 and 3 forward the captures to shared
 * screen composables, and cases 1 and default forward to activity or widget helpers. Case 2 builds
 * a scrollable column inline: a heading, a nested list of rows (each with a check icon, a spacer
 * and weighted text), then a summary and a caption. The captures are untyped, so each case casts
 * them to what it needs, and a case number that does not match the captured types fails with a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.selvirix.rateglance.phone.widget.CalcMathActivity;
import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;

import java.util.List;

public final class ComposeSwitchLambda implements ComposableFunction2 {
    /**
     * Chooses the branch in invoke; the four captures must have the types that branch casts to.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ComposeSwitchLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    /**
     * Same as the other constructor; the extra int is ignored.
     */
    public ComposeSwitchLambda(Object obj, Object obj2, Object obj3, Object obj4, int unused, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    /**
     * arg1 is the composer and arg2 the change flags as an Integer. Cases 0 and 3 ignore arg2 and
     * pass fixed flags through updateChangedFlags instead.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Object fourthArg = this.fourthArg;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseIndex) {
            case 0:
                {
                    ComposeFunction0 firstAction = (ComposeFunction0) firstArg;
                    ComposeFunction0 secondAction = (ComposeFunction0) secondArg;
                    ComposeFunction0 thirdAction = (ComposeFunction0) thirdArg;
                    ActionOptions options = (ActionOptions) fourthArg;
                    Composer composer = (Composer) arg1;
                    SharedComposables.ActionPanel(firstAction, secondAction, thirdAction, options, composer,
                            ComposeSupport.updateChangedFlags(1));
                    return unit;
                }
            case 1:
                return CalcMathActivity.composeScreen$lambda$44((RateRepository) firstArg, (String) secondArg,
                        (String) thirdArg, (CalcMathActivity) fourthArg, (Composer) arg1, (Integer) arg2);
            case 2:
                {
                    String heading = (String) firstArg;
                    String summary = (String) secondArg;
                    String caption = (String) thirdArg;
                    Iterable items = (List) fourthArg;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    SpacingAlignment alignment = SpacingAlignment.DEFAULT;
                    // When the low two bits are 2 and the composer reports it is skipping, nothing
                    // this group reads has changed, so the whole group is skipped and its previous
                    // output is kept.
                    if ((changed & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The scroll position starts at 0 and is remembered by the composer across
                    // recompositions.
                    ScrollState scrollState = ScrollSupport.rememberScrollState(0, composer, 1);
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    Modifier scrollModifier = ScrollSupport.verticalScroll(modifier, scrollState);
                    // The outer column spaces its children 12 apart and aligns them to the start.
                    SpacedArrangement columnArrangement = new SpacedArrangement(12.0F, true, alignment);
                    HorizontalAlignment start = SharedConstants.START;
                    ColumnLayoutPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(columnArrangement, start,
                            composer, 6);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int columnKeyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap columnLocals = composerImpl.currentCompositionLocalMap();
                    Modifier columnModifier = ComposeUtils.materializeModifier(composer, scrollModifier);
                    NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                    // Node emission runs in a fixed order: start a reusable node, create it when
                    // inserting or reuse the existing one, then set the measure policy, locals,
                    // key hash and modifier. This outer node stays open until the final end(true)
                    // before the return.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
                    NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
                    NodeSetter setLocals = UiNodeSetters.SET_COMPOSITION_LOCALS;
                    NodeUpdater.set(composer, setLocals, columnLocals);
                    NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so an unchanged hash is not rewritten on each recomposition.
                    if (composerImpl.inserting || !CommonHelpers.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                        InlineHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
                    }
                    NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
                    NodeUpdater.set(composer, setModifier, columnModifier);
                    TextComposables.Text(heading, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((AppTypography) composerImpl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle,
                            composer, 0, 0, 65534);
                    // Nested column for the items, spaced 6 apart; it is closed by the second
                    // end(true) after the loop.
                    ColumnLayoutPolicy listPolicy = ColumnLayout.columnMeasurePolicy(
                            new SpacedArrangement(6.0F, true, alignment), start, composer, 6);
                    int listKeyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap listLocals = composerImpl.currentCompositionLocalMap();
                    Modifier listModifier = ComposeUtils.materializeModifier(composer, modifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, listPolicy);
                    NodeUpdater.set(composer, setLocals, listLocals);
                    if (composerImpl.inserting || !CommonHelpers.areEqual(composerImpl.rememberedValue(), listKeyHash)) {
                        InlineHelpers.setCompositeKeyHash(listKeyHash, composerImpl, listKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, listModifier);
                    // A fixed-key group wraps the variable number of rows and is closed by
                    // end(false) after the loop.
                    composerImpl.startReplaceGroup(1163363165);
                    for (String item : (Iterable<String>) items) {
                        VerticalAlignment centerVertically = SharedConstants.CENTER_VERTICALLY;
                        RowLayoutPolicy rowPolicy = RowLayout.rowMeasurePolicy(MaterialComposables.START_ARRANGEMENT,
                                centerVertically, composer, 48);
                        int rowKeyHash = composerImpl.compoundKeyHash;
                        CompositionLocalMap rowLocals = composerImpl.currentCompositionLocalMap();
                        Modifier rowModifier = ComposeUtils.materializeModifier(composer, modifier);
                        NodeConstructor rowConstructor = UiNodeSetters.CONSTRUCTOR;
                        // Each item emits its own row node, closed by end(true) at the bottom of
                        // the loop body. Every end must mirror a start, or the composer's group
                        // stack falls out of step.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(rowConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                        NodeUpdater.set(composer, UiNodeSetters.SET_COMPOSITION_LOCALS, rowLocals);
                        NodeSetter rowKeyHashSetter = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (composerImpl.inserting || !CommonHelpers.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                            InlineHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowKeyHashSetter);
                        }
                        NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, rowModifier);
                        // Check icon tinted with the content color; the container color and
                        // rounded shape are passed into its modifier chain.
                        CachedVector icon = MaterialComposables.checkIcon();
                        Modifier iconSize = androidx.compose.foundation.layout.d.j(modifier, 18.0F);
                        ProvidableLocal colorsLocal = ColorLocals.LOCAL_COLORS;
                        IconComposables.Icon(icon, null,
                                androidx.compose.foundation.layout.c.j(androidx.compose.foundation.a.b(iconSize,
                                ((AppColors) composerImpl.consume(colorsLocal)).containerColor, IconShapes.ROUNDED), 2.0F),
                                ((AppColors) composerImpl.consume(colorsLocal)).contentColor, composer, 48, 0);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.d.n(modifier, 8.0F));
                        TextStyleSpec itemStyle = ((AppTypography) composerImpl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle;
                        // With weight 1 the guard passes and the clamp to Float.MAX_VALUE keeps 1,
                        // so the item text takes the row width left after the icon and spacer.
                        float weight = 1.0F;
                        if (!(1.0F > 0.0)) {
                            ThrowHelpers.throwIllegalArgument(
                                    InlineHelpers.concat("invalid weight ", 1.0F, "; must be greater than zero"));
                            return null;
                        }
                        TextComposables.Text(item,
                                new LayoutWeightElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0L,
                                0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, itemStyle, composer, 0, 0, 65532);
                        composerImpl.end(true);
                    }
                    // Closes the fixed-key group and then the item column; the outer column stays
                    // open for the summary and caption.
                    composerImpl.end(false);
                    composerImpl.end(true);
                    ProvidableLocal typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
                    TextComposables.Text(summary, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((AppTypography) composerImpl.consume(typographyLocal)).titleStyle, composer, 0, 0, 65534);
                    TextStyleSpec captionStyle = ((AppTypography) composerImpl.consume(typographyLocal)).bodyStyle;
                    // Only the caption uses the secondary text color; it shares the body style,
                    // while the heading and summary use the title style.
                    TextComposables.Text(caption, null,
                            ((AppColors) composerImpl.consume(ColorLocals.LOCAL_COLORS)).secondaryTextColor, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    composerImpl.end(true);
                    return unit;
                }
            case 3:
                {
                    CachedVector icon = (CachedVector) firstArg;
                    String first = (String) secondArg;
                    String second = (String) thirdArg;
                    String third = (String) fourthArg;
                    Composer composer = (Composer) arg1;
                    // Passes fixed flags from updateChangedFlags(3073) instead of arg2.
                    OnboardingUi.FeatureRow(icon, first, second, third, composer, ComposeSupport.updateChangedFlags(3073));
                    return unit;
                }
            default:
                // Any case number other than 0 to 3, negatives included, lands here and forwards
                // to the widget helper with the raw composer and flags.
                return TrendWidget.buildRefreshControl$lambda$7((Context) firstArg, (TrendRenderModel) secondArg,
                        (TrendWidgetMetrics) thirdArg, (TrendWidgetColors) fourthArg, (Composer) arg1, (Integer) arg2);
        }
    }
}
