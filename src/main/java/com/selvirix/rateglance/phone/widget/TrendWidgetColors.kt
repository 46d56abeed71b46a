/*
 * Resolves every trend widget ARGB color once, at construction, from dark mode, a foreground
 * override and a rate color string. Main and sub text follow the override, with AUTO choosing by
 * dark mode. Sub text reuses the same hues at a lower alpha.
 */
package com.selvirix.rateglance.phone.widget

import android.graphics.Color
import androidx.compose.runtime.Stable
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride

@Stable
data class TrendWidgetColors(
    val isDark: Boolean,
    val foregroundOverride: WidgetForegroundOverride,
    val rateColor: String,
) {

    /** Fully transparent ARGB; not derived from the foreground theme. */
    val transparentArgb = Color.TRANSPARENT

    /**
     * The background ignores the override, so a WHITE foreground on a light theme sits on a white
     * background.
     */
    val backgroundArgb =
        if (isDark) {
            0xFF1C1B1F.toInt()
        } else {
            0xFFFFFFFF.toInt()
        }

    val mainTextArgb =
        when (foregroundOverride) {
            WidgetForegroundOverride.WHITE -> Color.WHITE
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO ->
                if (isDark) {
                    0xFFE6E1E5.toInt()
                } else {
                    0xFF1D1B20.toInt()
                }
        }

    val subTextArgb =
        when (foregroundOverride) {
            // Sub text keeps the main hue at alpha 0xB3 for fixed overrides and at 0x99 for AUTO.
            WidgetForegroundOverride.WHITE -> 0xB3FFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xB3000000.toInt()
            WidgetForegroundOverride.AUTO ->
                if (isDark) {
                    0x99E6E1E5.toInt()
                } else {
                    0x991D1B20.toInt()
                }
        }

    val rateTextArgb = resolveTrendRateColor(rateColor, mainTextArgb)

    val accentArgb = resolveTrendAccentArgb(isDark, foregroundOverride)

    /** Semi-transparent range surface color. */
    val rangeSurfaceArgb = if (isDark) 0x24E6E1E5 else 0x101D1B20

    /**
     * The selected range text is black only when the accent is exactly white; for every other
     * accent it is white.
     */
    val selectedRangeTextArgb = if (accentArgb == Color.WHITE) 0xFF000000.toInt() else Color.WHITE
}
