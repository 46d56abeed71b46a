/*
 * Two-argument composable body. The kind, fixed at construction, picks how the stored h01 callback
 * is rendered. Kinds 0 to 23 each have their own case, and every other value falls to the preview
 * close button. Most kinds first check the flags argument. When its low two bits equal 2 and the
 * composer's C() returns true, R() is called and unit is returned without drawing anything.
 * Otherwise they render an icon button, a text button, or a top bar whose navigation slot is
 * another adapter of this class. The rest hand off to widget configuration helpers.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetPairFirstStepKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;

/** @noinspection ALL*/
public final class ComposableLambdaAdapter implements ComposableFunction2 {
    /**
     * The callback given to every button, top bar navigation adapter or helper; every kind uses
     * it.
     */
    public final h01 content;
    public final int kind;
    /**
     * Kind selects the case in invoke; adapted becomes the callback every case renders.
     */
    public ComposableLambdaAdapter(int i, h01 adapted) {
        this.kind = i;
        this.content = adapted;
    }
    /**
     * Same result as the other constructor, with arguments in a different order: tag becomes the
     * kind and adapted the content.
     */
    public ComposableLambdaAdapter(h01 adapted, int padding, int tag) {
        this.kind = tag;
        this.content = adapted;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.kind;
        h01 function0 = this.content;
        nv3 unit = nv3.a;
        switch (i) {
            case 0: {
                q50 composer = (q50) o;
                // Example: flags 6 give 6 & 3 = 2, so C() is consulted; flags 1 give 1 and always
                // go on to render.
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Kinds 0, 1, 8, 11, 13 and 18 share this icon-button form and differ only in the
                // icon lambda passed.
                b40 composableLambda = CoroutineScopeUtils.iconContent;
                // Passes content first, then the chosen icon lambda and the composer, with 196608
                // and 30 forwarded unchanged as in every icon-button kind.
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 1: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = DarkModeIconCache.iconContent;
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 2:
                // Kinds 2 to 4 hand the raw composer and flags to the calculator widget helpers,
                // which do any flag check themselves.
                return CalcWidgetConfigActivityKt.navigationIconContent(function0, (q50) o, (Integer) o2);
            case 3:
                return CalcWidgetConfigActivityKt.actionButtonContent(function0, (q50) o, (Integer) o2);
            case 4:
                return CalcWidgetConfigActivityKt.confirmButtonContent(function0, (q50) o, (Integer) o2);
            case 5: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Kinds 5, 6, 7 and 15 share this text-button form, differing only in the label
                // lambda; 805306368 and 510 are forwarded unchanged in each.
                b40 composableLambda = LabelContents.label;
                DelayHelper.textButton(this.content, null, false, null, null, null, composableLambda, composer, 805306368, 510);
                return unit;
            }
            case 6: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = nr1.t;
                DelayHelper.textButton(this.content, null, false, null, null, null, composableLambda, composer, 805306368, 510);
                return unit;
            }
            case 7: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = nr1.r;
                DelayHelper.textButton(this.content, null, false, null, null, null, composableLambda, composer, 805306368, 510);
                return unit;
            }
            case 8: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = nr1.j;
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 9: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Kind 9 builds a top bar with a fixed title and a navigation slot that draws an
                // icon button for the same callback.
                b40 title = EmptySerializers.titleContent;
                // The navigation slot is a remembered lambda wrapping a new adapter of kind 11,
                // with the fixed key -8880610, so the callback is reached through kind 11's icon
                // button.
                b40 navigation = ComposableLambdas.rememberLambda(-8880610, new ComposableLambdaAdapter(11, function0), composer);
                CompositionLocalKey compositionLocalKey = ColorsLocal.key;
                x50 composerImpl = (x50) composer;
                // The accent of the AppColors read from ColorsLocal is passed as both color
                // arguments of h52.E, whose result goes to topBar with 390 and 186 forwarded
                // unchanged.
                NavyGoldIconFactory.topBar(title, null, navigation, null, 0.0f, null, h52.E(((AppColors) composerImpl.l(compositionLocalKey)).accent, ((AppColors) composerImpl.l(compositionLocalKey)).accent, composer, 28), composer, 390, 186);
                return unit;
            }
            case 10: {
                q50 composer = (q50) o;
                ((Integer) o2).getClass();
                k62.a(function0, composer, ComposeResources.adjustFlags(1));
                return unit;
            }
            case 11: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = EmptySerializers.iconContent;
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 12: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 title = DelayHelper.titleContent;
                // Kind 12 mirrors kind 9 with a different title, a navigation adapter of kind 13
                // and the key -665018173.
                b40 navigation = ComposableLambdas.rememberLambda(-665018173, new ComposableLambdaAdapter(13, function0), composer);
                CompositionLocalKey compositionLocalKey = ColorsLocal.key;
                x50 composerImpl = (x50) composer;
                NavyGoldIconFactory.topBar(title, null, navigation, null, 0.0f, null, h52.E(((AppColors) composerImpl.l(compositionLocalKey)).accent, ((AppColors) composerImpl.l(compositionLocalKey)).accent, composer, 28), composer, 390, 186);
                return unit;
            }
            case 13: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = DelayHelper.iconContent;
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 14: {
                q50 composer = (q50) o;
                ((Integer) o2).getClass();
                NumberFormatting.render(function0, composer, ComposeResources.adjustFlags(1));
                return unit;
            }
            case 15: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = SystemIcons.buttonLabel;
                DelayHelper.textButton(this.content, null, false, null, null, null, composableLambda, composer, 805306368, 510);
                return unit;
            }
            case 16: {
                q50 composer = (q50) o;
                ((Integer) o2).getClass();
                StateProvider.render(function0, composer, ComposeResources.adjustFlags(1));
                return unit;
            }
            case 17: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Kind 17 calls the same StateProvider.render as kind 16, but only after the flag
                // check and with flags 0.
                StateProvider.render(function0, composer, 0);
                return unit;
            }
            case 18: {
                q50 composer = (q50) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                b40 composableLambda = IconContents.icon;
                DelayHelper.iconButton(this.content, null, false, null, null, composableLambda, composer, 196608, 30);
                return unit;
            }
            case 19:
                // Kinds 19 to 23 delegate the whole rendering, flags included, to the rate list,
                // trend, general widget config and pair-step helpers.
                return RateListWidgetConfigActivityKt.navigationIconContent(function0, (q50) o, (Integer) o2);
            case 20:
                return TrendWidgetConfigActivityKt.navigationIconContent(function0, (q50) o, (Integer) o2);
            case 21:
                return WidgetConfigActivityKt.navigationIconContent(function0, (q50) o, (Integer) o2);
            case 22:
                return WidgetPairFirstStepKt.navigationIconContent(function0, (q50) o, (Integer) o2);
            case 23:
                return WidgetPairFirstStepKt.actionButtonContent(function0, (q50) o, (Integer) o2);
            default:
                // Every unlisted kind, 24 included, renders the preview close button; an
                // unexpected kind does not fail here.
                return WidgetPreviewChromeComponentsKt.closeButtonContent(function0, (q50) o, (Integer) o2);
        }
    }
}
