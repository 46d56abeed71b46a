/*
 * Builds the app's colour theme from an AppTheme setting. PhoneTheme works out a dark flag from
 * the setting and the device's mode, picks one of three fixed palettes, and feeds that one palette
 * into both a Material light or dark colour scheme and AppColors. Palettes store each colour as a
 * packed Long that packed writes and color reads back. The dark flag and AppColors reach content
 * through composition locals, while typography comes from its local's default AppTypography.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selvirix.rateglance.domain.model.AppTheme

/** Whether the current theme is a dark one. */
object ThemeLocals {
    /**
     * Reads false wherever no PhoneTheme provides it.
     */
    @JvmField
    val darkTheme = staticCompositionLocalOf { false }
}

/** The app's text styles, read by the screens through [TypographyLocals]. */
class AppTypography(
    @JvmField val titleStyle: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
    @JvmField val subtitleStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    @JvmField val bodyStyle: TextStyle = TextStyle(fontSize = 15.sp),
    @JvmField val captionStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    @JvmField val body: TextStyle = bodyStyle
    @JvmField val caption: TextStyle = captionStyle
    /**
     * label shares captionStyle, so changing the caption style also changes labels.
     */
    @JvmField val label: TextStyle = captionStyle
}

object TypographyLocals {
    @JvmField
    val typography = staticCompositionLocalOf { AppTypography() }

    /**
     * Same local object as typography, so reading through either name gives the same value.
     */
    @JvmField
    val LOCAL = typography
}

private fun palette(primary: Long, onPrimary: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long,
                    error: Long, onError: Long, secondary: Long, onSecondary: Long, outline: Long, tertiary: Long) =
    ThemeColors(packed(primary), packed(onPrimary), packed(background), packed(onBackground), packed(surface), packed(onSurface),
        packed(error), packed(onError), packed(secondary), packed(onSecondary), packed(outline), packed(tertiary))

/**
 * Keeps the raw bits of Compose's packed colour value, so color(packed(x)) gives back the Color
 * built from x.
 */
private fun packed(argb: Long): Long = Color(argb).value.toLong()

private fun color(packed: Long) = Color(packed.toULong())

private val LightColors = palette(0xFF1E5AA8, 0xFFFFFFFF, 0xFFF7F8FA, 0xFF1A1C1E, 0xFFFFFFFF, 0xFF1A1C1E,
    0xFFB3261E, 0xFFFFFFFF, 0xFF4A6FA5, 0xFFFFFFFF, 0xFF5F6368, 0xFF1B6B2E)
private val DarkColors = palette(0xFF9CC2FF, 0xFF00315F, 0xFF111318, 0xFFE2E2E6, 0xFF1F232A, 0xFFE2E2E6,
    0xFFF2B8B5, 0xFF601410, 0xFFB4C8E8, 0xFF1E3350, 0xFFA0A3AB, 0xFF81C784)
private val NavyGoldColors = palette(0xFFD4AF37, 0xFF1B1B1B, 0xFF0B1F3A, 0xFFF5F1E6, 0xFF163058, 0xFFF5F1E6,
    0xFFFF8A80, 0xFF3B0A07, 0xFFE6C766, 0xFF1B1B1B, 0xFFA9B2C3, 0xFF7FD1AE)

/**
 * The app's theme: [theme] picks the palette (SYSTEM follows the device's dark mode), which both
 * Material's colour scheme and the app's own [AppColors] are made from.
 */
@Composable
fun PhoneTheme(theme: AppTheme, content: @Composable () -> Unit) {
    val systemDark = isSystemInDarkTheme()
    // Goes through the ordinal switch map: mapped case 2 forces light, cases 3 and 4 force dark,
    // and any other case follows the device.
    val dark = when (EnumOrdinalMaps.`$SwitchMap$com$sry$rateglance$domain$model$AppTheme`[theme.ordinal]) {
        2 -> false
        3, 4 -> true
        else -> systemDark
    }
    // NAVY_GOLD is checked first, so it keeps its own palette even when dark is true.
    val colors = when {
        theme == AppTheme.NAVY_GOLD -> NavyGoldColors
        dark -> DarkColors
        else -> LightColors
    }
    // The builder still depends on dark alone, so the navy-gold palette fills whichever scheme
    // dark selects.
    val scheme = if (dark) {
        darkColorScheme(
            primary = color(colors.primary), onPrimary = color(colors.onPrimary), secondary = color(colors.secondary),
            onSecondary = color(colors.onSecondary), tertiary = color(colors.tertiary), background = color(colors.background),
            onBackground = color(colors.onBackground), surface = color(colors.surface), onSurface = color(colors.onSurface),
            error = color(colors.error), onError = color(colors.onError), outline = color(colors.outline),
        )
    } else {
        lightColorScheme(
            primary = color(colors.primary), onPrimary = color(colors.onPrimary), secondary = color(colors.secondary),
            onSecondary = color(colors.onSecondary), tertiary = color(colors.tertiary), background = color(colors.background),
            onBackground = color(colors.onBackground), surface = color(colors.surface), onSurface = color(colors.onSurface),
            error = color(colors.error), onError = color(colors.onError), outline = color(colors.outline),
        )
    }
    MaterialTheme(colorScheme = scheme) {
        // Provided inside MaterialTheme so content sees AppColors and the Material scheme built
        // from the same palette.
        CompositionLocalProvider(
            ColorsLocal.LOCAL_APP_COLORS provides AppColors(colors),
            ThemeLocals.darkTheme provides dark,
        ) {
            content()
        }
    }
}
