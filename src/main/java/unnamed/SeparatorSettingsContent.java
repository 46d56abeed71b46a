/*
 * Compose content for choosing number separators, packed into one Function3 whose variant field
 * selects what invoke emits. Any variant other than 0, 1 or 2 wraps the page in a padded container
 * and emits variant 0 inside it. Variant 0 lays out a preview, then a labelled list of
 * thousands-separator options (variant 1) and one of decimal-separator options (variant 2). Each
 * option row shows a preview of the resolved format and remembers a click action built from the
 * resolved pair and both MutableState fields. Nested instances receive copies of the same
 * separators, locale and states.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.R8Layout;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import com.selvirix.rateglance.phone.presentation.settings.AlertComposables;
import com.selvirix.rateglance.phone.presentation.settings.AppUtils;
import com.selvirix.rateglance.phone.presentation.settings.BillingComposeUtils;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import com.selvirix.rateglance.phone.presentation.settings.Divider;
import com.selvirix.rateglance.phone.presentation.settings.SeparatorPreview;
import com.selvirix.rateglance.phone.presentation.settings.SettingsLocals;
import com.selvirix.rateglance.phone.presentation.settings.SpacerComposables;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SeparatorSettingsContent implements Function3 {
    /**
     * 0 is the page layout, 1 the thousands option list and 2 the decimal option list; any other
     * value is the padded outer page.
     */
    public final int variant;
    public final DecimalSeparator decimalSeparator;
    public final Locale locale;
    public final ThousandsSeparator thousandsSeparator;
    public final MutableState onSelect;
    public final MutableState onConfirm;

    /**
     * Creates the thousands option list (variant 1). Here decimalSeparator is the current choice
     * that gets paired with each candidate.
     */
    public SeparatorSettingsContent(DecimalSeparator decimalSeparator, Locale locale, ThousandsSeparator thousandsSeparator, MutableState onSelect, MutableState onConfirm) {
        this.variant = 1;
        this.decimalSeparator = decimalSeparator;
        this.locale = locale;
        this.thousandsSeparator = thousandsSeparator;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
    }

    /**
     * General form that takes the variant explicitly; the outer page uses it to create variant 0.
     */
    public SeparatorSettingsContent(ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, Locale locale, MutableState onSelect, MutableState onConfirm, int variant) {
        this.variant = variant;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.locale = locale;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
    }

    /**
     * Creates the decimal option list (variant 2). Here thousandsSeparator is the current choice
     * that gets paired with each candidate.
     */
    public SeparatorSettingsContent(ThousandsSeparator thousandsSeparator, Locale locale, DecimalSeparator decimalSeparator, MutableState onSelect, MutableState onConfirm) {
        this.variant = 2;
        this.thousandsSeparator = thousandsSeparator;
        this.locale = locale;
        this.decimalSeparator = decimalSeparator;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
    }

    /**
     * The arguments are the scope (ColumnScope, or PaddingValues for the outer page), the Composer
     * and the changed flags. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        // The composer returns this sentinel for a remembered slot that was never written. The
        // rows use it to detect the first composition of each click action.
        Object emptyMarkerType = Composer.Companion.getEmpty();
        MutableState onConfirm = this.onConfirm;
        MutableState onSelect = this.onSelect;
        DecimalSeparator decimalSeparator = this.decimalSeparator;
        Locale locale = this.locale;
        ThousandsSeparator thousandsSeparator = this.thousandsSeparator;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                int intValue = ((Integer) obj3).intValue();
                ColumnScope boxScope = (ColumnScope) obj;
                boxScope.getClass();
                // Skips only when the flags masked by 17 equal 16 and the composer allows
                // skipping. For example, flags of 16 while skipping reuse the earlier output, but
                // flags of 17 always run the body.
                if ((intValue & 17) != 16 || !((ComposerImpl) ((Composer) obj2)).getSkipping()) {
                    // The preview section comes first, padded by 20 on every side, and shows the
                    // current pair above both option lists.
                    SpacerComposables.Section(null, R8Layout.paddingValues(20.0f, 20.0f, 20.0f, 20.0f), AlertComposables.rememberLambda(-1953159598, new SeparatorPreview(thousandsSeparator, decimalSeparator, locale, 5), (Composer) obj2), (Composer) obj2, 432, 1);
                    CompositionLocal localKey = SettingsLocals.KEY;
                    Modifier.Companion arrangement = Modifier.Companion;
                    // Thousands block: a label, a divider, then the option list, which is created
                    // through the constructor that sets variant 1.
                    SpacerComposables.Label(ComposerUtils.stringResource(arrangement, 20.0f, (Composer) obj2, R.string.pref_thousands_separator, (Composer) obj2), androidx.compose.foundation.layout.c.l(arrangement, 4.0f, 0.0f, 2), (Composer) obj2, 48);
                    Divider.render((Composer) obj2, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
                    // The nested instance gets the same current choices and states, so its rows
                    // can mark the stored thousands separator as selected.
                    SpacerComposables.Section(BillingComposeUtils.clearAndSetSemantics(arrangement), null, AlertComposables.rememberLambda(986351035, new SeparatorSettingsContent(decimalSeparator, locale, thousandsSeparator, onSelect, onConfirm), (Composer) obj2), (Composer) obj2, 390, 2);
                    SpacerComposables.Label(ComposerUtils.stringResource(arrangement, 20.0f, (Composer) obj2, R.string.pref_decimal_separator, (Composer) obj2), androidx.compose.foundation.layout.c.l(arrangement, 4.0f, 0.0f, 2), (Composer) obj2, 48);
                    Divider.render((Composer) obj2, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
                    // The decimal block mirrors the thousands block, using the constructor that
                    // sets variant 2.
                    SpacerComposables.Section(BillingComposeUtils.clearAndSetSemantics(arrangement), null, AlertComposables.rememberLambda(-1631592934, new SeparatorSettingsContent(thousandsSeparator, locale, decimalSeparator, onSelect, onConfirm), (Composer) obj2), (Composer) obj2, 390, 2);
                    break;
                } else {
                    ((ComposerImpl) ((Composer) obj2)).skipToGroupEnd();
                    return unit;
                }
            // Variant 1 emits one row for each ThousandsSeparator entry, in enum order.
            case 1:
                int intValue2 = ((Integer) obj3).intValue();
                ColumnScope boxScope2 = (ColumnScope) obj;
                boxScope2.getClass();
                if ((intValue2 & 17) != 16 || !((ComposerImpl) ((Composer) obj2)).getSkipping()) {
                    // index counts rows so that a spacer goes between rows but not above the first
                    // one; three entries would give two spacers.
                    int index = 0;
                    for (Object obj4 : ThousandsSeparator.getEntries()) {
                        int nextIndex = index + 1;
                        // index can go negative only after int overflow, and that case is reported
                        // instead of wrapping silently.
                        if (index >= 0) {
                            ThousandsSeparator thousandsSeparator2 = (ThousandsSeparator) obj4;
                            // The spacer path and the no-spacer path sit in replace groups with
                            // different keys, so the composer can tell the first row's structure
                            // from the other rows'.
                            if (index > 0) {
                                ((ComposerImpl) ((Composer) obj2)).startReplaceGroup(-678594837);
                                SpacerComposables.Spacer(null, 16.0f, (ComposerImpl) ((Composer) obj2), 48, 1);
                                ((ComposerImpl) ((Composer) obj2)).endReplaceGroup();
                            } else {
                                ((ComposerImpl) ((Composer) obj2)).startReplaceGroup(429416672);
                                ((ComposerImpl) ((Composer) obj2)).endReplaceGroup();
                            }
                            // Pairs the candidate with the current decimal choice under the
                            // locale. The first element of the pair is a ThousandsSeparator and
                            // the second a DecimalSeparator, and the pair feeds both the preview
                            // and the click action.
                            Pair resolveSeparatorsForDecimal = PolicyFormatHelper.resolveSeparatorsForDecimal(decimalSeparator, thousandsSeparator2, locale);
                            ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj2);
                            String stringResource;
                            // Each enum value maps to its own string resource inside a group with
                            // its own key. A value that has no branch fails through noWhenBranch
                            // instead of showing an empty label.
                            switch (thousandsSeparator2) {
                                case AUTO:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638772534, R.string.separator_auto, composerImpl, false);
                                    break;
                                case NONE:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638774934, R.string.separator_none, composerImpl, false);
                                    break;
                                case SPACE:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638777367, R.string.separator_space, composerImpl, false);
                                    break;
                                case COMMA:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638779831, R.string.separator_comma, composerImpl, false);
                                    break;
                                case DOT:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638782229, R.string.separator_dot, composerImpl, false);
                                    break;
                                case APOSTROPHE:
                                    stringResource = ComposerUtils.stringResourceInGroup(composerImpl, 638784796, R.string.separator_apostrophe, composerImpl, false);
                                    break;
                                default:
                                    throw ComposerUtils.noWhenBranch(composerImpl, 638771530, false);
                            }
                            ThousandsSeparator resolvedThousands = (ThousandsSeparator) resolveSeparatorsForDecimal.getFirst();
                            String preview = PolicyFormatHelper.previewFormat((DecimalSeparator) resolveSeparatorsForDecimal.getSecond(), resolvedThousands, locale);
                            // Selection compares the stored choice with the raw candidate, not
                            // with the resolved pair, so the highlighted row is the one the user
                            // stored.
                            boolean selected = thousandsSeparator == thousandsSeparator2;
                            // The bitwise | makes all three changed calls run every time. The
                            // composer records each compared value, so short-circuiting would skip
                            // a recording and misalign later comparisons.
                            boolean changed = composerImpl.changed(onSelect) | composerImpl.changed(resolveSeparatorsForDecimal) | composerImpl.changed(onConfirm);
                            Object onClick = composerImpl.rememberedValue();
                            // The action is rebuilt when any input changed or on first
                            // composition, when the slot still holds the empty sentinel. Otherwise
                            // the stored action is reused across recompositions.
                            if (changed || onClick == emptyMarkerType) {
                                onClick = new SeparatorSyncAction(resolveSeparatorsForDecimal, onSelect, onConfirm, 1);
                                composerImpl.updateRememberedValue(onClick);
                            }
                            // Each row gets its label, selected state, click action and resolved
                            // preview string.
                            AppUtils.settingRow(stringResource, selected, (Function0) onClick, preview, null, null, 0L, composerImpl, 0, 112);
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    break;
                } else {
                    ((ComposerImpl) ((Composer) obj2)).skipToGroupEnd();
                    return unit;
                }
            // Variant 2 mirrors variant 1 over the DecimalSeparator entries, with its own group
            // keys so that the two lists never share group identities.
            case 2:
                int intValue3 = ((Integer) obj3).intValue();
                ColumnScope boxScope3 = (ColumnScope) obj;
                boxScope3.getClass();
                if ((intValue3 & 17) != 16 || !((ComposerImpl) ((Composer) obj2)).getSkipping()) {
                    int index = 0;
                    for (Object obj5 : DecimalSeparator.getEntries()) {
                        int nextIndex = index + 1;
                        if (index >= 0) {
                            DecimalSeparator decimalSeparator2 = (DecimalSeparator) obj5;
                            if (index > 0) {
                                ((ComposerImpl) ((Composer) obj2)).startReplaceGroup(-920598650);
                                SpacerComposables.Spacer(null, 16.0f, (ComposerImpl) ((Composer) obj2), 48, 1);
                                ((ComposerImpl) ((Composer) obj2)).endReplaceGroup();
                            } else {
                                ((ComposerImpl) ((Composer) obj2)).startReplaceGroup(1515940485);
                                ((ComposerImpl) ((Composer) obj2)).endReplaceGroup();
                            }
                            // Here the candidate is a decimal separator, paired with the current
                            // thousands choice under the locale.
                            Pair resolveSeparatorsForGrouping = PolicyFormatHelper.resolveSeparatorsForGrouping(decimalSeparator2, thousandsSeparator, locale);
                            ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj2);
                            String stringResource2;
                            // Only AUTO, DOT and COMMA have labels here; any other value fails
                            // through noWhenBranch.
                            switch (decimalSeparator2) {
                                case AUTO:
                                    stringResource2 = ComposerUtils.stringResourceInGroup(composerImpl, 1048216250, R.string.separator_auto, composerImpl, false);
                                    break;
                                case DOT:
                                    stringResource2 = ComposerUtils.stringResourceInGroup(composerImpl, 1048218553, R.string.separator_dot, composerImpl, false);
                                    break;
                                case COMMA:
                                    stringResource2 = ComposerUtils.stringResourceInGroup(composerImpl, 1048220891, R.string.separator_comma, composerImpl, false);
                                    break;
                                default:
                                    throw ComposerUtils.noWhenBranch(composerImpl, 1048215065, false);
                            }
                            ThousandsSeparator resolvedThousands = (ThousandsSeparator) resolveSeparatorsForGrouping.getFirst();
                            String preview = PolicyFormatHelper.previewFormat((DecimalSeparator) resolveSeparatorsForGrouping.getSecond(), resolvedThousands, locale);
                            // As in variant 1, selection follows the stored decimal choice rather
                            // than the resolved pair.
                            boolean selected = decimalSeparator == decimalSeparator2;
                            boolean changed = composerImpl.changed(onSelect) | composerImpl.changed(resolveSeparatorsForGrouping) | composerImpl.changed(onConfirm);
                            Object onClick = composerImpl.rememberedValue();
                            if (changed || onClick == emptyMarkerType) {
                                onClick = new SeparatorSyncAction(resolveSeparatorsForGrouping, onSelect, onConfirm, 0);
                                composerImpl.updateRememberedValue(onClick);
                            }
                            AppUtils.settingRow(stringResource2, selected, (Function0) onClick, preview, null, null, 0L, composerImpl, 0, 112);
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    break;
                } else {
                    ((ComposerImpl) ((Composer) obj2)).skipToGroupEnd();
                    return unit;
                }
            // Outer page: receives PaddingValues and hosts variant 0 inside a padded container.
            default:
                int intValue4 = ((Integer) obj3).intValue();
                PaddingValues layoutScope = (PaddingValues) obj;
                layoutScope.getClass();
                // When the caller left the padding bits unset, the composer is asked whether the
                // padding changed, which sets 4 if it did and 2 if not.
                if ((intValue4 & 6) == 0) {
                    intValue4 |= ((ComposerImpl) ((Composer) obj2)).changed(layoutScope) ? 4 : 2;
                }
                // Example: incoming flags of 16 with unchanged padding become 18, and 18 masked by
                // 19 is 18, so a skipping composer skips. Changed padding gives 20, which masks to
                // 16, so the body runs.
                if ((intValue4 & 19) != 18 || !((ComposerImpl) ((Composer) obj2)).getSkipping()) {
                    // Only the padding bits (mask 14) are forwarded to the container, together
                    // with the fixed 48.
                    AppUtils.paddedContainer(layoutScope, AlertComposables.rememberLambda(854130571, new SeparatorSettingsContent(this.thousandsSeparator, this.decimalSeparator, this.locale, this.onSelect, this.onConfirm, 0), (Composer) obj2), (Composer) obj2, (intValue4 & 14) | 48);
                    break;
                } else {
                    ((ComposerImpl) ((Composer) obj2)).skipToGroupEnd();
                    return unit;
                }
        }
        // Reached after any branch emits; skipped branches return Unit early.
        return unit;
    }
}
