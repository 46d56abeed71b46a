package com.selvirix.rateglance.phone.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer as LayoutSpacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppLanguage
import com.selvirix.rateglance.domain.model.AppTheme
import java.util.Locale
import unnamed.AppColors
import unnamed.ColorsLocal

/* The settings screens' own holders of R8-merged statics, under the names their lowered callers use. */

private fun appColor(packed: Long): Color = Color(packed.toULong())

@Composable
private fun accent(): Color = appColor(ColorsLocal.LOCAL_APP_COLORS.current.accent)

/** Settings sub-screen bodies and rows (the language, theme and separator lists). */
object AppUtils {
    /** Cache of the built "Rounded.SettingsBrightness" icon. */
    @JvmField
    var settingsBrightnessIcon: ImageVector? = null

    /** The scrolling body of a settings sub-screen inside the scaffold's [padding]. */
    @JvmStatic
    @Composable
    fun paddedContainer(padding: PaddingValues, content: @Composable ColumnScope.() -> Unit) {
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) { content() }
    }

    /**
     * One choice of a settings list: leading [icon] (else the [badge] letter), [title] over
     * [subtitle], and a radio button that shows [selected]. [tint] 0 takes the accent colour.
     */
    @JvmStatic
    @Composable
    fun settingRow(
        title: String,
        selected: Boolean,
        onClick: () -> Unit,
        subtitle: String? = null,
        icon: ImageVector? = null,
        badge: String? = null,
        tint: Long = 0L,
    ) {
        val color = if (tint == 0L) accent() else appColor(tint)
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(icon, null, Modifier.size(24.dp), tint = color)
                LayoutSpacer(Modifier.width(16.dp))
            } else if (badge != null) {
                Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                    Text(badge, color = color, textAlign = TextAlign.Center)
                }
                LayoutSpacer(Modifier.width(16.dp))
            }
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
                }
            }
            RadioButton(selected = selected, onClick = onClick)
        }
    }

    /** The language's own name (the device's wording for SYSTEM). */
    @JvmStatic
    fun languageLabel(language: AppLanguage, composer: Composer): String {
        val tag = language.tag ?: return composer.context().getString(R.string.language_system)
        val locale = Locale.forLanguageTag(tag)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }

    @JvmStatic
    fun themeLabel(theme: AppTheme, composer: Composer): String =
        composer.context().getString(
            when (theme) {
                AppTheme.SYSTEM -> R.string.theme_system
                AppTheme.LIGHT -> R.string.theme_light
                AppTheme.DARK -> R.string.theme_dark
                AppTheme.NAVY_GOLD -> R.string.theme_navy_gold
            },
        )

    @OptIn(InternalComposeApi::class)
    private fun Composer.context() = consume(LocalContext)
}

/** Cards, dividers and labels of the settings screens. */
object SpacerComposables {
    /** [settingsRow] in the lowered form the first commit's rows call (the switch slots unused there). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun settingsRow(
        icon: ImageVector, tint: Long, title: String, subtitle: String?, onClick: Function0<*>, value: String?, checked: Boolean, switch: Boolean,
        a: Any?, b: Any?, c: Any?, d: Any?, e: Boolean, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = unnamed.withComposer(composer) { settingsRow(icon, tint, title, subtitle, { onClick.invoke() }, value) }

    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = unnamed.withComposer(composer) { Spacer(modifier) }

    /** A rounded card holding a column. */
    @JvmStatic
    @Composable
    fun column(modifier: Modifier, shape: Shape? = null, content: @Composable ColumnScope.() -> Unit) {
        Surface(modifier, shape = shape ?: RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, tonalElevation = 1.dp) {
            Column { content() }
        }
    }

    /** A card section of a settings sub-screen, with inner [contentPadding]. */
    @JvmStatic
    @Composable
    fun Section(modifier: Modifier? = null, contentPadding: PaddingValues? = null, content: @Composable ColumnScope.() -> Unit) {
        column((modifier ?: Modifier).fillMaxWidth()) {
            Column(Modifier.padding(contentPadding ?: PaddingValues(0.dp))) { content() }
        }
    }

    /** A settings group: the card the status, preferences, features and support rows sit in. */
    @JvmStatic
    @Composable
    fun GroupCard(content: @Composable ColumnScope.() -> Unit) {
        column(Modifier.fillMaxWidth(), null, content)
    }

    /** A small caption above a section. */
    @JvmStatic
    @Composable
    fun Label(text: String, modifier: Modifier) {
        Text(text, modifier, style = MaterialTheme.typography.labelLarge, color = accent())
    }

    /** A thin line between rows, indented by [startIndent]. */
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier? = null, startIndent: Float = 0f) {
        HorizontalDivider((modifier ?: Modifier).padding(start = startIndent.dp), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
    }

    @JvmStatic
    @Composable
    fun divider() {
        divider(null, 0f)
    }

    /** The line between the rows of a choice list. */
    @JvmStatic
    @Composable
    fun Spacer(modifier: Modifier? = null, startIndent: Float = 0f) {
        divider(modifier, startIndent)
    }

    /**
     * A row of the settings screen: [icon] in [tint], [title] over [subtitle], then [value] and a
     * chevron, or a switch when [onCheckedChange] is given.
     */
    @JvmStatic
    @Composable
    fun settingsRow(
        icon: ImageVector,
        tint: Long,
        title: String,
        subtitle: String?,
        onClick: () -> Unit,
        value: String? = null,
        checked: Boolean = false,
        onCheckedChange: ((Boolean) -> Unit)? = null,
    ) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(24.dp), tint = appColor(tint))
            LayoutSpacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
                }
            }
            if (onCheckedChange != null) {
                Switch(checked = checked, onCheckedChange = onCheckedChange)
            } else {
                if (value != null) {
                    Text(value, style = MaterialTheme.typography.bodyMedium, color = accent())
                }
                Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.outline)
            }
        }
    }

    /** A spacer of [height] dp. */
    @JvmStatic
    @Composable
    fun gap(height: Float) {
        LayoutSpacer(Modifier.height(height.dp))
    }
}

/** Modifier helpers of the settings lists. */
object BillingComposeUtils {
    @JvmStatic
    fun fillWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** The choice rows of a section form one selectable group. */
    @JvmStatic
    fun clearAndSetSemantics(modifier: Modifier): Modifier = modifier.fillMaxWidth().selectableGroup()
}

object LanguageIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Rounded.Language
}

object LightModeIcon {
    @JvmField
    var cached: ImageVector? = null
}

object DarkModeIcon {
    @JvmField
    var cached: ImageVector? = null
}

object NavyGoldIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Rounded.Palette
}

/** The composition local the separator screen reads its colours from. */
object SettingsLocals {
    @JvmField
    val KEY: ProvidableCompositionLocal<AppColors> = ColorsLocal.LOCAL_APP_COLORS
}

object ColorConstants {
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()
}

object PathDefaults {
    const val DEFAULT_FILL: Int = 0
}
