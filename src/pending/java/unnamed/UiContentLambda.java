/*
 * Dispatches a two-argument invoke call to one of many UI rendering routines, picked by the
 * caseIndex fixed at construction. Each instance stores two untyped values, and invoke casts them,
 * along with composerArg and changedArg, to whatever the chosen branch needs. Most branches
 * forward to another composable with a constant flag value and return Unit. Cases 1, 5 and 9
 * instead build layout nodes inline, and each node follows the same order of setup calls, setters
 * and remembered-value checks. The fields are final, so an instance renders the same branch with
 * the same captured values on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.AppTheme;
import com.selvirix.rateglance.phone.widget.RateWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetNoDataContentKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewStatus;

import java.util.Iterator;

/**
 * One lambda class serves many composables. caseIndex picks the branch, and firstArg and secondArg
 * are cast to whatever that branch expects. Any index not listed, including negatives and values
 * above 18, falls to the default branch.
 */
public final class UiContentLambda implements ComposableFunction2 {
    /**
     * Chooses the switch branch in invoke. It is set once by whichever constructor ran and cannot
     * change afterwards, so an instance built with caseIndex 7, for example, always calls
     * FeatureRow with its stored vector and text.
     */
    public final int caseIndex;
    /**
     * First stored value, kept untyped. Each branch casts it to its own type: CurrencyInfo in case
     * 0, NavDestination in case 1 and Bitmap in case 13, for example. A non-null value of another
     * type makes that cast throw when invoke runs, so the caller must pair it with the matching
     * caseIndex.
     */
    public final Object firstArg;
    /**
     * Second stored value. Cases 0, 2, 3 and 6 cast it to Function0, case 1 to NavController, case
     * 4 to ItemCollection and case 7 to String. Case 15 casts both stored values to Function0.
     */
    public final Object secondArg;

    /**
     * The leading int is accepted and dropped, so it never affects which branch runs.
     */
    public UiContentLambda(int ignored, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Stores the three values in field order with no extra parameter. For the same caseIndex and
     * arguments it leaves exactly the state the four-argument form above leaves.
     */
    public UiContentLambda(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The parameter order differs from the field order: the action becomes secondArg and the
     * second parameter becomes firstArg. Cases that read secondArg as a Function0 rely on this.
     */
    public UiContentLambda(Function0 action, Object firstArg, int ignored, int caseIndex) {
        // Here caseIndex is the last parameter, whereas the other two constructors take it before
        // the stored values.
        this.caseIndex = caseIndex;
        this.secondArg = action;
        this.firstArg = firstArg;
    }

    /**
     * composerArg is cast to Composer in every branch, and changedArg to Integer. In the branches
     * that call getClass or intValue on changedArg, a null value throws NullPointerException.
     * Cases 0 to 12 and 15 return Unit on their normal path, while cases 13, 14, 16 to 18 and the
     * default return the callee's own result.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        // Read once up front, but only cases 5 and 9 use it: as the first argument to d.j for the
        // surface in case 5, and to c.i for the row in case 9.
        lu1 baseModifier = lu1.a;
        // Remembered values are compared to this marker by identity (==). A slot holding this
        // marker is therefore replaced exactly as if one of its keys had changed.
        EmptyMarkerType emptyMarker = EmptyMarker.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseIndex) {
            case 0: {
                CurrencyInfo currencyInfo = (CurrencyInfo) firstArg;
                Function0 action = (Function0) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CurrencyInfoCard.showCurrencyInfo(currencyInfo, action, composer, ComposeResources.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                NavDestination navDestination = (NavDestination) firstArg;
                NavController navController = (NavController) secondArg;
                Composer composer = (Composer) composerArg;
                // Only the low two bits are tested below. A flag value of 6 (binary 110) masks to
                // 2, so the skip check runs. A value of 5 (binary 101) masks to 1, so rendering
                // always proceeds.
                int intValue = (Integer) changedArg;
                NavGraphHolder navGraph = NavGraphHolder.INSTANCE;
                // When the low two bits of the flags equal 2 and C() returns true, the group is
                // skipped with skipToGroupEnd and nothing below is emitted.
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The modifier is assembled from the inside out. It starts with fillElement, then
                // PaddingHelper.a with a MagnifierHolder over the remembered scrollHolder, then
                // d.d with 56.0F, and clearAndSetSemantics wraps the whole chain last. The
                // constant 0xf | 0x20 evaluates to 47.
                FillElement fillElement = androidx.compose.foundation.layout.d.a;
                ScrollHolder scrollHolder = RememberUtils.rememberDensity(composer);
                ModifierHolder modifier = BillingComposeUtils.clearAndSetSemantics(androidx.compose.foundation.layout.d.d(PaddingHelper.a(fillElement, new MagnifierHolder(
                        scrollHolder, 0xf | 0x20)), 56.0F));
                AlignmentBias centerAlignment = JobKey.centerAlignment;
                // Box measure policy built from boxAlignment and centerAlignment with flag 48.
                // Case 5 makes the identical call for its outer box.
                s03 boxPolicy = BoxHelper.measurePolicy(DelayHelper.boxAlignment, centerAlignment, composer, 48);
                ComposerImpl composerImpl1 = (ComposerImpl) composer;
                // compoundKeyHash, localMap and the materialized modifier are all read before
                // c0(). The setters that follow therefore only write values gathered from the
                // composer's state at this point.
                int compoundKeyHash = composerImpl1.P;
                StateMap localMap = composerImpl1.n();
                ModifierHolder modifier2 = NumberFormatting.materialize(composer, modifier);
                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNode factory = ComposeNodeKeys.composeNodeFactory;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Node setup order: c0(), then m(factory) when O is true or l0() otherwise. The
                // property setters below run only after that. Each c0() in this case is matched by
                // a later q(true).
                composerImpl2.c0();
                if (composerImpl2.O) {
                    composerImpl2.m(factory);
                } else {
                    composerImpl2.l0();
                }
                // Setters run in this order: measure policy, resolved locals, composite key hash,
                // then modifier. Cases 5 and 9 use the same sequence for every node they emit.
                ComposerSetters.set(composer, ComposeNodeKeys.measurePolicy, boxPolicy);
                ComposerSetters.set(composer, ComposeNodeKeys.resolvedLocals, localMap);
                ComposeNodeKey compositeHashKey = ComposeNodeKeys.compositeHash;
                // The composite key hash is written only when O is true or the value from M()
                // differs from compoundKeyHash. Otherwise the stored value is reused.
                if (composerImpl2.O || !Intrinsics.areEqual(composerImpl2.M(), compoundKeyHash)) {
                    ComposerUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl2, compoundKeyHash, compositeHashKey);
                }
                ComposerSetters.set(composer, ComposeNodeKeys.modifierKey, modifier2);
                boolean calculatorSelected;
                // calculatorSelected is true only when navDestination is non-null and one of the
                // destinations from findDestinations has the route "calculator". A null
                // destination or no match gives false.
                calculatorBlock:
                {
                    calculatorSearch:
                    {
                        if (navDestination != null) {
                            int routeCount = NavDestination.m;
                            // findDestinations is queried with navGraph and the current
                            // destination. The loop stops at the first element whose route
                            // matches, so any later matches are not examined, and an empty result
                            // leads to calculatorSelected being false.
                            Iterator iterator = NavGraphs.findDestinations(navGraph, navDestination).iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break calculatorSearch;
                                }
                            } while (!Intrinsics.areEqual(((NavDestination) iterator.next()).route, "calculator"));
                            calculatorSelected = true;
                            break calculatorBlock;
                        }
                    }
                    calculatorSelected = false;
                }
                // The NavTabAction is rebuilt and stored only when i(navController) reports a
                // change or the slot still holds the empty marker. Otherwise the stored instance
                // is passed again.
                boolean navChanged = composerImpl2.i(navController);
                Object navAction = composerImpl2.M();
                if (navChanged || navAction == emptyMarker) {
                    // Tab indices 0 to 3 follow the item order here: calculator, history, widget,
                    // settings. Reordering the items without the indices would pair a pill with a
                    // different index.
                    navAction = new NavTabAction(navController, 0);
                    composerImpl2.updateRememberedValue(navAction);
                }
                // Each pill receives fixed flags of 6 rather than anything derived from
                // changedArg. Its label is a string resource resolved during this composition.
                NavBarKt.NavPillItem(calculatorSelected, (Function0) navAction, ContinuationHelper.calculatorIcon(), ComposeResources.stringResource(composer, R.string.calculator), composer, 6);
                boolean historySelected;
                historyBlock:
                {
                    historySearch:
                    {
                        if (navDestination != null) {
                            int routeCount = NavDestination.m;
                            Iterator iterator = NavGraphs.findDestinations(navGraph, navDestination).iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break historySearch;
                                }
                            } while (!Intrinsics.areEqual(((NavDestination) iterator.next()).route, "history?from={from}&to={to}"));
                            historySelected = true;
                            break historyBlock;
                        }
                    }
                    historySelected = false;
                }
                // The four tabs repeat the same check-then-store sequence in a fixed order. The
                // tab index handed to NavTabAction, 1 here, is the only value that differs between
                // them.
                boolean navChanged2 = composerImpl2.i(navController);
                Object navAction2 = composerImpl2.M();
                if (navChanged2 || navAction2 == emptyMarker) {
                    navAction2 = new NavTabAction(navController, 1);
                    composerImpl2.updateRememberedValue(navAction2);
                }
                NavBarKt.NavPillItem(historySelected, (Function0) navAction2, SerializationHelper.historyIcon(), ComposeResources.stringResource(composer, R.string.history_tab_label), composer, 6);
                boolean widgetSelected;
                widgetBlock:
                {
                    widgetSearch:
                    {
                        if (navDestination != null) {
                            int routeCount = NavDestination.m;
                            Iterator iterator = NavGraphs.findDestinations(navGraph, navDestination).iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break widgetSearch;
                                }
                            } while (!Intrinsics.areEqual(((NavDestination) iterator.next()).route, "widget"));
                            widgetSelected = true;
                            break widgetBlock;
                        }
                    }
                    widgetSelected = false;
                }
                boolean navChanged3 = composerImpl2.i(navController);
                Object navAction3 = composerImpl2.M();
                if (navChanged3 || navAction3 == emptyMarker) {
                    navAction3 = new NavTabAction(navController, 2);
                    composerImpl2.updateRememberedValue(navAction3);
                }
                // The widget pill takes its label from widget_settings_title, while the other
                // three pills use calculator, history_tab_label and settings.
                NavBarKt.NavPillItem(widgetSelected, (Function0) navAction3, SerializationHelper.widgetIcon(), ComposeResources.stringResource(composer, R.string.widget_settings_title), composer, 6);
                boolean settingsSelected;
                settingsBlock:
                {
                    settingsSearch:
                    {
                        if (navDestination != null) {
                            int routeCount = NavDestination.m;
                            Iterator iterator = NavGraphs.findDestinations(navGraph, navDestination).iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break settingsSearch;
                                }
                            } while (!Intrinsics.areEqual(((NavDestination) iterator.next()).route, "settings"));
                            settingsSelected = true;
                            break settingsBlock;
                        }
                    }
                    settingsSelected = false;
                }
                boolean navChanged4 = composerImpl2.i(navController);
                Object navAction4 = composerImpl2.M();
                if (navChanged4 || navAction4 == emptyMarker) {
                    navAction4 = new NavTabAction(navController, 3);
                    composerImpl2.updateRememberedValue(navAction4);
                }
                Function0 settingsAction = (Function0) navAction4;
                // The settings icon is built once and kept in the static cachedSettingsIcon. Later
                // compositions reuse it, so changes to the path below take effect only when the
                // field is still null.
                CachedVector settingsIcon = SettingsIconCache.cachedSettingsIcon;
                if (settingsIcon == null) {
                    // The icon is drawn on a 24 by 24 viewport with a 24 by 24 default size. All
                    // path coordinates below are in that space.
                    VectorBuilder builder = new VectorBuilder("Rounded.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int groupDefaultValue = GroupDefaults.defaultValue;
                    SolidColor solidColor = new SolidColor(Color2.Black);
                    // The coordinates form two runs. The first starts at (19.5, 12.0), and its
                    // last call before the first c() ends at that same point.
                    PathBuilder path = RememberHolder.startPath(19.5F, 12.0F);
                    path.e(0.0F, -0.23F, -0.01F, -0.45F, -0.03F, -0.68F);
                    path.j(1.86F, -1.41F);
                    path.e(0.4F, -0.3F, 0.51F, -0.86F, 0.26F, -1.3F);
                    path.j(-1.87F, -3.23F);
                    path.e(-0.25F, -0.44F, -0.79F, -0.62F, -1.25F, -0.42F);
                    path.j(-2.15F, 0.91F);
                    path.e(-0.37F, -0.26F, -0.76F, -0.49F, -1.17F, -0.68F);
                    path.j(-0.29F, -2.31F);
                    path.d(14.8F, 2.38F, 14.37F, 2.0F, 13.87F, 2.0F);
                    path.h(-3.73F);
                    path.d(9.63F, 2.0F, 9.2F, 2.38F, 9.14F, 2.88F);
                    path.i(8.85F, 5.19F);
                    path.e(-0.41F, 0.19F, -0.8F, 0.42F, -1.17F, 0.68F);
                    path.i(5.53F, 4.96F);
                    path.e(-0.46F, -0.2F, -1.0F, -0.02F, -1.25F, 0.42F);
                    path.i(2.41F, 8.62F);
                    path.e(-0.25F, 0.44F, -0.14F, 0.99F, 0.26F, 1.3F);
                    path.j(1.86F, 1.41F);
                    path.d(4.51F, 11.55F, 4.5F, 11.77F, 4.5F, 12.0F);
                    path.m(0.01F, 0.45F, 0.03F, 0.68F);
                    path.j(-1.86F, 1.41F);
                    path.e(-0.4F, 0.3F, -0.51F, 0.86F, -0.26F, 1.3F);
                    path.j(1.87F, 3.23F);
                    path.e(0.25F, 0.44F, 0.79F, 0.62F, 1.25F, 0.42F);
                    path.j(2.15F, -0.91F);
                    path.e(0.37F, 0.26F, 0.76F, 0.49F, 1.17F, 0.68F);
                    path.j(0.29F, 2.31F);
                    path.d(9.2F, 21.62F, 9.63F, 22.0F, 10.13F, 22.0F);
                    path.h(3.73F);
                    path.e(0.5F, 0.0F, 0.93F, -0.38F, 0.99F, -0.88F);
                    path.j(0.29F, -2.31F);
                    path.e(0.41F, -0.19F, 0.8F, -0.42F, 1.17F, -0.68F);
                    path.j(2.15F, 0.91F);
                    path.e(0.46F, 0.2F, 1.0F, 0.02F, 1.25F, -0.42F);
                    path.j(1.87F, -3.23F);
                    path.e(0.25F, -0.44F, 0.14F, -0.99F, -0.26F, -1.3F);
                    path.j(-1.86F, -1.41F);
                    path.d(19.49F, 12.45F, 19.5F, 12.23F, 19.5F, 12.0F);
                    path.c();
                    // The second run starts at (12.04, 15.5), and its last call before the final
                    // c() returns to (12.04, 15.5).
                    path.k(12.04F, 15.5F);
                    path.e(-1.93F, 0.0F, -3.5F, -1.57F, -3.5F, -3.5F);
                    path.m(1.57F, -3.5F, 3.5F, -3.5F);
                    path.m(3.5F, 1.57F, 3.5F, 3.5F);
                    path.l(13.97F, 15.5F, 12.04F, 15.5F);
                    path.c();
                    // The path is filled with solid black at alpha 1.0.
                    VectorBuilder.addPath(builder, path.e, 0, solidColor, null, 1.0F, 0, 2, 1.0F);
                    settingsIcon = builder.build();
                    // The field is assigned only after build() returns, so it receives the
                    // finished vector with both runs already added.
                    SettingsIconCache.cachedSettingsIcon = settingsIcon;
                }
                NavBarKt.NavPillItem(settingsSelected, settingsAction, settingsIcon, ComposeResources.stringResource(composer, R.string.settings), composer, 6);
                // This closes the box node that holds the four nav pills.
                composerImpl2.q(true);
                return unit;
            }
            case 2: {
                // Same forwarding pattern as case 0, but the callee takes the Function0 first and
                // the PremiumViewModel second. This matches the constructor that stores its action
                // in secondArg.
                Function0 action = (Function0) secondArg;
                PremiumViewModel viewModel = (PremiumViewModel) firstArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                BillingComposeUtils.BillingScreen(action, viewModel, composer, ComposeResources.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                Function0 action = (Function0) secondArg;
                // secondArg is the action and firstArg the ProductList. Divider.render receives
                // them in that order with the constant flag value from updateChangedFlags(1).
                ProductList productList = (ProductList) firstArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Divider.render(action, productList, composer, ComposeResources.updateChangedFlags(1));
                return unit;
            }
            case 4: {
                ComposeFunction content = (ComposeFunction) firstArg;
                ItemCollection items = (ItemCollection) secondArg;
                Composer composer = (Composer) composerArg;
                // Same low-two-bit skip check as case 1. Only a masked value of 2 together with
                // C() returning true skips this group.
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The remembered callback is keyed on content through g(content) and on items
                // through i(items), so it is rebuilt when either one changes.
                boolean changedContent = composerImpl.g(content) | composerImpl.i(items);
                Object callback = composerImpl.M();
                if (changedContent || callback == emptyMarker) {
                    // UiCallback is built with the fixed tag 23 plus content and items. The tag is
                    // passed through as given.
                    callback = new UiCallback(23, content, items);
                    composerImpl.updateRememberedValue(callback);
                }
                // The surface is enabled only when items is non-empty, so an empty collection
                // shows it disabled.
                DelayHelper.clickableSurface((Function0) callback, null, !items.isEmpty(), null, null, null, ContextCompatUtils.defaultIcon, composerImpl, 805306368, 506);
                return unit;
            }
            case 5: {
                ProductList productList = (ProductList) firstArg;
                ItemList itemList = (ItemList) secondArg;
                Composer composer = (Composer) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                AlignmentBias centerAlignment = JobKey.centerAlignment;
                // A box with centered alignment wraps a weighted row of two texts, followed by a
                // surface.
                ModifierHolder modifier = androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.d.a, 12.0F, 4.0F, 2.0F, 4.0F);
                s03 boxPolicy = BoxHelper.measurePolicy(DelayHelper.boxAlignment, centerAlignment, composer, 48);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int compoundKeyHash = composerImpl.P;
                StateMap localMap = composerImpl.n();
                ModifierHolder modifier2 = NumberFormatting.materialize(composer, modifier);
                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNode factory = ComposeNodeKeys.composeNodeFactory;
                ComposerImpl composerImpl1 = (ComposerImpl) composer;
                composerImpl1.c0();
                if (composerImpl1.O) {
                    composerImpl1.m(factory);
                } else {
                    composerImpl1.l0();
                }
                ComposeNodeKey measurePolicyKey = ComposeNodeKeys.measurePolicy;
                ComposerSetters.set(composer, measurePolicyKey, boxPolicy);
                ComposeNodeKey resolvedLocalsKey = ComposeNodeKeys.resolvedLocals;
                ComposerSetters.set(composer, resolvedLocalsKey, localMap);
                ComposeNodeKey compositeHashKey = ComposeNodeKeys.compositeHash;
                if (composerImpl1.O || !Intrinsics.areEqual(composerImpl1.M(), compoundKeyHash)) {
                    ComposerUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl1, compoundKeyHash, compositeHashKey);
                }
                ComposeNodeKey modifierKey = ComposeNodeKeys.modifierKey;
                ComposerSetters.set(composer, modifierKey, modifier2);
                // The weight is fixed at 1.0, so the true branch always runs, and the clamp to
                // Float.MAX_VALUE never changes the value.
                float weight = 1.0F;
                if (1.0F > 0.0) {
                    ModifierHolder weightModifier = androidx.compose.foundation.layout.c.l(new LayoutWeightElement(
                            1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0.0F,
                            4.0F, 1);
                    VerticalAlignment centerVerticalAlignment = JobKey.centerVerticalAlignment;
                    // The row stacks the title and subtitle horizontally, centered vertically,
                    // inside the weighted area.
                    LayoutPolicy rowPolicy = RowHelper.measurePolicy(DelayHelper.spaceArrangement, centerVerticalAlignment, composer, 48);
                    // The row reads its own compoundKeyHash1 and localMap1 after the box's setters
                    // have run, so the row and the box compare against separate values.
                    int compoundKeyHash1 = composerImpl1.P;
                    StateMap localMap1 = composerImpl1.n();
                    ModifierHolder weightModifier2 = NumberFormatting.materialize(composer, weightModifier);
                    composerImpl1.c0();
                    if (composerImpl1.O) {
                        composerImpl1.m(factory);
                    } else {
                        composerImpl1.l0();
                    }
                    ComposerSetters.set(composer, measurePolicyKey, rowPolicy);
                    ComposerSetters.set(composer, resolvedLocalsKey, localMap1);
                    if (composerImpl1.O || !Intrinsics.areEqual(composerImpl1.M(), compoundKeyHash1)) {
                        ComposerUtils.updateCompositeKeyHash(compoundKeyHash1, composerImpl1, compoundKeyHash1, compositeHashKey);
                    }
                    ComposerSetters.set(composer, modifierKey, weightModifier2);
                    // The title and subtitle strings are resolved through ComposeResources on each
                    // composition, so a locale change is picked up on the next pass.
                    String titleText = ComposeResources.stringResource(composer, R.string.paywall_preview_ended_title);
                    CompositionLocalKey typographyKey = TypographyLocal.INSTANCE;
                    // Typography and content colour are read from composition locals. A theme
                    // change therefore recolours and restyles both texts.
                    ShapeSpec titleStyle = ((TypographyHolder) composerImpl1.consume(typographyKey)).titleStyle;
                    dy0 defaultFont = dy0.j;
                    CompositionLocalKey contentColorKey = ColorsLocal.INSTANCE;
                    // The title passes defaultFont in the fifth position, while the subtitle
                    // passes null there. Both texts use vk3(3) and the same textColor from
                    // AppColors, and they differ in the trailing flag values.
                    ym3.b(titleText, null, ((AppColors) composerImpl1.consume(contentColorKey)).textColor, 0L, defaultFont, 0L, null, new vk3(3), 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 196608, 0, 64986);
                    String subtitleText = ComposeResources.stringResource(composer, R.string.onboarding_free_forever_title);
                    ShapeSpec subtitleStyle = ((TypographyHolder) composerImpl1.consume(typographyKey)).subtitleStyle;
                    ym3.b(subtitleText, null, ((AppColors) composerImpl1.consume(contentColorKey)).textColor, 0L, null, 0L, null, new vk3(3), 0L, 0, false, 0, 0, null, subtitleStyle,
                            composer, 0, 0, 65018);
                    composerImpl1.q(true);
                    // The bitwise | makes both i() calls run on every pass. A short-circuit ||
                    // would skip recording itemList whenever productList changed.
                    boolean changedBoth = composerImpl1.i(productList) | composerImpl1.i(itemList);
                    Object callback = composerImpl1.M();
                    if (changedBoth || callback == emptyMarker) {
                        // The callback captures both productList and itemList, so it is rebuilt
                        // when either one changes.
                        callback = new UiCallback(21, productList, itemList);
                        composerImpl1.updateRememberedValue(callback);
                    }
                    // The surface is emitted between the two q(true) calls, after the title and
                    // subtitle and before the outer box's final call. Its modifier is d.j applied
                    // to baseModifier with 40.0F.
                    DelayHelper.surfaceBox((Function0) callback, androidx.compose.foundation.layout.d.j(baseModifier, 40.0F), false, null, null, ContextCompatUtils.defaultIconAlt, composer,
                            196656, 28);
                    // The first q(true) above closed the row. This one closes the enclosing box.
                    composerImpl1.q(true);
                    return unit;
                }
                ErrorLog.throwIllegalArgument(ComposerUtils.concat("invalid weight ", 1.0F, "; must be greater than zero"));
                return null;
            }
            case 6: {
                CurrencyState currencyState = (CurrencyState) firstArg;
                Function0 action = (Function0) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other forwarding cases, the flag value here comes from
                // updateChangedFlags(9).
                OnboardingUi.CurrencyScreen(currencyState, action, composer, ComposeResources.updateChangedFlags(9));
                return unit;
            }
            case 7: {
                CachedVector vector = (CachedVector) firstArg;
                String text = (String) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The vector and text are forwarded in field order, with the constant flag value
                // from updateChangedFlags(1).
                OnboardingUi.FeatureRow(vector, text, composer, ComposeResources.updateChangedFlags(1));
                return unit;
            }
            case 8: {
                String text = (String) firstArg;
                ModifierHolder modifier = (ModifierHolder) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The constant 49 passed to updateChangedFlags is shared with case 10.
                SpacerComposables.render(text, modifier, composer, ComposeResources.updateChangedFlags(49));
                return unit;
            }
            case 9: {
                LayoutScope layoutScope = (LayoutScope) firstArg;
                b40 content = (b40) secondArg;
                Composer composer = (Composer) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The row's modifier is derived from the given layoutScope and the base modifier.
                ModifierHolder modifier = androidx.compose.foundation.layout.c.i(baseModifier, layoutScope);
                // Unlike the box policies in cases 1 and 5, this row policy is requested with flag
                // 0. It uses spaceArrangement and centerHorizontalArrangement.
                LayoutPolicy policy = RowHelper.measurePolicy(DelayHelper.spaceArrangement, JobKey.centerHorizontalArrangement, composer, 0);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int compoundKeyHash = composerImpl.P;
                StateMap localMap = composerImpl.n();
                ModifierHolder modifier2 = NumberFormatting.materialize(composer, modifier);
                ComposeNodeCompanion.INSTANCE.getClass();
                ComposeNode factory = ComposeNodeKeys.composeNodeFactory;
                ComposerImpl composerImpl1 = (ComposerImpl) composer;
                composerImpl1.c0();
                if (composerImpl1.O) {
                    composerImpl1.m(factory);
                } else {
                    composerImpl1.l0();
                }
                ComposerSetters.set(composer, ComposeNodeKeys.measurePolicy, policy);
                ComposerSetters.set(composer, ComposeNodeKeys.resolvedLocals, localMap);
                ComposeNodeKey compositeHashKey = ComposeNodeKeys.compositeHash;
                if (composerImpl1.O || !Intrinsics.areEqual(composerImpl1.M(), compoundKeyHash)) {
                    ComposerUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl1, compoundKeyHash, compositeHashKey);
                }
                ComposerSetters.set(composer, ComposeNodeKeys.modifierKey, modifier2);
                Integer integer = 6;
                // The content receives ModifierDefaults.INSTANCE and fixed flags of 6, not the
                // caller's flags.
                content.invoke(ModifierDefaults.INSTANCE, composer, integer);
                composerImpl1.q(true);
                return unit;
            }
            case 10: {
                AppTheme theme = (AppTheme) firstArg;
                b40 content = (b40) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The theme and content are forwarded unchanged. ThemedContent receives the
                // constant flag value from updateChangedFlags(49), not changedArg.
                ThemeWrapper.ThemedContent(theme, content, composer, ComposeResources.updateChangedFlags(49));
                return unit;
            }
            case 11: {
                AppColors colors = (AppColors) firstArg;
                b40 content = (b40) secondArg;
                Composer composer = (Composer) composerArg;
                // Same skip check as the other inline cases. When it does not skip,
                // ColorRow.render is the only call made.
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The colour row is rendered with flags 0 and null for both middle arguments.
                ColorRow.render(colors, null, null, content, composer, 0);
                return unit;
            }
            case 12: {
                Scheduler scheduler = (Scheduler) firstArg;
                ScheduleConfig scheduleConfig = (ScheduleConfig) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Scheduler and ScheduleConfig are forwarded in field order with the flag value
                // from updateChangedFlags(7).
                SchedulerContent.render(scheduler, scheduleConfig, composer, ComposeResources.updateChangedFlags(7));
                return unit;
            }
            case 13:
                // Cases 13, 14 and 16 to 18 forward the raw changedArg and return whatever the
                // callee returns, instead of Unit.
                return TrendWidget.renderBitmapContent((Bitmap) firstArg, (TrendWidgetColors) secondArg, (Composer) composerArg, (Integer) changedArg);
            case 14:
                // Context and metrics are cast from the stored values. As in case 13, changedArg
                // is cast to Integer and passed on unchanged.
                return TrendWidget.renderMetricsContent((Context) firstArg, (TrendWidgetMetrics) secondArg, (Composer) composerArg, (Integer) changedArg);
            case 15: {
                Function0 secondAction = (Function0) secondArg;
                Function0 firstAction = (Function0) firstArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // secondArg is passed first and firstArg second, the reverse of the field order.
                MathClampKt.render(secondAction, firstAction, composer, ComposeResources.updateChangedFlags(1));
                return unit;
            }
            case 16:
                // The config draft and content function are cast and forwarded. The raw changedArg
                // goes through without recomputation.
                return WidgetConfigActivityKt.renderConfigContent((RateWidgetConfigDraft) firstArg, (ComposeFunction) secondArg, (Composer) composerArg, (Integer) changedArg);
            case 17:
                // Context and CtaLabels are forwarded with the raw changedArg, and the callee's
                // result is returned directly.
                return WidgetNoDataContentKt.renderSettingsButton((Context) firstArg, (CtaLabels) secondArg, (Composer) composerArg, (Integer) changedArg);
            case 18:
                // RateSource and TextStyleHolder are forwarded the same way as the two cases
                // above.
                return WidgetPreviewChromeComponentsKt.infoActionButton((RateSource) firstArg, (TextStyleHolder) secondArg, (Composer) composerArg, (Integer) changedArg);
            default:
                // Default branch: any caseIndex above 18 or below 0 ends here, so a wrong index
                // surfaces as a ClassCastException on the casts.
                return WidgetPreviewChromeComponentsKt.statusPillLabel((WidgetPreviewStatus) firstArg, (String) secondArg, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
