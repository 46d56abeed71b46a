package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;

public final class RememberHolder {
    private RememberHolder() {}

    /** The string [id], read inside a replace group of its own [key]. */
    public static String stringInGroup(Composer composer, int key, int id, Composer sameComposer, boolean unused) {
        return ComposerUtils.stringResourceInGroup(composer, key, id, sameComposer, unused);
    }
}
