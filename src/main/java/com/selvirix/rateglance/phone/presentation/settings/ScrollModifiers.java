package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** ScrollKt as the settings screen calls it. */
public final class ScrollModifiers {
    private ScrollModifiers() {}

    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** rememberScrollState(initial); the last argument is the callers' defaults mask. */
    public static ScrollState rememberScrollState(int initial, Composer composer, int mask) {
        return ScrollKt.rememberScrollState(initial, composer, 0, 0);
    }
}
