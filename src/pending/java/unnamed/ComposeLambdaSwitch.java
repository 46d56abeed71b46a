/*
 * Dispatches one three-argument composable callback on kind. Kinds 0 and 1 forward to the flag and
 * timestamp label renderers and return their results; the other kinds draw small slot contents,
 * mostly one TextButton.text call with a localized string, sometimes with a font family, a color
 * from ColorsLocal or a style from TypographyLocal. Each case from 2 on, except 13, first tests
 * the changed bits and, if the composer is skipping, jumps to the group end and returns Unit
 * without drawing. Kinds 6 and 24 add an icon and spacing before their text, kind 7 draws a
 * loading indicator, and kind 13 hands its row scope to SwitchTile.render.
 */
package unnamed;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.FlagDisplayMode;
import com.selvirix.rateglance.domain.model.TimestampDisplayMode;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;

public final class ComposeLambdaSwitch implements ComposableLambda3 {
    public final int kind;

    public ComposeLambdaSwitch(int i) {
        this.kind = i;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object arg, Object composerArg, Object changed) {
        // Kinds from 2 on return this same Unit.INSTANCE whether their content was drawn or
        // skipped.
        Unit unit = Unit.INSTANCE;
        Arrangement arrangement = Arrangement.INSTANCE;
        // When (changed & 17) == 16 nothing changed, so a skipping composer jumps over the content.
        switch (this.kind) {
            case 0:
                // No skip check runs in this method for kinds 0 and 1; the composer and the
                // unboxed changed value go straight to the renderer, whose return value is passed
                // back instead of Unit.
                return CalcWidgetConfigActivityKt.renderFlagDisplayLabel((FlagDisplayMode) arg, (Composer) composerArg, ((Integer) changed).intValue());
            case 1:
                return CalcWidgetConfigActivityKt.renderTimestampDisplayLabel((TimestampDisplayMode) arg, (Composer) composerArg, ((Integer) changed).intValue());
            case 2:
                ColumnScope columnScope = (ColumnScope) arg;
                Composer composer = (Composer) composerArg;
                // Only bits 0 and 4 are tested: changed 16 gives 16 and may skip, while 17 gives
                // 17 and 0 gives 0, so both draw. When this branch is taken, the cast to
                // ComposerImpl means any other Composer type throws ClassCastException.
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Skipping happens only when the composer reports it; with the bits at 16 but
                    // getSkipping false, the text is still drawn.
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Only the text and composer are given; every other argument is null, 0L, 0 or
                // false. Case 5 draws the same alert_cancel string, so editing one call does not
                // change the other.
                TextButton.text(ComposeResources.stringResource(composer, R.string.alert_cancel), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            case 3:
                ColumnScope columnScope2 = (ColumnScope) arg;
                Composer composer2 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                // Differs from case 2 only in the string resource; the skip check above has to
                // stay before the call so a skipped group emits nothing.
                TextButton.text(ComposeResources.stringResource(composer2, R.string.alert_save), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return unit;
            case 4:
                ColumnScope columnScope3 = (ColumnScope) arg;
                Composer composer3 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return unit;
                    }
                }
                // Uses alert_delete_confirm_button with the default text arguments of case 2;
                // stringResource is called through this composer, so it runs only when the group
                // is not skipped.
                TextButton.text(ComposeResources.stringResource(composer3, R.string.alert_delete_confirm_button), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return unit;
            case 5:
                ColumnScope columnScope4 = (ColumnScope) arg;
                Composer composer4 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return unit;
                    }
                }
                // Duplicate of case 2's alert_cancel button; both calls must be changed together
                // if the two labels are to stay alike.
                TextButton.text(ComposeResources.stringResource(composer4, R.string.alert_cancel), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return unit;
            case 6:
                ColumnScope columnScope5 = (ColumnScope) arg;
                Composer composer5 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return unit;
                    }
                }
                // Three emits in order: Spacer.render with the add icon, Divider.render with an
                // 8.0f value built from arrangement, then the alert_add_cd text; swapping the
                // calls changes the order in which the elements are emitted.
                Spacer.render(ContinuationHelper.addIcon(), null, null, 0L, composer5, 48, 12);
                Divider.render(composer5, androidx.compose.foundation.layout.d.n(arrangement, 8.0f));
                // Unlike the plain text cases, this call sets FontFamily.ACCENT as the fifth
                // argument and passes 196608 and 131038 in place of 0 and 131070.
                TextButton.text(ComposeResources.stringResource(composer5, R.string.alert_add_cd), null, 0L, 0L, FontFamily.ACCENT, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 196608, 0, 131038);
                return unit;
            case 7:
                // Kind 7 is the only case that takes a BoxScope; the cast fails if it is invoked
                // with a column or row scope.
                BoxScope boxScope = (BoxScope) arg;
                Composer composer6 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return unit;
                    }
                }
                // The indicator color is the accent from the AppColors read through
                // consume(ColorsLocal.CURRENT), wrapped by withColor before
                // LoadingIndicator.render receives it with the two NumberFormatting specs.
                LoadingIndicator.render(NumberFormatting.LEADING_SPEC, null, NumberFormatting.TRAILING_SPEC, ActionParametersSerializer.withColor(((AppColors) ((ComposerImpl) composer6).consume(ColorsLocal.CURRENT)).accent, composer6, 510), composer6, 3078, 438);
                return unit;
            case 8:
                ColumnScope columnScope6 = (ColumnScope) arg;
                Composer composer7 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return unit;
                    }
                }
                // Plain contribution_not_now text, built like case 2.
                TextButton.text(ComposeResources.stringResource(composer7, R.string.contribution_not_now), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return unit;
            case 9:
                ColumnScope columnScope7 = (ColumnScope) arg;
                Composer composer8 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                    if (composerImpl8.getSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        return unit;
                    }
                }
                // Sets FontFamily.HEADER and the headerStyle from TypographyLocal; passing a style
                // as the fifteenth argument comes with a last int of 65502 instead of 131070.
                TextButton.text(ComposeResources.stringResource(composer8, R.string.premium_compare_header_full_premium), null, 0L, 0L, FontFamily.HEADER, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) ((ComposerImpl) composer8).consume(TypographyLocal.CURRENT)).headerStyle, composer8, 196608, 0, 65502);
                return unit;
            case 10:
                ColumnScope columnScope8 = (ColumnScope) arg;
                Composer composer9 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return unit;
                    }
                }
                // paywall_view_feature_packs text with the default arguments.
                TextButton.text(ComposeResources.stringResource(composer9, R.string.paywall_view_feature_packs), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                return unit;
            case 11:
                ColumnScope columnScope9 = (ColumnScope) arg;
                Composer composer10 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                    if (composerImpl10.getSkipping()) {
                        composerImpl10.skipToGroupEnd();
                        return unit;
                    }
                }
                // The third argument carries secondaryText from ColorsLocal, and the last int
                // becomes 131066. Case 22 shows the same paywall_continue_with_free text without
                // that color.
                TextButton.text(ComposeResources.stringResource(composer10, R.string.paywall_continue_with_free), null, ((AppColors) ((ComposerImpl) composer10).consume(ColorsLocal.CURRENT)).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131066);
                return unit;
            case 12:
                ColumnScope columnScope10 = (ColumnScope) arg;
                Composer composer11 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl11 = (ComposerImpl) composer11;
                    if (composerImpl11.getSkipping()) {
                        composerImpl11.skipToGroupEnd();
                        return unit;
                    }
                }
                // core_user_title drawn in the highlightText color read from ColorsLocal, with the
                // same argument layout as case 11.
                TextButton.text(ComposeResources.stringResource(composer11, R.string.core_user_title), null, ((AppColors) ((ComposerImpl) composer11).consume(ColorsLocal.CURRENT)).highlightText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131066);
                return unit;
            case 13:
                RowScope rowScope = (RowScope) arg;
                Composer composer12 = (Composer) composerArg;
                int intValue = ((Integer) changed).intValue();
                // No skip check here, so SwitchTile.render is called on every invocation. Only the
                // bits of changed under mask 14 survive before 100663296 is ORed in; e.g. changed
                // 7 becomes 6 | 100663296.
                SwitchTile.render(rowScope, null, 0L, null, 0L, 0L, composer12, (intValue & 14) | 100663296);
                return unit;
            case 14:
                ColumnScope columnScope11 = (ColumnScope) arg;
                Composer composer13 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl12 = (ComposerImpl) composer13;
                    if (composerImpl12.getSkipping()) {
                        composerImpl12.skipToGroupEnd();
                        return unit;
                    }
                }
                // history_rotate_never with default text arguments; case 15 holds the matching
                // history_rotate_ok label.
                TextButton.text(ComposeResources.stringResource(composer13, R.string.history_rotate_never), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                return unit;
            case 15:
                ColumnScope columnScope12 = (ColumnScope) arg;
                Composer composer14 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl13 = (ComposerImpl) composer14;
                    if (composerImpl13.getSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return unit;
                    }
                }
                TextButton.text(ComposeResources.stringResource(composer14, R.string.history_rotate_ok), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return unit;
            case 16:
                ColumnScope columnScope13 = (ColumnScope) arg;
                Composer composer15 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl14 = (ComposerImpl) composer15;
                    if (composerImpl14.getSkipping()) {
                        composerImpl14.skipToGroupEnd();
                        return unit;
                    }
                }
                // Uses the platform android.R.string.ok rather than an app string; case 18 draws
                // the same label.
                TextButton.text(ComposeResources.stringResource(composer15, android.R.string.ok), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                return unit;
            case 17:
                ColumnScope columnScope14 = (ColumnScope) arg;
                Composer composer16 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl15 = (ComposerImpl) composer16;
                    if (composerImpl15.getSkipping()) {
                        composerImpl15.skipToGroupEnd();
                        return unit;
                    }
                }
                // Platform cancel label, repeated by case 26.
                TextButton.text(ComposeResources.stringResource(composer16, android.R.string.cancel), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                return unit;
            case 18:
                ColumnScope columnScope15 = (ColumnScope) arg;
                Composer composer17 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl16 = (ComposerImpl) composer17;
                    if (composerImpl16.getSkipping()) {
                        composerImpl16.skipToGroupEnd();
                        return unit;
                    }
                }
                // Same platform ok label as case 16.
                TextButton.text(ComposeResources.stringResource(composer17, android.R.string.ok), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                return unit;
            case 19:
                ColumnScope columnScope16 = (ColumnScope) arg;
                Composer composer18 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl17 = (ComposerImpl) composer18;
                    if (composerImpl17.getSkipping()) {
                        composerImpl17.skipToGroupEnd();
                        return unit;
                    }
                }
                // about_privacy_policy with default arguments; case 21 shows the same text with a
                // highlight color and caption style.
                TextButton.text(ComposeResources.stringResource(composer18, R.string.about_privacy_policy), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                return unit;
            case 20:
                ColumnScope columnScope17 = (ColumnScope) arg;
                Composer composer19 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl18 = (ComposerImpl) composer19;
                    if (composerImpl18.getSkipping()) {
                        composerImpl18.skipToGroupEnd();
                        return unit;
                    }
                }
                // Combines FontFamily.ACCENT with actionStyle from TypographyLocal, so both the
                // 196608 first int of case 6 and the 65502 last int of case 9 appear here.
                TextButton.text(ComposeResources.stringResource(composer19, R.string.paywall_see_all_plans_packs), null, 0L, 0L, FontFamily.ACCENT, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) ((ComposerImpl) composer19).consume(TypographyLocal.CURRENT)).actionStyle, composer19, 196608, 0, 65502);
                return unit;
            case 21:
                ColumnScope columnScope18 = (ColumnScope) arg;
                Composer composer20 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl19 = (ComposerImpl) composer20;
                    if (composerImpl19.getSkipping()) {
                        composerImpl19.skipToGroupEnd();
                        return unit;
                    }
                }
                // Passes both a color and a style but no font family, so the first int stays 0 and
                // the last int is 65530.
                TextButton.text(ComposeResources.stringResource(composer20, R.string.about_privacy_policy), null, ((AppColors) ((ComposerImpl) composer20).consume(ColorsLocal.CURRENT)).highlightText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) ((ComposerImpl) composer20).consume(TypographyLocal.CURRENT)).captionStyle, composer20, 0, 0, 65530);
                return unit;
            case 22:
                ColumnScope columnScope19 = (ColumnScope) arg;
                Composer composer21 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl20 = (ComposerImpl) composer21;
                    if (composerImpl20.getSkipping()) {
                        composerImpl20.skipToGroupEnd();
                        return unit;
                    }
                }
                // Same paywall_continue_with_free text as case 11 but in the default color.
                TextButton.text(ComposeResources.stringResource(composer21, R.string.paywall_continue_with_free), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                return unit;
            case 23:
                ColumnScope columnScope20 = (ColumnScope) arg;
                Composer composer22 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl21 = (ComposerImpl) composer22;
                    if (composerImpl21.getSkipping()) {
                        composerImpl21.skipToGroupEnd();
                        return unit;
                    }
                }
                // update_now label with default arguments.
                TextButton.text(ComposeResources.stringResource(composer22, R.string.update_now), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                return unit;
            case 24:
                ColumnScope columnScope21 = (ColumnScope) arg;
                Composer composer23 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl22 = (ComposerImpl) composer23;
                    if (composerImpl22.getSkipping()) {
                        composerImpl22.skipToGroupEnd();
                        return unit;
                    }
                }
                // Like case 6, but the Spacer receives a 20.0f value built from arrangement as its
                // third argument and 432 and 8 where case 6 passes 48 and 12; the text that
                // follows uses no accent font.
                Spacer.render(ContinuationHelper.addIcon(), null, androidx.compose.foundation.layout.d.j(arrangement, 20.0f), 0L, composer23, 432, 8);
                Divider.render(composer23, androidx.compose.foundation.layout.d.n(arrangement, 8.0f));
                TextButton.text(ComposeResources.stringResource(composer23, R.string.add_pair), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                return unit;
            case 25:
                ColumnScope columnScope22 = (ColumnScope) arg;
                Composer composer24 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl23 = (ComposerImpl) composer24;
                    if (composerImpl23.getSkipping()) {
                        composerImpl23.skipToGroupEnd();
                        return unit;
                    }
                }
                // share_preview_action with default arguments.
                TextButton.text(ComposeResources.stringResource(composer24, R.string.share_preview_action), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                return unit;
            case 26:
                ColumnScope columnScope23 = (ColumnScope) arg;
                Composer composer25 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl24 = (ComposerImpl) composer25;
                    if (composerImpl24.getSkipping()) {
                        composerImpl24.skipToGroupEnd();
                        return unit;
                    }
                }
                // Platform cancel label, same as case 17.
                TextButton.text(ComposeResources.stringResource(composer25, android.R.string.cancel), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                return unit;
            case 27:
                ColumnScope columnScope24 = (ColumnScope) arg;
                Composer composer26 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl25 = (ComposerImpl) composer26;
                    if (composerImpl25.getSkipping()) {
                        composerImpl25.skipToGroupEnd();
                        return unit;
                    }
                }
                // The only case that passes a ButtonDefaults instance, created with 3, as the
                // eighth argument, alongside FontFamily.ACCENT and a last int of 130526.
                TextButton.text(ComposeResources.stringResource(composer26, R.string.onboarding_free_explore_cta), null, 0L, 0L, FontFamily.ACCENT, 0L, null, new ButtonDefaults(3), 0L, 0, false, 0, 0, null, null, composer26, 196608, 0, 130526);
                return unit;
            case 28:
                ColumnScope columnScope25 = (ColumnScope) arg;
                Composer composer27 = (Composer) composerArg;
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl26 = (ComposerImpl) composer27;
                    if (composerImpl26.getSkipping()) {
                        composerImpl26.skipToGroupEnd();
                        return unit;
                    }
                }
                // done label with default arguments.
                TextButton.text(ComposeResources.stringResource(composer27, R.string.done), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 0, 0, 131070);
                return unit;
            default:
                ColumnScope columnScope26 = (ColumnScope) arg;
                Composer composer28 = (Composer) composerArg;
                // Any kind not listed above, including negative values, ends here and draws
                // nothing; the skip check still runs, and Unit is returned either way.
                if ((((Integer) changed).intValue() & 17) == 16) {
                    ComposerImpl composerImpl27 = (ComposerImpl) composer28;
                    if (composerImpl27.getSkipping()) {
                        composerImpl27.skipToGroupEnd();
                    }
                }
                return unit;
        }
    }
}
