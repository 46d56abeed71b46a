/*
 * Exposes Compose's start horizontal alignment as a static constant for Java callers.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.ui.Alignment;

public final class JobKey {
    private JobKey() {}

    /** Alignment.Start. */
    public static final Alignment.Horizontal START_ALIGNMENT = Alignment.Companion.getStart();
}
