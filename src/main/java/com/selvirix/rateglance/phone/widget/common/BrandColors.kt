/*
 * Picks ARGB color ints for the brand accent and the title text, returning the dark-theme value
 * when isDark is true and the light-theme value otherwise.
 */
package com.selvirix.rateglance.phone.widget.common

internal object BrandColors {
    fun resolveBrandAccent(isDark: Boolean): Int {
        return if (isDark) DARK_BLUE_ARGB else LIGHT_BLUE_ARGB
    }

    fun resolveBrandTitle(isDark: Boolean): Int {
        return if (isDark) DARK_TITLE_ARGB else LIGHT_TITLE_ARGB
    }

    private const val LIGHT_BLUE_ARGB: Int = 0xFF1565C0.toInt()
    private const val DARK_BLUE_ARGB: Int = 0xFF90CAF9.toInt()

    /**
     * Title colors carry a partial alpha byte, so titles draw semi-transparent.
     */
    private const val LIGHT_TITLE_ARGB: Int = 0x991D1B20.toInt()
    private const val DARK_TITLE_ARGB: Int = 0x99E6E1E5.toInt()
}
