package com.selvirix.rateglance.phone.presentation.settings;

/** The settings screen's design-token set; the screen reads none of its values. */
public final class TokenSet {
}
