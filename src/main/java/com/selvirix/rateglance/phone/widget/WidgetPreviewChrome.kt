package com.selvirix.rateglance.phone.widget

import android.app.WallpaperManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Backdrop colour used when the wallpaper colours are unavailable, and corner radius used when
// the system dimension is not a finite, non-negative value.
private const val WIDGET_CONFIG_FALLBACK_BACKDROP_ARGB: Int = 0xFF546E7A.toInt()
private const val WIDGET_PREVIEW_FALLBACK_RADIUS_DP: Float = 16f

const val WIDGET_PREVIEW_HOST_EXTRA_HEIGHT_DP: Int = 24

/**
 * Sets up the backdrop of the widget configuration window.
 *
 * - API 34+: the window background is transparent and the wallpaper is shown behind it.
 * - API 27-33: the background is the wallpaper's primary colour.
 * - Otherwise, or when the wallpaper colour cannot be read, a fixed fallback colour is used.
 */
fun Window.prepareWidgetConfigBackdrop() {
    // On API 34+ the wallpaper itself shows through the transparent window, so no colour lookup is
    // needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes = attributes.apply {
            flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
        }
        return
    }
    val primaryArgb = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        // Reading wallpaper colours may throw or yield null; either way the fixed fallback colour
        // is used.
        runCatching {
            WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM)
                ?.primaryColor
                ?.toArgb()
        }.getOrNull()
    } else {
        null
    }
    @Suppress("DEPRECATION")
    setBackgroundDrawable(ColorDrawable(primaryArgb ?: WIDGET_CONFIG_FALLBACK_BACKDROP_ARGB))
}

/**
 * Corner radius for clipping the widget preview. On API 31+ it is the system app widget
 * background radius converted to dp and scaled by [panelScale]; below API 31 there is none.
 */
@Composable
fun widgetPreviewClipRadius(panelScale: Float): Dp? {
    val systemRadiusDp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        val density = LocalDensity.current
        val radiusPx = context.resources.getDimension(
            android.R.dimen.system_app_widget_background_radius
        )
        // Pixels to dp, e.g. 56px at density 2.0 gives 28dp.
        radiusPx / density.density
    } else {
        // Unused: the resolver returns null below API 31 whatever this value is.
        0f
    }
    val radiusDp = resolveWidgetPreviewClipRadiusDp(
        sdkInt = Build.VERSION.SDK_INT,
        systemRadiusDp = systemRadiusDp,
        displayScale = panelScale,
    )
    // Null means no clip is applied.
    return radiusDp?.let(Float::dp)
}

/**
 * Scales [systemRadiusDp] by [displayScale], or returns `null` below API 31. A non-finite or
 * negative radius falls back to [WIDGET_PREVIEW_FALLBACK_RADIUS_DP]; such a scale falls back to 1.
 */
fun resolveWidgetPreviewClipRadiusDp(
    sdkInt: Int,
    systemRadiusDp: Float,
    displayScale: Float,
): Float? = when {
    sdkInt < Build.VERSION_CODES.S -> null // no system radius: no clip
    else -> {
        val radiusDp = if (systemRadiusDp.isFinite() && systemRadiusDp >= 0f) {
            systemRadiusDp
        } else {
            WIDGET_PREVIEW_FALLBACK_RADIUS_DP // unusable system dimension
        }
        // A NaN, infinite or negative scale becomes 1; zero is kept and gives radius 0.
        val scale = if (displayScale.isFinite() && displayScale >= 0f) displayScale else 1f
        // E.g. system radius 28dp at scale 0.5 gives 14dp; a NaN radius at scale 2 gives 32dp.
        radiusDp * scale
    }
}
