/*
 * Replays one of six widget composables chosen by kind, casting the two stored objects to that
 * composable's parameter types. Kinds 0 to 3 pass the composer and refreshed changed flags to
 * their target. Kind 4 and every other value pass the stored flags together with the raw invoke
 * arguments to a static function and return its result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.selvirix.rateglance.phone.widget.RatePairOrientation;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;

public final class WidgetContent implements ComposableFunction2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * changedFlags comes first in the constructor but is stored last. The caller must pair each
     * kind with matching object types, because a mismatch only fails when invoke casts.
     */
    public WidgetContent(int changedFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String trendText = (String) first;
                String changeText = (String) second;
                Composer composer = (Composer) composerArg;
                // Setting bit 1 before updateChangedFlags forces PageActionPager to recompose
                // rather than skip; kinds 1 to 3 do the same for their targets.
                ComposableLambdas.PageActionPager(
                        trendText,
                        changeText,
                        composer,
                        ComposeResources.updateChangedFlags(changedFlags | 1)
                );
                return unit;
            }
            case 1: {
                NamedMarker action = (NamedMarker) first;
                ModifierHolder modifier = (ModifierHolder) second;
                Composer composer = (Composer) composerArg;
                WidgetComposables.ActionItem(
                        action,
                        modifier,
                        composer,
                        ComposeResources.updateChangedFlags(changedFlags | 1)
                );
                return unit;
            }
            case 2: {
                ModifierHolder modifier = (ModifierHolder) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) composerArg;
                // ModeWithHandles takes the flags first and the modifier last, the reverse of the
                // stored order.
                WidgetComposables.ModeWithHandles(
                        ComposeResources.updateChangedFlags(changedFlags | 1),
                        composer,
                        onClick,
                        modifier
                );
                return unit;
            }
            case 3: {
                LayoutScope scope = (LayoutScope) first;
                ComposableLambda content = (ComposableLambda) second;
                Composer composer = (Composer) composerArg;
                AppUtils.alertChildPostAction(
                        scope,
                        content,
                        composer,
                        ComposeResources.updateChangedFlags(changedFlags | 1)
                );
                return unit;
            }
            case 4:
                // Kind 4 returns whatever inspectionNudgeButton returns; its flags are not
                // refreshed here, and changedArg is passed along unchanged.
                return TrendWidget.inspectionNudgeButton((Bitmap) first, (TrendWidgetColors) second, changedFlags, (Composer) composerArg, (Integer) changedArg);
            // Any kind outside 0 to 4 falls through to WidgetConfigSelectors, which receives the
            // same raw arguments as kind 4.
            default:
                return WidgetConfigActivityKt.WidgetConfigSelectors((RatePairOrientation) first, (ComposeFunction) second, changedFlags, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
