/*
 * A composable lambda body that draws the number format preview. The separators and locale are
 * fixed when the instance is built, so a new choice needs a new instance. Each run formats a
 * sample through PolicyFormatHelper.previewFormat and passes the string to
 * SettingsScreens.previewText.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import unnamed.PolicyFormatHelper;

/**
 * The number format screen's preview card body (kind 5 of a merged lambda group no file holds): a
 * sample amount written with the chosen separators.
 */
public final class SeparatorPreview implements Function3<Object, Composer, Integer, Unit> {
    public final ThousandsSeparator thousandsSeparator;
    public final DecimalSeparator decimalSeparator;
    public final Locale locale;
    public final int kind;

    public SeparatorPreview(ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, Locale locale, int kind) {
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.locale = locale;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // Skips only when bit 16 is set and bit 1 is clear in changed and the composer allows
        // skipping. For example, changed 16 can skip, while 17 or 0 always draws.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // previewFormat takes the decimal separator before the thousands separator, which is the
        // reverse of the field order.
        SettingsScreens.previewText(PolicyFormatHelper.previewFormat(decimalSeparator, thousandsSeparator, locale), composer, 0);
        return Unit.INSTANCE;
    }
}
