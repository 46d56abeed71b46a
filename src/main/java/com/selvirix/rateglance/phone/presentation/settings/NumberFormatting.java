/*
 * Lets Java code resolve a modifier chain, composed modifiers included, into its concrete form by
 * handing the current composer to Compose's materializeModifier.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class NumberFormatting {
    private NumberFormatting() {}

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
