/*
 * Holds two Compose helpers for the settings screens: the top vertical arrangement as a static
 * constant, and a lookup of the composition's current locale.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Locale;

public final class DelayHelper {
    private DelayHelper() {}

    /** Arrangement.Top. */
    public static final Arrangement.Vertical DEFAULT_ARRANGEMENT = Arrangement.INSTANCE.getTop();

    /** The first locale of the composition's configuration. */
    public static Locale currentLocale(Composer composer) {
        // Consuming the configuration local ties the result to this composition, so callers
        // recompose when the configuration changes. Index 0 is the highest-priority locale.
        Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        return configuration.getLocales().get(0);
    }
}
