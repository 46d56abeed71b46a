package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen's preferences group under the name SettingsScreenContent gives it: the
 * language, theme and number format rows (kind 1 of unnamed/SettingsAndAlertContent, whose kind 0,
 * the alert edit form, is not built yet).
 */
public final class PreferencesSection implements Function3<Object, Composer, Integer, Unit> {
    public final Function0 onLanguageClick;
    public final Function0 onThemeClick;
    public final Locale locale;
    public final Function0 onNumberFormatClick;
    public final State languageState;
    public final State themeState;
    public final State thousandsState;
    public final State decimalState;

    public PreferencesSection(Function0 onLanguageClick, Function0 onThemeClick, Locale locale, Function0 onNumberFormatClick, State languageState, State themeState, State thousandsState, State decimalState) {
        this.onLanguageClick = onLanguageClick;
        this.onThemeClick = onThemeClick;
        this.locale = locale;
        this.onNumberFormatClick = onNumberFormatClick;
        this.languageState = languageState;
        this.themeState = themeState;
        this.thousandsState = thousandsState;
        this.decimalState = decimalState;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        SettingsScreens.preferencesRows(this, composer, 0);
        return Unit.INSTANCE;
    }
}
