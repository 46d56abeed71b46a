/*
 * Compose content lambda whose kind picks the button body to emit, with flag as its only captured
 * value. Kinds 0, 2, 3 and the default take a RowScope, a Composer and an int mask, may skip when
 * the composer allows, and emit text. Kind 1 instead forwards its three arguments to
 * CalcWidgetConfigActivityKt.renderStatusCard and returns that result. Kinds 0 and 2 choose
 * between two texts, and kind 3 and the default show restore-purchases text, with a
 * LoadingIndicator and spacer first while flag is set. Every path except kind 1 returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.presentation.billing.LoadingIndicator;
import com.selvirix.rateglance.phone.presentation.billing.Palette;
import com.selvirix.rateglance.phone.presentation.billing.SpacerUtils;
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PaywallButtonLambda implements Function3 {
    // Selects which of the button contents below is rendered
    public final int kind;
    /**
     * Its use depends on kind: it chooses the string in kinds 0 and 2, shows the indicator in kind
     * 3 and the default, and is passed through to renderStatusCard in kind 1.
     */
    public final boolean flag;

    public PaywallButtonLambda(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                RowScope columnScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass throws if the scope is null before anything is emitted.
                columnScope.getClass();
                // When (intValue & 17) == 16 and the composer is skipping, skipToGroupEnd leaves
                // the earlier output in place, and break goes straight to the Unit return without
                // emitting text.
                if ((intValue & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                // Grant text when flag is set, open-settings text otherwise; only the string
                // resource depends on flag, and every other argument is the same for both.
                TextLabels.text(ComposeResources.stringResource(composer, flag ? R.string.alert_permission_grant_button : R.string.alert_permission_open_settings_button), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                break;
            case 1:
                return CalcWidgetConfigActivityKt.renderStatusCard(flag, obj, (Composer) obj2, (Integer) obj3);
            case 2:
                RowScope columnScope13 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                columnScope13.getClass();
                if ((intValue3 & 17) == 16) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        break;
                    }
                }
                // Trial text when flag is set, buy text otherwise. Each string is fetched under
                // its own group key, so switching flag also switches the group.
                String i25 = ComposerUtils.stringResourceInGroup((ComposerImpl) composer3, flag ? 586679909 : 586681347, flag ? R.string.plan_trial_cta : R.string.plan_buy_cta, (ComposerImpl) composer3, false);
                // labelLarge comes from the Typography supplied through TypographyLocal at this
                // point in composition, and the text is drawn semibold.
                TextStyle shapeSpec = ((Typography) ((ComposerImpl) composer3).consume(TypographyLocal.local)).getLabelLarge();
                TextLabels.text(i25, null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, null, 0L, 0, false, 0, 0, null, shapeSpec, composer3, 196608, 0, 65502);
                break;
            case 3:
                RowScope columnScope11 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope11.getClass();
                if ((intValue2 & 17) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                // Both branches open a replace group with its own key, and the single
                // endReplaceGroup closes whichever was opened. This keeps the group structure
                // balanced whether or not the indicator appears.
                if (flag) {
                    ((ComposerImpl) composer2).startReplaceGroup(940752580);
                    LoadingIndicator.draw(androidx.compose.foundation.layout.d.j(Modifier.Companion, 16.0f), 0L, 2.0f, 0L, 0, (ComposerImpl) composer2, 390, 26);
                    SpacerUtils.spacer((ComposerImpl) composer2, androidx.compose.foundation.layout.d.n(Modifier.Companion, 8.0f));
                } else {
                    ((ComposerImpl) composer2).startReplaceGroup(913676467);
                }
                ((ComposerImpl) composer2).endReplaceGroup();
                TextLabels.text(ComposeResources.stringResource(composer2, R.string.restore_purchases), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                break;
            default:
                RowScope columnScope12 = (RowScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                columnScope12.getClass();
                if ((intValue4 & 17) == 16) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        break;
                    }
                }
                // Same layout as kind 3, but the indicator gets 14.0f instead of 16.0f, and
                // Palette.INDICATOR where kind 3 passes 0L.
                if (flag) {
                    ((ComposerImpl) composer4).startReplaceGroup(-2109257219);
                    LoadingIndicator.draw(androidx.compose.foundation.layout.d.j(Modifier.Companion, 14.0f), Palette.INDICATOR, 2.0f, 0L, 0, (ComposerImpl) composer4, 438, 24);
                    SpacerUtils.spacer((ComposerImpl) composer4, androidx.compose.foundation.layout.d.n(Modifier.Companion, 8.0f));
                } else {
                    ((ComposerImpl) composer4).startReplaceGroup(-2146021545);
                }
                ((ComposerImpl) composer4).endReplaceGroup();
                String z3 = ComposeResources.stringResource(composer4, R.string.restore_purchases);
                // Styled with labelMedium from the same Typography local, where kind 3 passes null
                // for the style.
                TextStyle shapeSpec2 = ((Typography) ((ComposerImpl) composer4).consume(TypographyLocal.local)).getLabelMedium();
                TextLabels.text(z3, null, 0L, 0L, null, 0L, null, 3, 0L, 0, false, 0, 0, null, shapeSpec2, composer4, 0, 0, 65022);
                break;
        }
        return unit;
    }
}
