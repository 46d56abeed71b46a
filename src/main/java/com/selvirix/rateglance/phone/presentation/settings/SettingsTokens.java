/*
 * Holds one shared, empty TokenSet as the settings screen's default tokens.
 */
package com.selvirix.rateglance.phone.presentation.settings;

public final class SettingsTokens {
    private SettingsTokens() {}

    public static final TokenSet DEFAULTS = new TokenSet();
}
