/*
 * Content lambda for a glass alert dialog, called with a scope holder, a boolean, a Composer and a
 * changed mask. It derives three flags from stage, trialDays and the option count, and keeps three
 * action lambdas in remembered slots. All of these go to GlassAlertDialog, followed by a
 * horizontal line. The remembered slots are read in a fixed order, so the three remember blocks
 * must stay in this sequence.
 */
package unnamed;

public final class PremiumBannerContent implements ComposableLambda4 {
    public final DialogColors colorScheme;
    public final int stage;
    public final OptionList upgradeState;
    public final SubscriptionState subscriptionState;
    public final MutableState trialDays;
    public final MutableState onUpgrade;
    public final ViewModelState onDismiss;

    public PremiumBannerContent(DialogColors colorScheme, int stage, OptionList upgradeState, SubscriptionState subscriptionState, MutableState trialDays, MutableState onUpgrade, ViewModelState onDismiss) {
        this.colorScheme = colorScheme;
        this.stage = stage;
        this.upgradeState = upgradeState;
        this.subscriptionState = subscriptionState;
        this.trialDays = trialDays;
        this.onUpgrade = onUpgrade;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object obj, Object p3, Object p4) {
        ScopeHolder $this$GlassAlertDialog = (ScopeHolder) p1;
        boolean it = (Boolean) obj;
        Composer $composer = (Composer) p3;
        int $changed = ((Number) p4).intValue();
        // When bits 2 and 4 are clear, the scope's bits are set to 4 if composerImpl.g returns
        // true for it, else 2; bits 16 and 32 work the same way for the boolean. The body can be
        // skipped only when (i & 147) == 146. For example, $changed = 128 with both checks false
        // gives 128 | 2 | 16 = 146.
        int i = ($changed & 6) == 0 ? (((ComposerImpl) $composer).g($this$GlassAlertDialog) ? 4 : 2) | $changed : $changed;
        if (($changed & 48) == 0) {
            i |= ((ComposerImpl) $composer).h(it) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if ((i & 147) != 146 || !composerImpl.C()) {
            // isFirstStage is true only for stage 0, and showScrollHint needs more than two
            // options.
            boolean isFirstStage = this.stage == 0;
            boolean showDaysLeft = Divider.readBoolean(this.trialDays);
            boolean showScrollHint = this.upgradeState.size() > 2;
            ComposerImpl composerImpl2 = (ComposerImpl) $composer;
            // Each action is rebuilt only when one of its keys changed or its slot is still empty.
            // The keys don't cover every captured value: this first action also captures
            // upgradeState and trialDays, so a change to those alone keeps the old action.
            boolean changed = composerImpl2.i(this.subscriptionState) | composerImpl2.g(this.colorScheme);
            Object rememberedValue = composerImpl2.M();
            if (changed || rememberedValue == EmptyMarker.EMPTY) {
                Object value$iv = new BannerAction(this.subscriptionState, this.upgradeState, this.colorScheme, this.trialDays);
                composerImpl2.i0(value$iv);
                rememberedValue = value$iv;
            }
            Function0 onUpgradeAction = (Function0) rememberedValue;
            boolean changed2 = composerImpl2.g(this.colorScheme);
            Object rememberedValue2 = composerImpl2.M();
            if (changed2 || rememberedValue2 == EmptyMarker.EMPTY) {
                // The second action is keyed on colorScheme alone, although it also captures
                // trialDays, onUpgrade and onDismiss.
                Object value$iv2 = new BannerAction(this.colorScheme, this.trialDays, this.onUpgrade, this.onDismiss);
                composerImpl2.i0(value$iv2);
                rememberedValue2 = value$iv2;
            }
            Function0 onDismissAction = (Function0) rememberedValue2;
            boolean changed3 = composerImpl2.e(this.stage) | composerImpl2.i(this.subscriptionState);
            Object rememberedValue3 = composerImpl2.M();
            if (changed3 || rememberedValue3 == EmptyMarker.EMPTY) {
                // The third action, keyed on stage and subscriptionState, is passed as the
                // dialog's last callback.
                Object value$iv3 = new StageAction(this.upgradeState, this.stage, this.subscriptionState);
                composerImpl2.i0(value$iv3);
                rememberedValue3 = value$iv3;
            }
            int $dirty = i;
            DialogColors colorScheme = this.colorScheme;
            ComposableLambda composable$iv = AlertComposables.rememberLambda(1750719355, new ScopedContent($this$GlassAlertDialog, 0), composerImpl2);
            // Shifting left by 9 moves the boolean's bits 16 and 32 to 8192 and 16384, inside the
            // 57344 mask used below. For example, $dirty = 32 gives 16384. 100663296 is then ORed
            // in as a fixed part of the mask.
            int $dirty2 = $dirty << 9;
            Divider.GlassAlertDialog(colorScheme, isFirstStage, showDaysLeft, showScrollHint, it, onUpgradeAction, onDismissAction, (Function0) rememberedValue3, composable$iv, composerImpl2, (57344 & $dirty2) | 100663296);
            // The horizontal line is emitted with default arguments right after the dialog.
            DividerLines.HorizontalLine(null, 0.0f, 0L, composerImpl2, 0, 7);
        } else {
            composerImpl.R();
        }
        return Unit.a;
    }
}
