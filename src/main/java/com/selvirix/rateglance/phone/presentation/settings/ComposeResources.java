/*
 * Wraps Compose string lookups, the theme row's rounded palette icon and changed-flag adjustment
 * as static calls that take the composer.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.PaletteKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeResources {
    private ComposeResources() {}

    public static String stringResource(Composer composer, int id) {
        // The 0 passed as changed flags tells the lookup nothing about whether id changed.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String formattedStringResource(int id, Object[] args, Composer composer) {
        // args fill the resource's format placeholders in order.
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The theme row's icon. */
    public static ImageVector themeIcon() {
        return PaletteKt.getPalette(Icons.Rounded.INSTANCE);
    }

    /** The changed flags a restart lambda hands on: the force bit kept, as RecomposeScopeImplKt.updateChangedFlags. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
