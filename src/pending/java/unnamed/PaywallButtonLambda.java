package unnamed;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;

/**
 * The behavior is chosen by kind: 0 is the permission button, 1 delegates to renderStatusCard, 2
 * is the plan call to action, and 3 or any other value is restore purchases. Within each kind,
 * flag picks the variant.
 */
public final class PaywallButtonLambda implements ComposableLambda3 {
    // Selects which of the button contents below is rendered
    public final int kind;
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
                ButtonContentScope columnScope = (ButtonContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                columnScope.getClass();
                // When the low bits of intValue equal 16 and C() returns true, R() runs and
                // nothing is rendered, but unit is still returned. The same guard opens every
                // other button branch.
                if ((intValue & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        break;
                    }
                }
                // flag true shows the grant label. False shows the open-settings label.
                TextButton.render(ComposeResources.string(composer, flag ? R.string.alert_permission_grant_button : R.string.alert_permission_open_settings_button), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                break;
            case 1:
                // This is the only kind that returns the callee's result instead of unit.
                return CalcWidgetConfigActivityKt.renderStatusCard(flag, (LayoutScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                ButtonContentScope columnScope13 = (ButtonContentScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                columnScope13.getClass();
                if ((intValue3 & 17) == 16) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.C()) {
                        composerImpl3.R();
                        break;
                    }
                }
                // flag picks both the key passed in and the label: trial when true, buy when
                // false.
                String i25 = ComposerUtils.groupedString((ComposerImpl) composer3, flag ? 586679909 : 586681347, flag ? R.string.plan_trial_cta : R.string.plan_buy_cta, (ComposerImpl) composer3, false);
                ShapeSpec shapeSpec = ((TypographyHolder) ((ComposerImpl) composer3).l(TypographyLocal.LOCAL)).primaryStyle;
                // Strong weight with the primary style read from the typography local.
                TextButton.render(i25, null, 0L, 0L, TextWeights.STRONG, 0L, null, null, 0L, 0, false, 0, 0, null, shapeSpec, composer3, 196608, 0, 65502);
                break;
            case 3:
                ButtonContentScope columnScope11 = (ButtonContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope11.getClass();
                if ((intValue2 & 17) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.C()) {
                        composerImpl2.R();
                        break;
                    }
                }
                // The indicator and spacer are added ahead of the label only while flag is set.
                // Both branches then reach the same q(false) call and the same text.
                if (flag) {
                    ((ComposerImpl) composer2).Y(940752580);
                    LoadingIndicator.draw(androidx.compose.foundation.layout.d.j(ModifierRoot.INSTANCE, 16.0f), 0L, 2.0f, 0L, 0, (ComposerImpl) composer2, 390, 26);
                    SpacerUtils.spacer((ComposerImpl) composer2, androidx.compose.foundation.layout.d.n(ModifierRoot.INSTANCE, 8.0f));
                } else {
                    ((ComposerImpl) composer2).Y(913676467);
                }
                ((ComposerImpl) composer2).q(false);
                TextButton.render(ComposeResources.string(composer2, R.string.restore_purchases), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                break;
            // Every kind other than 0 to 3 lands here. It matches case 3 except for a 14.0f
            // indicator in Palette.INDICATOR, the secondary style and TextAlignValue(3).
            default:
                ButtonContentScope columnScope12 = (ButtonContentScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                columnScope12.getClass();
                if ((intValue4 & 17) == 16) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.C()) {
                        composerImpl4.R();
                        break;
                    }
                }
                if (flag) {
                    ((ComposerImpl) composer4).Y(-2109257219);
                    LoadingIndicator.draw(androidx.compose.foundation.layout.d.j(ModifierRoot.INSTANCE, 14.0f), Palette.INDICATOR, 2.0f, 0L, 0, (ComposerImpl) composer4, 438, 24);
                    SpacerUtils.spacer((ComposerImpl) composer4, androidx.compose.foundation.layout.d.n(ModifierRoot.INSTANCE, 8.0f));
                } else {
                    ((ComposerImpl) composer4).Y(-2146021545);
                }
                ((ComposerImpl) composer4).q(false);
                String z3 = ComposeResources.string(composer4, R.string.restore_purchases);
                ShapeSpec shapeSpec2 = ((TypographyHolder) ((ComposerImpl) composer4).l(TypographyLocal.LOCAL)).secondaryStyle;
                TextButton.render(z3, null, 0L, 0L, null, 0L, null, new TextAlignValue(3), 0L, 0, false, 0, 0, null, shapeSpec2, composer4, 0, 0, 65022);
                break;
        }
        return unit;
    }
}
