/*
 * Renders a Glance home-screen widget that shows an exchange rate, built entirely from the
 * widget's string-valued Preferences state. WidgetContent reads every display and config value and
 * parses each one with a fallback. It then resolves the theme, the foreground colours, the rate
 * colour and the background, and picks exactly one layout. The order is premium card, then
 * freeform, then setup or no-data placeholder, then compact or wide card, and each earlier branch
 * returns before the later ones run. The companion supplies the keys and the responsive buckets,
 * which serve both sizeMode and the pre-API-31 background sizing. The top-level functions format
 * rate strings and percentage change, and choose between render-time and config-time style values.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.layout.ColumnScope as GlanceColumnScope
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetRateColor
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import unnamed.WidgetIntentHelper
import com.selvirix.rateglance.phone.widget.common.BrandColors
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.PaintTextMeasurer
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.LocaleUtils
import unnamed.OpenUpdateAction
import com.selvirix.rateglance.phone.widget.ConfigAction
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import unnamed.PolicyFormatHelper
import java.util.Locale
import kotlin.math.abs

/**
 * Glance home screen widget showing an exchange rate.
 *
 * Switches between a compact and a wide layout via [SizeMode.Responsive]; a freeform layout,
 * a premium-required card and no-data placeholders are rendered when their state applies.
 */
class RateWidget : GlanceAppWidget() {

    /**
     * Every key is a string preference, so flags are compared against "true" and numbers are
     * parsed with toIntOrNull or toFloatOrNull. Any absent or malformed value falls back to a
     * default in WidgetContent rather than failing.
     */
    companion object {
        // ===== Displayed values =====
        val KEY_PAIR_COMPACT = stringPreferencesKey("pair_compact")
        /**
         * Single-line form of the pair, shown instead of KEY_PAIR_COMPACT whenever the row-1 spec
         * or usesSlashPair selects the slash form; it defaults to "USD/JPY".
         */
        val KEY_PAIR_SLASH = stringPreferencesKey("pair_slash")
        /**
         * Holds the formatted rate, or the marker "PREMIUM_REQUIRED", which switches the whole
         * widget to the premium card. An absent value becomes "--" before the no-data check sees
         * it.
         */
        val KEY_RATE = stringPreferencesKey("rate")
        /**
         * Only the compact layout shows this value, and it falls back to the full KEY_RATE value
         * when absent. The wide layout always shows KEY_RATE.
         */
        val KEY_RATE_SHORT = stringPreferencesKey("rate_short")
        val KEY_UNIT = stringPreferencesKey("unit")
        val KEY_DATE_SHORT = stringPreferencesKey("date_short")
        val KEY_TIME_SHORT = stringPreferencesKey("time_short")
        val KEY_CHANGE = stringPreferencesKey("change")
        /**
         * Read as a file path by BitmapFactory.decodeFile. An empty value means no flag bitmap,
         * unless the caller passes bitmapOverride.
         */
        val KEY_FLAGS_URI = stringPreferencesKey("flags_uri")
        val KEY_REFRESHING = stringPreferencesKey("refreshing")
        /**
         * When "true", the colour pair used for a positive or negative change is swapped in both
         * layouts.
         */
        val KEY_RED_IS_UP = stringPreferencesKey("red_is_up")
        val KEY_DECIMAL_PLACES = stringPreferencesKey("decimal_places")
        val KEY_THEME = stringPreferencesKey("theme")
        val KEY_FG_OVERRIDE = stringPreferencesKey("fg_override")
        val KEY_FONT_SCALE = stringPreferencesKey("font_scale")
        val KEY_TEXT_SIZE = stringPreferencesKey("text_size")
        val KEY_TEXT_SCALE = stringPreferencesKey("text_scale")
        val KEY_RATE_SCALE = stringPreferencesKey("rate_scale")
        val KEY_TEXT_COLOR = stringPreferencesKey("text_color")
        val KEY_RATE_COLOR = stringPreferencesKey("rate_color")
        val KEY_BG_COLOR = stringPreferencesKey("bg_color")
        val KEY_BG_OPACITY = stringPreferencesKey("bg_opacity")
        /**
         * Percent value, clamped to 50..150 and divided by 100 before it scales the flag square.
         */
        val KEY_FLAG_SCALE = stringPreferencesKey("flag_scale")
        val KEY_PAIR_SCALE = stringPreferencesKey("pair_scale")
        val KEY_FLAGLESS_BY_DESIGN = stringPreferencesKey("flagless_by_design")
        /**
         * When "true", the premium card attaches no billing intent. The value is also passed into
         * the no-data and freeform inputs.
         */
        internal val KEY_PREVIEW_DISABLE_ACTIONS = stringPreferencesKey("preview_disable_actions")
        val KEY_TRIAL_CLAIMABLE = stringPreferencesKey("trial_claimable")
        val KEY_HAS_UPDATE = stringPreferencesKey("has_update")

        // ===== Configuration values =====
        val KEY_CONFIG_BASE = stringPreferencesKey("config_base")
        /**
         * The config_* keys are the settings-side copies. For theme, opacity and foreground
         * override, resolveRateWidgetStyleValue decides whether they win over the render-side
         * keys.
         */
        val KEY_CONFIG_QUOTE = stringPreferencesKey("config_quote")
        val KEY_CONFIG_UNIT = stringPreferencesKey("config_unit")
        val KEY_CONFIG_TEXT_SCALE = stringPreferencesKey("config_text_scale")
        val KEY_CONFIG_RATE_SCALE = stringPreferencesKey("config_rate_scale")
        val KEY_CONFIG_THEME = stringPreferencesKey("config_theme")
        val KEY_CONFIG_BG_OPACITY = stringPreferencesKey("config_bg_opacity")
        val KEY_CONFIG_DECIMAL_PLACES = stringPreferencesKey("config_decimal_places")
        val KEY_CONFIG_FG_OVERRIDE = stringPreferencesKey("config_fg_override")
        val KEY_CONFIG_TEXT_COLOR = stringPreferencesKey("config_text_color")
        val KEY_CONFIG_RATE_COLOR = stringPreferencesKey("config_rate_color")
        val KEY_CONFIG_BG_COLOR = stringPreferencesKey("config_bg_color")
        /**
         * Parsed as a ChangeIndicatorDisplayMode. Only AUTO shows the change text, and unknown
         * names become AUTO.
         */
        val KEY_CONFIG_CHANGE_DISPLAY = stringPreferencesKey("config_change_display")
        val KEY_CONFIG_CHANGE_COLOR_MODE = stringPreferencesKey("config_change_color_mode")
        val KEY_CONFIG_TIMESTAMP_DISPLAY = stringPreferencesKey("config_timestamp_display")
        val KEY_CONFIG_FLAG_SCALE = stringPreferencesKey("config_flag_scale")
        val KEY_CONFIG_FLAG_DISPLAY = stringPreferencesKey("config_flag_display")
        val KEY_CONFIG_PAIR_SCALE = stringPreferencesKey("config_pair_scale")
        /**
         * Orientation has no render-side key; readRatePairOrientation receives this value as it
         * stands, including null.
         */
        val KEY_CONFIG_PAIR_ORIENTATION = stringPreferencesKey("config_pair_orientation")

        /** Freeform layout JSON. non-null + enabled=true triggers freeform rendering. */
        val KEY_CONFIG_FREEFORM = stringPreferencesKey("config_freeform")

        /** Freeform layout change epoch. */
        val KEY_LAYOUT_EPOCH = stringPreferencesKey("layout_epoch")

        /** Default value for currency pair display. */
        val DEFAULT_PAIR_COMPACT: String = "USD\nJPY"

        // ===== Responsive bucket sizes =====
        internal val COMPACT_SIZE = DpSize(57.dp, 57.dp)
        /**
         * A 130 dp width is where WidgetContent caps widths, and the compact branch only starts
         * below 120.
         */
        internal val WIDE_SIZE = DpSize(130.dp, 57.dp)
        private val DETAILS = DpSize(260.dp, 80.dp)
        /**
         * List order decides ties in minByOrNull, which keeps the first minimum. The same list
         * feeds sizeMode, so the buckets used here match the ones the host composes.
         */
        private val RESPONSIVE_BUCKETS: List<DpSize> = listOf(COMPACT_SIZE, WIDE_SIZE, DETAILS)

        /**
         * Returns the bucket closest to (cellWDp, cellHDp) among those that fit into the cell,
         * [COMPACT_SIZE] when none fits, or null when either dimension is not positive.
         */
        internal fun bestResponsiveBucket(cellWDp: Int, cellHDp: Int): DpSize? {
            // Widget options read with getInt(..., 0) reach this guard when the host supplied no
            // size, so the caller gets null instead of a guess.
            if (cellWDp <= 0 || cellHDp <= 0) return null
            val fit = RESPONSIVE_BUCKETS.filter {
                // The +1 lets a cell that equals a bucket's size count as fitting: a 130 dp cell
                // passes because 131 > 130, while 129 does not.
                cellWDp + 1 > it.width.value && cellHDp + 1 > it.height.value
            }
            // Squared distance to each fitting bucket. For a 200x100 cell, COMPACT scores 143²+43²
            // = 22298 and WIDE scores 70²+43² = 6749, so WIDE wins; DETAILS does not fit at all.
            val fitPick = fit.minByOrNull {
                val dw = cellWDp - it.width.value
                val dh = cellHDp - it.height.value
                dw * dw + dh * dh
            }
            // A cell smaller than every bucket, for example 40x40, still maps to COMPACT, so the
            // caller always gets a bucket for positive input.
            return fitPick ?: COMPACT_SIZE
        }

        // The rate cell lambdas of unnamed (WidgetRenderLambda kind 0, RateWidgetFunction kind 0)
        // call these bodies with the column scope, composer and changed flags; each returns Unit
        // as an object, as the lambdas' invoke returns it.

        /** A rate cell: the value and, with [showLabel], its change below it. */
        @JvmStatic
        @Composable
        fun renderRateCell(
            valueText: String,
            valueColor: ColorProvider,
            density: Float,
            deltaText: String,
            deltaColor: ColorProvider,
            scale: Float,
            showLabel: Boolean,
            scope: GlanceColumnScope,
        ): Any {
            // The value uses 14 sp times scale in bold and is capped to one line, so long values
            // truncate instead of wrapping.
            Text(
                text = valueText,
                maxLines = 1,
                style = TextStyle(color = valueColor, fontSize = (14f * scale).sp, fontWeight = FontWeight.Bold),
            )
            // The delta line is drawn only when requested and non-empty, so an empty delta leaves
            // no blank row.
            if (showLabel && deltaText.isNotEmpty()) {
                Text(
                    text = deltaText,
                    maxLines = 1,
                    style = TextStyle(color = deltaColor, fontSize = (8f * scale).sp),
                )
            }
            // Unit is returned as Any, so the result can be handed back through an Any-typed
            // caller.
            return Unit
        }

        /** Two labelled rate cells: [label] over the first cell, [name] over the second. */
        @JvmStatic
        @Composable
        fun rateCellContent(
            first: RateCellData,
            scale: Float,
            label: String,
            showDelta: Boolean,
            name: String,
            second: RateCellData,
            scope: GlanceColumnScope,
        ): Any {
            // Each label takes the value colour of the cell beneath it, and both cells are
            // rendered with density 1f and the same scale.
            Text(text = label, maxLines = 1, style = TextStyle(color = first.valueColor, fontSize = (9f * scale).sp))
            renderRateCell(first.valueText, first.valueColor, 1f, first.deltaText, first.deltaColor, scale, showDelta, scope)
            Text(text = name, maxLines = 1, style = TextStyle(color = second.valueColor, fontSize = (9f * scale).sp))
            renderRateCell(second.valueText, second.valueColor, 1f, second.deltaText, second.deltaColor, scale, showDelta, scope)
            return Unit
        }
    }

    /**
     * In Responsive mode Glance composes the content once per bucket, and LocalSize reports the
     * bucket size, not the exact host size. That is why WidgetContent caps widths and asks the
     * widget options for the real width.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(RESPONSIVE_BUCKETS.toSet())

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // All reading and layout selection happens inside RateWidgetContent, so preview callers
        // can reuse it with their own overrides.
        provideContent { RateWidgetContent() }
    }

    /**
     * Entry point for home screen and preview rendering.
     *
     * - [bitmapOverride] replaces the flag image decoded from [KEY_FLAGS_URI].
     * - [previewSize] replaces the freeform canvas size resolved from the widget host.
     */
    @Composable
    internal fun RateWidgetContent(bitmapOverride: Bitmap? = null, previewSize: DpSize? = null) {
        GlanceTheme {
            // GlanceTheme wraps the content. The colours below are still chosen explicitly from
            // themeMode and fgOverride rather than taken from the theme.
            WidgetContent(bitmapOverride, previewSize)
        }
    }

    @Composable
    private fun WidgetContent(bitmapOverride: Bitmap?, previewSize: DpSize?) {
        val context = LocalContext.current
        // The localized context is used for every user-visible string. The plain context is still
        // used for resources, display metrics and widget options.
        val localizedContext = LocaleUtils.localizedContext(context)
        val refreshingLabel = localizedContext.getString(R.string.widget_refreshing)
        val size = LocalSize.current
        val prefs = currentState<Preferences>()

        // "--" is the value the no-data check receives when no rate has been stored.
        val rate = prefs[KEY_RATE] ?: "--"
        val hasUpdate = prefs[KEY_HAS_UPDATE] == "true"
        val pairCompact = prefs[KEY_PAIR_COMPACT] ?: "USD\nJPY"
        val pairSlash = prefs[KEY_PAIR_SLASH] ?: "USD/JPY"
        val rateShort = prefs[KEY_RATE_SHORT] ?: rate
        val unit = prefs[KEY_UNIT] ?: ""
        val dateShort = prefs[KEY_DATE_SHORT] ?: ""
        // Scales are stored as integer percents; "abc" or an absent value becomes 100, which is
        // 1.0 after the division further down.
        val textScalePercent = prefs[KEY_TEXT_SCALE]?.toIntOrNull() ?: 100
        val rateScalePercent = prefs[KEY_RATE_SCALE]?.toIntOrNull() ?: 100
        // The marker string is compared exactly, so any other text, including lowercase, is
        // treated as a normal rate.
        val isPremiumRequired = rate == "PREMIUM_REQUIRED"
        // With premium required, the config opacity wins over the render one. For render "40" and
        // config "80", the premium card uses 80 while a normal card uses 40.
        val bgOpacity = resolveRateWidgetStyleValue(
            isPremiumRequired,
            prefs[KEY_BG_OPACITY],
            prefs[KEY_CONFIG_BG_OPACITY]
        )?.toIntOrNull() ?: 100
        val change = prefs[KEY_CHANGE] ?: ""
        val timeShort = prefs[KEY_TIME_SHORT] ?: ""
        val flagsUri = prefs[KEY_FLAGS_URI] ?: ""
        // Example: "200" is clamped to 150 and gives 1.5, while "30" is raised to 50 and gives
        // 0.5.
        val flagScale = (prefs[KEY_FLAG_SCALE]?.toIntOrNull() ?: 100).coerceIn(50, 150) / 100f
        val pairScale = RateWidgetScales.resolvePairScalePercent(prefs[KEY_PAIR_SCALE], prefs[KEY_TEXT_SCALE]) / 100f
        val flaglessByDesign = prefs[KEY_FLAGLESS_BY_DESIGN] == "true"
        val orientation = readRatePairOrientation(prefs[KEY_CONFIG_PAIR_ORIENTATION])
        val isRefreshing = prefs[KEY_REFRESHING] == "true"
        val redIsUp = prefs[KEY_RED_IS_UP] == "true"
        // valueOf throws for unknown names; runCatching turns that into null so the theme falls
        // back to SYSTEM instead of crashing the render.
        val themeMode = resolveRateWidgetStyleValue(isPremiumRequired, prefs[KEY_THEME], prefs[KEY_CONFIG_THEME])
            ?.let { runCatching { WidgetThemeMode.valueOf(it) }.getOrNull() }
            ?: WidgetThemeMode.SYSTEM
        val fgOverride = resolveRateWidgetStyleValue(isPremiumRequired, prefs[KEY_FG_OVERRIDE], prefs[KEY_CONFIG_FG_OVERRIDE])
            ?.let { runCatching { WidgetForegroundOverride.valueOf(it) }.getOrNull() }
            ?: WidgetForegroundOverride.AUTO
        val disableActions = prefs[KEY_PREVIEW_DISABLE_ACTIONS] == "true"
        val changeDisplay = prefs[KEY_CONFIG_CHANGE_DISPLAY]
            ?.let { runCatching { ChangeIndicatorDisplayMode.valueOf(it) }.getOrNull() }
            ?: ChangeIndicatorDisplayMode.AUTO
        val changeColorMode = prefs[KEY_CONFIG_CHANGE_COLOR_MODE]
            ?.let { runCatching { ChangeColorMode.valueOf(it) }.getOrNull() }
            ?: ChangeColorMode.AUTO

        // SYSTEM follows the night bit of the current configuration; DARK and LIGHT ignore it.
        val isDark = when (themeMode) {
            WidgetThemeMode.DARK -> true
            WidgetThemeMode.SYSTEM ->
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            WidgetThemeMode.LIGHT -> false
        }

        // A caller-supplied bitmap skips the file decode entirely, so previews never touch
        // KEY_FLAGS_URI.
        val bitmap: Bitmap? = bitmapOverride ?: run {
            if (flagsUri.isEmpty()) null else try {
                // Determine the size first with inJustDecodeBounds, then decode with inSampleSize
                val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(flagsUri, boundsOptions)
                // The target is twice a 28 dp flag in pixels. At density 3 that is 168 px;
                // coerceAtLeast(1) keeps zero or negative bounds from ever satisfying the loop
                // below.
                val targetSize = (context.resources.displayMetrics.density * 28f * 2f).toInt().coerceAtLeast(1)
                var sampleSize = 1
                // Halving continues only while both halved sides stay at or above the target. A
                // 1000x600 image at target 168 stops at sample size 2, because 600/4 = 150 is too
                // small, and decodes to about 500x300.
                while (boundsOptions.outWidth / (sampleSize * 2) >= targetSize &&
                    boundsOptions.outHeight / (sampleSize * 2) >= targetSize
                ) {
                    sampleSize *= 2
                }
                val decodeOptions = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                }
                val decoded = BitmapFactory.decodeFile(flagsUri, decodeOptions)
                // A null decode is logged and yields no bitmap, so the layouts fall back to their
                // reserved empty flag space.
                if (decoded == null) Log.w("RateWidget", "decodeFile returned null for $flagsUri")
                decoded
            } catch (e: Exception) {
                // Any exception during decoding also yields null, so a bad flag file never stops
                // the widget from rendering.
                Log.w("RateWidget", "decodeFile threw for $flagsUri: ${e.message}")
                null
            }
        }

        val textScale = textScalePercent / 100f
        val rateScale = rateScalePercent / 100f

        // Each override branch assigns all five colours exactly once. Only rateColor is a var,
        // because the rate colour setting may replace it afterwards.
        val primaryColor: ColorProvider
        val secondaryColor: ColorProvider
        val titleColor: ColorProvider
        val accentColor: ColorProvider
        var rateColor: ColorProvider
        when (fgOverride) {
            WidgetForegroundOverride.WHITE -> {
                primaryColor = ColorProvider(Color.White)
                // The secondary colour is the primary colour at reduced alpha: 0.7 for the fixed
                // WHITE and BLACK overrides, 0.6 in AUTO.
                secondaryColor = ColorProvider(Color.White.copy(alpha = 0.7f))
                titleColor = ColorProvider(Color.White)
                accentColor = ColorProvider(Color.White)
                rateColor = ColorProvider(Color.White)
            }
            WidgetForegroundOverride.BLACK -> {
                primaryColor = ColorProvider(Color.Black)
                secondaryColor = ColorProvider(Color.Black.copy(alpha = 0.7f))
                titleColor = ColorProvider(Color.Black)
                accentColor = ColorProvider(Color.Black)
                rateColor = ColorProvider(Color.Black)
            }
            WidgetForegroundOverride.AUTO -> {
                primaryColor = ColorProvider(if (isDark) Color(0xFFE6E1E5) else Color(0xFF1D1B20))
                secondaryColor = ColorProvider(
                    (if (isDark) Color(0xFFE6E1E5) else Color(0xFF1D1B20)).copy(alpha = 0.6f)
                )
                // Title and accent colours come from the brand palette only in AUTO; the fixed
                // overrides use the plain foreground colour for them as well.
                titleColor = ColorProvider(Color(BrandColors.resolveBrandTitle(isDark)))
                accentColor = ColorProvider(Color(BrandColors.resolveBrandAccent(isDark)))
                rateColor = ColorProvider(if (isDark) Color(0xFFE6E1E5) else Color(0xFF1D1B20))
            }
        }

        // Rate color: either a hex ARGB value or a WidgetRateColor name
        val rateColorSetting = prefs[KEY_RATE_COLOR] ?: "AUTO"
        // "AUTO" and any unparseable value keep the colour chosen by fgOverride.
        if (rateColorSetting != "AUTO") {
            // A hex parse is tried before enum lookup, so any value made only of hex digits is
            // treated as an ARGB number.
            val hexColor = rateColorSetting.toLongOrNull(16)
            if (hexColor != null) {
                rateColor = ColorProvider(Color(hexColor))
            } else {
                val namedColor = runCatching { WidgetRateColor.valueOf(rateColorSetting) }.getOrNull()
                // A WidgetRateColor.AUTO name is ignored here in the same way as the "AUTO"
                // string.
                if (namedColor != null && namedColor != WidgetRateColor.AUTO) {
                    rateColor = ColorProvider(Color(namedColor.argb))
                }
            }
        }

        // The base background colour depends only on isDark; opacity is applied separately in each
        // branch below.
        val bgArgb = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        // On API 31 and above, the colour with alpha is applied directly and the root is rounded.
        // Older hosts get the same colour as a bitmap sized in dp.
        val rootModifier: GlanceModifier = if (Build.VERSION.SDK_INT >= 31) {
            GlanceModifier
                .background(ColorProvider(Color(bgArgb).copy(alpha = bgOpacity / 100f)))
                .widgetRootRounding()
        } else {
            // Older hosts: draw the background as a bitmap sized for the current orientation
            val options = LocalAppWidgetOptions.current
            // By the app-widget options convention, portrait size is min width by max height and
            // landscape size is max width by min height.
            var bgWidthDp = options.getInt("appWidgetMinWidth", 0)
            var bgHeightDp = options.getInt("appWidgetMaxHeight", 0)
            val landscapeWidthDp = options.getInt("appWidgetMaxWidth", 0)
            val landscapeHeightDp = options.getInt("appWidgetMinHeight", 0)
            val currentSize = DpSize(size.width, size.height)
            // Landscape sizing is chosen only when the landscape options map to the bucket being
            // composed and the portrait options do not. Portrait 110x200 maps to COMPACT and
            // landscape 180x100 maps to WIDE, so the WIDE composition gets the landscape size.
            val useLandscape = bestResponsiveBucket(landscapeWidthDp, landscapeHeightDp) == currentSize &&
                bestResponsiveBucket(bgWidthDp, bgHeightDp) != currentSize
            if (useLandscape) {
                bgWidthDp = landscapeWidthDp
                bgHeightDp = landscapeHeightDp
            }
            val bgColor = WidgetBgBitmap.applyOpacity(bgArgb, bgOpacity)
            // Options that report 0 fall back to the bucket size from LocalSize, so the bitmap
            // always has a positive dp size to work from.
            val bgBitmap = WidgetBgBitmap.forGlanceSize(
                context,
                if (bgWidthDp > 0) bgWidthDp.toFloat() else size.width.value,
                if (bgHeightDp > 0) bgHeightDp.toFloat() else size.height.value,
                bgColor
            )
            GlanceModifier.background(ImageProvider(bgBitmap)).widgetRootRounding()
        }

        // The premium card is checked before freeform and before the no-data states, so a premium
        // marker hides any custom layout.
        if (isPremiumRequired) {
            PremiumRequiredLayout(
                context = context,
                trialClaimable = prefs[KEY_TRIAL_CLAIMABLE] == "true",
                modifier = rootModifier,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                accentColor = accentColor,
                disableActions = disableActions
            )
            return
        }

        // Route to freeform rendering when KEY_CONFIG_FREEFORM is available and enabled.
        val freeform: FreeformLayoutConfig? = FreeformLayoutCodec.decode(prefs[KEY_CONFIG_FREEFORM])
        if (freeform != null && freeform.enabled) {
            prefs[KEY_LAYOUT_EPOCH]
            // A preview size skips resolving the canvas from the GlanceId, which preview renders
            // may not have a real host size for.
            val canvasSize = previewSize ?: resolveRateFreeformCanvasDp(context, LocalGlanceId.current, size)
            RateWidgetFreeformContent(
                rateFreeformInputsFromState(context, prefs, canvasSize, disableActions, freeform)
            )
            return
        }

        // The setup placeholder is checked before the no-data placeholder. It always passes
        // refreshing as false and sets the trailing flag to true, which the plain no-data call
        // leaves out.
        if (!isPremiumRequired &&
            showsNoDataControl(widgetAwaitsSetup(prefs[KEY_CONFIG_BASE], prefs[KEY_RATE]), disableActions)
        ) {
            WidgetNoDataContent(
                size.width.value,
                size.height.value,
                false,
                disableActions,
                primaryColor,
                secondaryColor,
                rootModifier,
                localizedContext,
                actionRunCallback<RefreshAction>(),
                actionRunCallback<ConfigAction>(),
                true
            )
            return
        }

        // The no-data placeholder shows the refreshing state, unlike the setup variant, so a
        // pending fetch can be shown.
        if (!isPremiumRequired && showsNoDataControl(widgetHasNoData(rate), disableActions)) {
            WidgetNoDataContent(
                size.width.value,
                size.height.value,
                isRefreshing,
                disableActions,
                primaryColor,
                secondaryColor,
                rootModifier,
                localizedContext,
                actionRunCallback<RefreshAction>(),
                actionRunCallback<ConfigAction>()
            )
            return
        }

        // The row-1 spec decides the pair form, its line count, its font size and the flag slot,
        // based on orientation, flaglessByDesign and whether a bitmap was decoded.
        val spec = RateCardCompactSizing.row1Spec(orientation, flaglessByDesign, bitmap != null)
        val rateBoost = RateCardCompactSizing.rateBoost(spec.useSlashPair)
        // Bucket widths are 57, 130 and 260, so the cap makes this 57, 130 or 130. Only the
        // COMPACT bucket goes below 120 into the compact branch.
        var widthDp = min(size.width.value, WIDE_SIZE.width.value)
        if (widthDp < 120f) {
            // For the 57 dp bucket this is 0.35 × 57 = 19.95 sp, which is already inside the
            // 12..28 range.
            val baseRateSp = (0.35f * widthDp).coerceIn(12f, 28f)
            val rateLength = rateShort.length
            // Longer rate strings shrink the font in steps. A 7-character rate takes 0.7, so 19.95
            // becomes about 13.97 sp before the rate scale and rate boost are applied.
            val lengthFactor = when {
                rateLength <= 5 -> 1f
                rateLength == 6 -> 0.82f
                rateLength == 7 -> 0.7f
                rateLength == 8 -> 0.6f
                else -> 0.52f
            }
            val options = LocalAppWidgetOptions.current
            val currentSize = CalcWidgetSizing.resolveCurrentSize(
                options.getInt("appWidgetMinWidth", 0),
                options.getInt("appWidgetMinHeight", 0),
                options.getInt("appWidgetMaxWidth", 0),
                options.getInt("appWidgetMaxHeight", 0)
            )
            // The suffix matches the " /unit" text CompactLayout draws, so the fitting measures
            // the same string that is shown.
            val unitSuffix = if (unit.isEmpty()) "" else " /$unit"
            val hostWidthDp = currentSize.widthDp
            // The real host width replaces the bucket width only for the fitting step; baseRateSp
            // was already derived from the bucket width.
            if (hostWidthDp > 0) {
                widthDp = hostWidthDp.toFloat()
            }
            val rateSp = baseRateSp * lengthFactor * rateScale * rateBoost
            // A stored font scale overrides the device setting, so the fitting and the premium
            // sizing can be driven by the stored value.
            val fontScale = prefs[KEY_FONT_SCALE]?.toFloatOrNull()
                ?: context.resources.configuration.fontScale
            // fittedRateSp receives the length-scaled size as its starting point, together with a
            // Paint-based measurer at the display density, and returns the size actually drawn.
            CompactLayout(
                pairCompact = pairCompact,
                pairSlash = pairSlash,
                rate = rateShort,
                unit = unit,
                timeShort = timeShort,
                change = change,
                bitmap = bitmap,
                isRefreshing = isRefreshing,
                refreshingLabel = refreshingLabel,
                textScale = textScale,
                rateSp = RateCardCompactSizing.fittedRateSp(
                    rateShort,
                    unitSuffix,
                    textScale,
                    widthDp,
                    rateSp,
                    fontScale,
                    PaintTextMeasurer(context.resources.displayMetrics.density)
                ),
                secondaryColor = secondaryColor,
                rateColor = rateColor,
                modifier = rootModifier,
                hasUpdate = hasUpdate,
                changeDisplay = changeDisplay,
                changeColorMode = changeColorMode,
                redIsUp = redIsUp,
                flagScale = flagScale,
                pairScale = pairScale,
                spec = spec
            )
        } else {
            // The width here is always 130 for the three buckets, giving 26 sp before rateScale;
            // the clamp only matters for other sizes.
            val rateSp = (widthDp * 0.2f).coerceIn(16f, 34f) * rateScale
            // Flag presence is passed as false here, unlike the compact spec, so the pair form
            // does not depend on whether a bitmap decoded.
            val usesSlashPair = RateCardCompactSizing.usesSlashPair(orientation, flaglessByDesign, false)
            WideLayout(
                pair = if (usesSlashPair) pairSlash else pairCompact,
                pairMaxLines = if (usesSlashPair) 1 else 2,
                rate = rate,
                unit = unit,
                dateShort = dateShort,
                change = change,
                bitmap = bitmap,
                isRefreshing = isRefreshing,
                refreshingLabel = refreshingLabel,
                textScale = textScale,
                rateSp = rateSp,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                titleColor = titleColor,
                rateColor = rateColor,
                modifier = rootModifier,
                redIsUp = redIsUp,
                hasUpdate = hasUpdate,
                changeDisplay = changeDisplay,
                changeColorMode = changeColorMode,
                flagScale = flagScale,
                pairScale = pairScale,
                flaglessByDesign = flaglessByDesign
            )
        }
    }

    // ===== Compact Layout =====

    /**
     * Compact layout: pair (and flag) row, rate row, change or status row and a refresh / update button.
     * Tapping the widget opens the widget settings.
     */
    @Composable
    private fun CompactLayout(
        pairCompact: String,
        pairSlash: String,
        rate: String,
        unit: String,
        timeShort: String,
        change: String,
        bitmap: Bitmap?,
        isRefreshing: Boolean,
        refreshingLabel: String,
        textScale: Float,
        rateSp: Float,
        secondaryColor: ColorProvider,
        rateColor: ColorProvider,
        modifier: GlanceModifier,
        hasUpdate: Boolean,
        changeDisplay: ChangeIndicatorDisplayMode,
        changeColorMode: ChangeColorMode,
        redIsUp: Boolean,
        flagScale: Float,
        pairScale: Float,
        spec: CompactRow1Spec,
    ) {
        // Only AUTO shows the change; every other display mode hides it and leaves the status text
        // on its own row.
        val showChange = changeDisplay == ChangeIndicatorDisplayMode.AUTO
        // The whole card opens the config action. The status and button rows set their own
        // clickables, which take the tap instead of the card's action.
        Column(
            modifier = GlanceModifier.fillMaxSize().then(modifier)
                .clickable(actionRunCallback<ConfigAction>())
                .padding(horizontal = 6.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (spec.useSlashPair) pairSlash else pairCompact,
                    maxLines = spec.maxLines,
                    style = TextStyle(color = secondaryColor, fontSize = (spec.pairBaseSp * pairScale).sp),
                )
                // The slot keeps its size even without a bitmap, drawing a spacer of the same
                // dimensions so the pair does not shift when a flag fails to load.
                if (spec.reservesFlagSlot) {
                    Spacer(GlanceModifier.size(4.dp))
                    val flagSize = (24f * flagScale).dp
                    if (spec.drawsFlag && bitmap != null) {
                        Image(
                            provider = ImageProvider(bitmap),
                            contentDescription = null,
                            modifier = GlanceModifier.size(flagSize, flagSize),
                        )
                    } else {
                        Spacer(GlanceModifier.size(flagSize, flagSize))
                    }
                }
            }
            // Bottom alignment keeps the small unit suffix on the lower edge of the large rate
            // text.
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = rate,
                    maxLines = 1,
                    style = TextStyle(color = rateColor, fontSize = rateSp.sp, fontWeight = FontWeight.Bold),
                )
                if (unit.isNotEmpty()) {
                    Text(
                        text = " /$unit",
                        maxLines = 1,
                        style = TextStyle(color = secondaryColor, fontSize = (7f * textScale).sp),
                    )
                }
            }
            // While refreshing, the localized label replaces the time in both change and status
            // rows.
            val statusText = if (isRefreshing) refreshingLabel else timeShort
            if (showChange && change.isNotEmpty()) {
                // A change counts as down only when its text starts with "-", which matches the
                // sign prefix formatChangePercent writes.
                val isDown = change.startsWith("-")
                // In AUTO mode, redIsUp swaps which of the two ARGB values marks a rise and which
                // marks a fall. BLACK and WHITE ignore the direction.
                val changeArgb = when (changeColorMode) {
                    ChangeColorMode.AUTO ->
                        if (isDown) {
                            if (redIsUp) 0xFF66BB6A else 0xFFEF5350
                        } else {
                            if (redIsUp) 0xFFEF5350 else 0xFF66BB6A
                        }
                    ChangeColorMode.BLACK -> 0xFF000000
                    ChangeColorMode.WHITE -> 0xFFFFFFFF
                }
                // The status row sets its own NoOpAction, so taps on the change and time text do
                // nothing instead of opening the config.
                Row(
                    modifier = GlanceModifier.fillMaxWidth().clickable(actionRunCallback<NoOpAction>()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = change,
                        maxLines = 1,
                        style = TextStyle(color = ColorProvider(Color(changeArgb)), fontSize = (8f * textScale).sp),
                    )
                    if (statusText.isNotEmpty()) {
                        Spacer(GlanceModifier.size(4.dp))
                        Text(
                            text = statusText,
                            maxLines = 1,
                            style = TextStyle(color = secondaryColor, fontSize = (8f * textScale).sp),
                        )
                    }
                }
            } else if (statusText.isNotEmpty()) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth().clickable(actionRunCallback<NoOpAction>()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = statusText,
                        maxLines = 1,
                        style = TextStyle(color = secondaryColor, fontSize = (8f * textScale).sp),
                    )
                }
            }
            // An available update replaces the refresh action and icon in this button row.
            Row(
                modifier = GlanceModifier.fillMaxWidth().clickable(
                    if (hasUpdate) OpenUpdateAction() else actionRunCallback<RefreshAction>()
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = GlanceModifier.size(24.dp, 20.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    if (hasUpdate) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_update_blue_dot),
                            contentDescription = "New app version available — tap to upgrade",
                            modifier = GlanceModifier.size(10.dp),
                        )
                    } else {
                        Image(
                            provider = ImageProvider(R.drawable.ic_widget_sync),
                            contentDescription = "Refresh",
                            modifier = GlanceModifier.size(14.dp),
                            colorFilter = ColorFilter.tint(secondaryColor),
                        )
                    }
                }
            }
        }
    }

    // ===== Wide Layout =====

    /**
     * Wide layout: title / date row, pair / change / flag row, and rate row with a refresh / update button.
     * Tapping the widget opens the widget settings.
     */
    @Composable
    private fun WideLayout(
        pair: String,
        pairMaxLines: Int,
        rate: String,
        unit: String,
        dateShort: String,
        change: String,
        bitmap: Bitmap?,
        isRefreshing: Boolean,
        refreshingLabel: String,
        textScale: Float,
        rateSp: Float,
        primaryColor: ColorProvider,
        secondaryColor: ColorProvider,
        titleColor: ColorProvider,
        rateColor: ColorProvider,
        modifier: GlanceModifier,
        redIsUp: Boolean,
        hasUpdate: Boolean,
        changeDisplay: ChangeIndicatorDisplayMode,
        changeColorMode: ChangeColorMode,
        flagScale: Float,
        pairScale: Float,
        flaglessByDesign: Boolean,
    ) {
        // Same structure as the compact card with wider padding; the card's click also opens the
        // config.
        Column(
            modifier = GlanceModifier.fillMaxSize().then(modifier)
                .clickable(actionRunCallback<ConfigAction>())
                .padding(horizontal = 10.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A fixed title string scaled only by textScale, not by pairScale.
                Text(
                    text = "RateGlance",
                    maxLines = 1,
                    style = TextStyle(color = titleColor, fontSize = (10f * textScale).sp, fontWeight = FontWeight.Medium),
                )
                // The refreshing label replaces the date, and the row shows it even when no date
                // is stored.
                if (dateShort.isNotEmpty() || isRefreshing) {
                    Text(
                        text = "  " + (if (isRefreshing) refreshingLabel else dateShort),
                        maxLines = 1,
                        style = TextStyle(color = secondaryColor, fontSize = (9f * textScale).sp),
                    )
                }
            }
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The pair text and its line limit were chosen by the caller: one line for the
                // slash form, two for the stacked form.
                Text(
                    text = pair,
                    maxLines = pairMaxLines,
                    style = TextStyle(color = primaryColor, fontSize = (10f * pairScale).sp, fontWeight = FontWeight.Medium),
                )
                if (changeDisplay == ChangeIndicatorDisplayMode.AUTO && change.isNotEmpty()) {
                    val isDown = change.startsWith("-")
                    val changeArgb = when (changeColorMode) {
                        ChangeColorMode.AUTO ->
                            if (isDown) {
                                // Written with !redIsUp, but this maps a fall to the same ARGB
                                // values as the compact layout does.
                                if (!redIsUp) 0xFFEF5350 else 0xFF66BB6A
                            } else {
                                if (redIsUp) 0xFFEF5350 else 0xFF66BB6A
                            }
                        ChangeColorMode.BLACK -> 0xFF000000
                        ChangeColorMode.WHITE -> 0xFFFFFFFF
                    }
                    Text(
                        text = "  $change",
                        maxLines = 1,
                        style = TextStyle(color = ColorProvider(Color(changeArgb)), fontSize = (8f * textScale).sp),
                    )
                }
                // The weighted spacer pushes the flag slot to the trailing edge of the row.
                Spacer(GlanceModifier.defaultWeight())
                // Unlike the compact spec, whether to reserve the flag slot depends only on
                // flaglessByDesign. The extra bitmap check keeps Image from receiving null.
                if (RateCardCompactSizing.reservesFlagSlot(flaglessByDesign)) {
                    val flagSize = (28f * flagScale).dp
                    if (RateCardCompactSizing.drawsFlag(flaglessByDesign, bitmap != null) && bitmap != null) {
                        Image(
                            provider = ImageProvider(bitmap),
                            contentDescription = null,
                            modifier = GlanceModifier.size(flagSize, flagSize),
                        )
                    } else {
                        Spacer(GlanceModifier.size(flagSize, flagSize))
                    }
                }
            }
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = rate,
                    maxLines = 1,
                    style = TextStyle(color = rateColor, fontSize = rateSp.sp, fontWeight = FontWeight.Bold),
                )
                if (unit.isNotEmpty()) {
                    Text(
                        text = " /$unit",
                        maxLines = 1,
                        style = TextStyle(color = secondaryColor, fontSize = (9f * textScale).sp),
                    )
                }
                // The weighted spacer pins the refresh or update button to the trailing edge of
                // the rate row.
                Spacer(GlanceModifier.defaultWeight())
                // The button has its own 36x32 dp hit area, so only it refreshes; the rest of the
                // card opens the config.
                Box(
                    modifier = GlanceModifier.size(36.dp, 32.dp).clickable(
                        if (hasUpdate) OpenUpdateAction() else actionRunCallback<RefreshAction>()
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    if (hasUpdate) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_update_blue_dot),
                            contentDescription = "New app version available — tap to upgrade",
                            modifier = GlanceModifier.size(12.dp),
                        )
                    } else {
                        Image(
                            provider = ImageProvider(R.drawable.ic_widget_sync),
                            contentDescription = "Refresh",
                            modifier = GlanceModifier.size(18.dp),
                            colorFilter = ColorFilter.tint(secondaryColor),
                        )
                    }
                }
            }
        }
    }

    // ===== Premium required =====

    /**
     * Rate card shown when the widget requires premium. Compares the free and premium tiers and,
     * unless actions are disabled, opens the app on tap.
     */
    @Composable
    private fun PremiumRequiredLayout(
        context: Context,
        trialClaimable: Boolean,
        modifier: GlanceModifier,
        primaryColor: ColorProvider,
        secondaryColor: ColorProvider,
        accentColor: ColorProvider,
        disableActions: Boolean
    ) {
        // The card reads size and state itself instead of taking them from WidgetContent, so it
        // needs only the colours and flags passed in.
        val size = LocalSize.current
        val prefs = currentState<Preferences>()
        val fontScale = prefs[KEY_FONT_SCALE]?.toFloatOrNull()
            ?: context.resources.configuration.fontScale
        // Each visibility and size decision gets whole-dp sizes and the same font scale that the
        // compact fitting uses.
        val widthDp = size.width.value.roundToInt()
        val heightDp = size.height.value.roundToInt()
        val showDetails = PremiumOverlaySizing.showRateCardDetails(widthDp, heightDp, fontScale)
        val showTitle = PremiumOverlaySizing.showRateCardTitle(widthDp, heightDp, fontScale)
        val tierTextSizeSp = PremiumOverlaySizing.rateCardTierTextSizeSp(widthDp, showDetails, fontScale)
        val stackedTiers = PremiumOverlaySizing.rateCardStackedTiers(widthDp)
        val localizedContext = LocaleUtils.localizedContext(context)

        // Padding shrinks to 4 dp when the details line is hidden, leaving more room on small
        // cells.
        var rootModifier = GlanceModifier.fillMaxSize().then(modifier)
            .padding(if (showDetails) 8.dp else 4.dp)
        // With actions disabled, the card has no click at all; otherwise a tap starts the billing
        // intent built for this widget context.
        if (!disableActions) {
            val intent = WidgetIntentHelper.createBillingIntent(
                context,
                "rate-card-widget",
                PaywallLaunchContext.GATED_RATE_CARD_WIDGET,
                trialClaimable
            )
            rootModifier = rootModifier.clickable(actionStartActivity(intent))
        }

        Column(
            modifier = rootModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showTitle) {
                Text(
                    text = localizedContext.getString(R.string.widget_guide_rate_title),
                    maxLines = 1,
                    style = TextStyle(
                        color = primaryColor,
                        fontSize = (if (showDetails) 14 else 10).sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(GlanceModifier.size(if (showDetails) 3.dp else 1.dp))
            }
            // Narrow cards stack each tier name over its value, giving four lines; wider cards
            // combine them through rateCardTierLabel into two.
            if (stackedTiers) {
                TierLine(localizedContext.getString(R.string.free_tier), primaryColor, tierTextSizeSp)
                // The free tier's value is the literal "2", while the premium tier uses the
                // localized unlimited symbol.
                TierLine("2", primaryColor, tierTextSizeSp)
                Spacer(GlanceModifier.size(1.dp))
                TierLine(localizedContext.getString(R.string.widget_premium_required), accentColor, tierTextSizeSp)
                TierLine(localizedContext.getString(R.string.premium_compare_unlimited_symbol), accentColor, tierTextSizeSp)
            } else {
                TierLine(
                    rateCardTierLabel(localizedContext.getString(R.string.free_tier), "2"),
                    primaryColor,
                    tierTextSizeSp
                )
                Spacer(GlanceModifier.size(if (showDetails) 2.dp else 1.dp))
                TierLine(
                    rateCardTierLabel(
                        localizedContext.getString(R.string.widget_premium_required),
                        localizedContext.getString(R.string.premium_compare_unlimited_symbol)
                    ),
                    accentColor,
                    tierTextSizeSp
                )
            }
            // The details line appears only when the sizing allows it, and uses a fixed 11 sp that
            // is not scaled.
            if (showDetails) {
                Spacer(GlanceModifier.size(3.dp))
                // A claimable trial selects the trial string, formatted with the argument 7;
                // otherwise the upgrade-or-restore string is shown.
                val detailText = if (trialClaimable) {
                    localizedContext.getString(R.string.trial_offer_widget_title, 7)
                } else {
                    localizedContext.getString(R.string.widget_upgrade_or_restore)
                }
                Text(
                    text = detailText,
                    maxLines = 1,
                    style = TextStyle(color = secondaryColor, fontSize = 11.sp)
                )
            }
        }
    }

    /**
     * Each tier line is a full-width, centered, bold single line, so long labels are cut off
     * rather than wrapped.
     */
    @Composable
    private fun TierLine(text: String, color: ColorProvider, fontSizeSp: Float) {
        Text(
            text = text,
            modifier = GlanceModifier.fillMaxWidth(),
            maxLines = 1,
            style = TextStyle(
                color = color,
                fontSize = fontSizeSp.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

}

/**
 * Builds the full rate string. The caller's decimal places, when 0 or more, set both the maximum
 * and the minimum number of decimals.
 */
internal fun formatWidgetRate(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    // Automatic decimals drop as the rate grows: 151.234567 gets 2, 1.2345678 gets 4 and 12345.6
    // gets 0. Zero and negative rates fall to the last branch with 5.
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 10000.0 -> 0
        rate >= 100.0 -> 2
        rate >= 1.0 -> 4
        else -> 5
    }
    // The minimum of 0 in automatic mode lets the formatter omit trailing zeros, while an explicit
    // count forces them to show.
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

/**
 * The short variant uses fewer decimals per magnitude than formatWidgetRate, for the compact
 * card's limited width.
 */
internal fun formatWidgetRateShort(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    // Example: 151.2345 gets 1 decimal, 12.345 gets 2 and 0.01234 gets 4. Both the 10000 and the
    // 1000 branches give 0.
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 10000.0 -> 0
        rate >= 1000.0 -> 0
        rate >= 100.0 -> 1
        rate >= 10.0 -> 2
        rate >= 1.0 -> 3
        else -> 4
    }
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

/**
 * The narrow variant sits between the other two: 0 decimals from 1000 up, then 2, 3 and 4 as the
 * rate falls.
 */
internal fun formatWidgetRateNarrow(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 1000.0 -> 0
        rate >= 100.0 -> 2
        rate >= 1.0 -> 3
        else -> 4
    }
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

/**
 * Returns the signed percentage change from previousRate to rate, or an empty string that the
 * layouts treat as "no change to show".
 */
internal fun formatChangePercent(
    rate: Double,
    previousRate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
): String {
    // A zero or negative previous rate would make the ratio meaningless or divide by zero, so it
    // yields "".
    if (previousRate <= 0.0) return ""
    // Example: rate 151.2 and previous rate 150.0 give (1.2 / 150) × 100 = 0.8, which is formatted
    // with at most 2 decimals.
    val change = ((rate - previousRate) / previousRate) * 100.0
    // Zero counts as non-negative and gets "+". The sign is added by hand because only the
    // absolute value is formatted.
    val sign = if (change >= 0) "+" else "-"
    val formatted = PolicyFormatHelper.formatNumber(
        decimals = 2,
        locale = locale,
        minDecimals = 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = abs(change),
    )
    return "${sign}${formatted}%"
}

/**
 * Both timestamp helpers pass straight through to WidgetTimestampFormat using the given context.
 */
internal fun formatWidgetDateShort(context: Context, fetchedAtMs: Long): String {
    return WidgetTimestampFormat.shortDateWithTime(context, fetchedAtMs)
}

internal fun formatWidgetTimeOnly(context: Context, fetchedAtMs: Long): String {
    return WidgetTimestampFormat.timeOnly(context, fetchedAtMs)
}

/**
 * Picks between a render-side and a config-side value. T may be nullable, in which case the elvis
 * falls back to the other value when the preferred one is null.
 */
internal fun <T> resolveRateWidgetStyleValue(
    premiumRequired: Boolean,
    renderValue: T,
    configValue: T,
): T {
    // With premium required, the config value wins and the render value is the fallback; otherwise
    // the order is reversed. Nulls from both sides give null, and the caller then applies its own
    // default.
    return if (premiumRequired) {
        configValue ?: renderValue
    } else {
        renderValue ?: configValue
    }
}
