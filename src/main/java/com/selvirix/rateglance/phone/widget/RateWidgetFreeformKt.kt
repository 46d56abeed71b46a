/*
 * Renders the currency-rate widget as one bitmap on a freeform canvas, with clickable hotspots
 * laid over it in Glance. rateFreeformInputsFromState turns the stored widget preferences into
 * RateFreeformInputs, and resolveRateFreeformCanvasDp picks the canvas size from the live widget
 * options. RateWidgetFreeformContent then chooses a variant, builds the per-element content and
 * resolves the layout once. It derives colors, flag bitmaps and a cache key, renders or reuses the
 * bitmap, and adds hotspots from the same layout. resolveRateFreeformLayout recomputes the variant
 * and content from the same inputs, so what is measured always matches what is drawn.
 */
@file:JvmName("RateWidgetFreeformKt")

package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.BrandColors
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasCache
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasRenderer
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasSpec
import com.selvirix.rateglance.phone.widget.freeform.FreeformColor
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementContent
import com.selvirix.rateglance.phone.widget.freeform.FreeformGlanceSurface
import com.selvirix.rateglance.phone.widget.freeform.FreeformHotspot
import com.selvirix.rateglance.phone.widget.freeform.FreeformIcon
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEngine
import com.selvirix.rateglance.phone.widget.freeform.FreeformPalette
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.phone.widget.freeform.PaintTextMeasurer
import com.selvirix.rateglance.phone.widget.freeform.RateFreeformElements
import com.selvirix.rateglance.phone.widget.freeform.freeformDarkOverride
import kotlin.math.roundToInt
import unnamed.LocaleUtils
import com.selvirix.rateglance.phone.widget.ConfigAction
import unnamed.OpenUpdateAction

/**
 * 汇率小组件自由画布的 Compose 入口。
 */
@Composable
internal fun RateWidgetFreeformContent(inputs: RateFreeformInputs) {
    val context = LocalContext.current
    // Hotspot labels are read through this localized context rather than through the plain Glance
    // context.
    val strings = LocaleUtils.localizedContext(context)
    val density = context.resources.displayMetrics.density
    // The variant and content here come from the same inputs that resolveRateFreeformLayout uses
    // internally, so the renderer gets the same content the layout engine measured.
    val variant = rateFreeformVariant(inputs.canvasWidthDp, inputs.canvasHeightDp)
    val contentMap = rateFreeformContent(inputs, variant)
    // 渲染与热区共用同一次 resolve。
    val layout = resolveRateFreeformLayout(inputs, density)
    // A non-null dark override from the layout config takes precedence over the theme-derived
    // flag; that flag drives the palette and the fallback background.
    val isDark = freeformDarkOverride(inputs.config) ?: inputs.isDark
    val colors = rateFreeformColors(
        isDark = isDark,
        fgOverride = inputs.fgOverride,
        rateColorStr = inputs.rateColorStr,
        changeStr = inputs.changeStr,
        changeColorMode = inputs.changeColorMode,
        redIsUp = inputs.redIsUp,
    )
    val palette = colors.palette
    val brandArgb = colors.brandArgb
    // "brand" is seeded with the resolved brand color first, so a spec whose id is "brand" and has
    // a parseable configured color replaces it. Elements whose configured color does not parse get
    // no entry at all.
    val elementColors = buildMap {
        put("brand", brandArgb)
        RateFreeformElements.ALL.forEach { spec ->
            val argb = FreeformColor.toArgb(inputs.config.element(spec.id).color)
            if (argb != null) put(spec.id, argb)
        }
    }

    // Used when the configured background is absent or unparseable: opaque dark in dark mode,
    // opaque white otherwise.
    val fallbackBg = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
    val bgBaseArgb = FreeformColor.toArgb(inputs.config.backgroundColor) ?: fallbackBg
    // Opacity is clamped to 0..100 before it is applied, so a stored 150 acts as 100 and -5 acts
    // as 0.
    val bgArgb = WidgetBgBitmap.applyOpacity(
        bgBaseArgb,
        inputs.bgOpacity.coerceIn(0, 100),
    )
    // 仅在 Android 12 以下由画布自行绘制圆角。
    val cornerRadiusDp: Float? = if (Build.VERSION.SDK_INT >= 31) null else 16f
    // The same hasUpdate flag also switches the refresh hotspot's label and action below, so icon
    // and behaviour stay paired; the update badge is drawn untinted.
    val refreshIcon = if (inputs.hasUpdate) {
        FreeformIcon(R.drawable.ic_update_blue_dot, tinted = false)
    } else {
        FreeformIcon(R.drawable.ic_widget_sync)
    }

    // Pixel size is rounded and kept at least 1 so a zero-sized canvas still gives a valid bitmap;
    // for example 110dp at density 2.625 is 288.75, rounded to 289.
    val widthPx = (inputs.canvasWidthDp * density).roundToInt().coerceAtLeast(1)
    val heightPx = (inputs.canvasHeightDp * density).roundToInt().coerceAtLeast(1)
    // Circle flag bitmap per flag element; null when the element is not drawn or has no code.
    val flagSpecs = listOf(
        "quoteFlag" to (inputs.quoteCode to false),
        "baseFlag" to (inputs.baseCode to true),
    )
    // A flag gets a bitmap only when the layout drew its element and the currency code is
    // non-empty. The diameter is the element's rect height in pixels: a 24dp rect at density 3
    // gives a 72px badge. Only the base flag is ringed.
    val frameSpecs: Map<String, Bitmap?> = flagSpecs.associate { (id, value) ->
        val (flagValue, showBase) = value
        val element = layout.element(id)
        val needsFlag = element != null && element.drawn && flagValue.isNotEmpty()
        val bitmap = if (needsFlag) {
            // needsFlag already rules out a null element on this branch.
            val badgeDp = element!!.rect.height
                val diameterPx = (badgeDp * density).roundToInt().coerceAtLeast(1)
                RateCardCircleFlagBitmap.get(
                    context = context,
                    currencyCode = flagValue,
                    boxPx = diameterPx,
                    ringed = showBase,
                )
            } else {
                null
            }
        id to bitmap
    }
    // The key has to change whenever anything that affects pixels changes, because a hit reuses
    // the old bitmap. Flags enter only as present or absent, with the codes appended separately.
    // elementColors and palette enter through their string forms. A 289x184 canvas starts the key
    // as "rate|289x184|".
    val rateCacheKey = buildString {
        append("rate|")
        append(widthPx)
        append('x')
        append(heightPx)
        append('|')
        append(FreeformLayoutCodec.encode(inputs.config))
        append('|')
        append(contentMap.entries.joinToString { entry ->
            "${entry.key}=${entry.value.text}:${entry.value.present}"
        })
        append('|')
        append(elementColors)
        append('|')
        append(bgArgb)
        append('|')
        append(cornerRadiusDp)
        append('|')
        append("${inputs.baseCode}/${inputs.quoteCode}")
        append('|')
        append(frameSpecs.entries.joinToString { entry ->
            "${entry.key}=${entry.value != null}"
        })
        append('|')
        append(inputs.hasUpdate)
        append('|')
        append(inputs.fontScale)
        append('|')
        append(palette)
    }
        // 按缓存键渲染或复用画布位图。
        val canvasBitmap = FreeformCanvasCache.getOrRender(rateCacheKey) {
            // The flags map drops null entries, so only drawn flags with a code are passed to the
            // renderer. The layout is the same resolve the hotspots use below.
            FreeformCanvasRenderer.render(
                context = context,
                spec = FreeformCanvasSpec(
                    widthPx = widthPx,
                    heightPx = heightPx,
                    density = density,
                    layout = layout,
                    content = contentMap,
                    palette = palette,
                    colorArgb = elementColors,
                    flags = frameSpecs.filterValues { it != null }.mapValues { it.value!! },
                    null,
                    null,
                    icons = mapOf("refresh" to refreshIcon),
                    -1,
                    backgroundArgb = bgArgb,
                    cornerRadiusDp = cornerRadiusDp,
                ),
            )
        }

    // The refresh hotspot exists only when the layout actually drew the refresh element and
    // actions are enabled. Its rect comes from the same resolved layout, so the tap area lines up
    // with the drawn icon.
    val refreshRect = layout.element("refresh")
    val actionHotspots = buildList {
        if (refreshRect != null && refreshRect.drawn && !inputs.actionsDisabled) {
            val refreshLabel = if (inputs.hasUpdate) {
                strings.getString(R.string.settings_update_subtitle)
            } else {
                strings.getString(R.string.widget_refresh)
            }
            val refreshAction = if (inputs.hasUpdate) {
                OpenUpdateAction(actionParametersOf())
            } else {
                actionRunCallback<RefreshAction>()
            }
            add(
                FreeformHotspot(
                    rect = refreshRect.rect,
                    modifier = GlanceModifier
                        .clickable(refreshAction)
                        .semantics { contentDescription = refreshLabel },
                    minSizeDp = 40f,
                ),
            )
        }
    }

    // The accessibility text joins pair, rate, change (only when present) and time, and drops
    // blank parts. It might read "USD/JPY 151.23 +0.12% 10:30", or carry the refreshing label
    // instead of a time. A tap elsewhere on the surface opens configuration unless actions are
    // disabled.
    FreeformGlanceSurface(
        bitmap = canvasBitmap,
        contentDescription = listOf(
            inputs.pairSlash,
            inputs.rate,
            contentMap["change"]?.takeIf { it.present }?.text.orEmpty(),
            contentMap["time"]?.text.orEmpty(),
        ).filter { it.isNotBlank() }.joinToString(" "),
        canvasWidthDp = inputs.canvasWidthDp,
        canvasHeightDp = inputs.canvasHeightDp,
        modifier = if (inputs.actionsDisabled) {
            GlanceModifier
        } else {
            GlanceModifier.clickable(actionRunCallback<ConfigAction>())
        },
        hotspots = actionHotspots,
    )
}

/**
 * 按前景覆盖模式解析自由画布调色板与品牌色；仅 [WidgetForegroundOverride.AUTO] 随 `isDark` 取色。
 */
internal fun rateFreeformColors(
    isDark: Boolean,
    fgOverride: WidgetForegroundOverride,
    rateColorStr: String,
    changeStr: String,
    changeColorMode: ChangeColorMode,
    redIsUp: Boolean,
): RateFreeformColors {
    // WHITE and BLACK force an opaque foreground regardless of theme.
    val onSurface = when (fgOverride) {
        WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
        WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
        WidgetForegroundOverride.AUTO -> if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
    }
    // The secondary text alpha differs by mode: 0xB3 (about 70%) for forced white or black, and
    // 0x99 (about 60%) for AUTO.
    val onSurfaceVariant = when (fgOverride) {
        WidgetForegroundOverride.WHITE -> 0xB3FFFFFF.toInt()
        WidgetForegroundOverride.BLACK -> 0xB3000000.toInt()
        WidgetForegroundOverride.AUTO -> if (isDark) 0x99E6E1E5.toInt() else 0x991D1B20.toInt()
    }
    val brandArgb = when (fgOverride) {
        WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
        WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
        WidgetForegroundOverride.AUTO -> BrandColors.resolveBrandTitle(isDark)
    }
    // The arguments are positional and their meaning is set by FreeformPalette's parameter order.
    // Rate color falls back to onSurface via resolveTrendRateColor, and change color comes from
    // resolveRateWidgetChangeArgb. The two theme literals without toInt already fit in Int because
    // their top byte is below 0x80.
    val palette = FreeformPalette(
        isDark,
        onSurface,
        onSurfaceVariant,
        resolveTrendRateColor(rateColorStr, onSurface),
        resolveRateWidgetChangeArgb(changeStr, changeColorMode, redIsUp),
        onSurfaceVariant,
        onSurface,
        if (isDark) 0x24E6E1E5 else 0x101D1B20,
        if (isDark) 0xFF000000.toInt() else 0xFFFFFFFF.toInt(),
        if (isDark) 0xFF111318.toInt() else 0xFFFFFFFF.toInt(),
    )
    return RateFreeformColors(
        palette = palette,
        brandArgb = brandArgb,
    )
}

/**
 * Builds the content for each element, keyed by the ids the layout, hotspot lookup and flag code
 * use. present = false lets the layout engine treat an element as absent.
 */
internal fun rateFreeformContent(
    inputs: RateFreeformInputs,
    variant: FreeformVariant,
): Map<String, FreeformElementContent> {
    // While refreshing, the refreshing label replaces the time; otherwise the compact variant
    // shows the short time and the wide variant shows the short date.
    val visibleTime = if (inputs.isRefreshing) {
        inputs.refreshingLabel
    } else {
        if (variant == FreeformVariant.RATE_COMPACT) inputs.timeShort else inputs.dateShort
    }
    // The change element is shown only in AUTO display mode with a non-empty change string; any
    // other mode hides it even when a value exists.
    val hasChange = inputs.changeIndicatorDisplay == ChangeIndicatorDisplayMode.AUTO && inputs.changeStr.isNotEmpty()

    return mapOf(
        "brand" to FreeformElementContent(text = "RateGlance"),
        "time" to FreeformElementContent(
            text = visibleTime,
            present = visibleTime.isNotEmpty(),
        ),
        "pair" to FreeformElementContent(
            text = if (RateCardCompactSizing.usesSlashPair(
                    orientation = inputs.pairOrientation,
                    flaglessByDesign = inputs.flaglessByDesign,
                    compact = variant == FreeformVariant.RATE_COMPACT,
                )
            ) {
                inputs.pairSlash
            } else {
                inputs.pairCompact
            },
        ),
        "baseFlag" to FreeformElementContent(aspect = 1f, present = !inputs.flaglessByDesign),
        "quoteFlag" to FreeformElementContent(aspect = 1f, present = !inputs.flaglessByDesign),
        "rate" to FreeformElementContent(
            text = if (variant == FreeformVariant.RATE_COMPACT) {
                inputs.rateShort
            } else {
                inputs.rate
            },
        ),
        "unit" to FreeformElementContent(
            text = if (inputs.unitLabel.isNotEmpty()) "/" + inputs.unitLabel else "",
            present = inputs.unitLabel.isNotEmpty(),
        ),
        "change" to FreeformElementContent(
            text = inputs.changeStr,
            present = hasChange,
        ),
        "refresh" to FreeformElementContent(),
    )
}

/**
 * 从小组件已存的偏好状态构建 [RateFreeformInputs]；fontScale 缺省时取 `context.resources.configuration.fontScale`。
 */
internal fun rateFreeformInputsFromState(
    context: Context,
    state: Preferences,
    canvas: DpSize,
    actionsDisabled: Boolean,
    config: FreeformLayoutConfig,
): RateFreeformInputs {
    val strings = LocaleUtils.localizedContext(context)
    // "--" shows in place of a rate that has not been stored yet; rateShort falls back to this
    // same value.
    val rateStr = state[RateWidget.KEY_RATE] ?: "--"
    // The live key is read first, then the config key. An unknown enum name becomes null through
    // runCatching and falls back to SYSTEM instead of throwing.
    val themeModeStr = state[RateWidget.KEY_THEME] ?: state[RateWidget.KEY_CONFIG_THEME]
    val themeMode = themeModeStr
        ?.let { raw -> runCatching { WidgetThemeMode.valueOf(raw) }.getOrNull() }
        ?: WidgetThemeMode.SYSTEM
    // SYSTEM follows the night bit of the current resources configuration, so it tracks the system
    // theme at render time.
    val isDark = when (themeMode) {
        WidgetThemeMode.SYSTEM -> context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        WidgetThemeMode.LIGHT -> false
        WidgetThemeMode.DARK -> true
    }

    val fgOverride = (state[RateWidget.KEY_FG_OVERRIDE] ?: state[RateWidget.KEY_CONFIG_FG_OVERRIDE])
        ?.let { raw -> runCatching { WidgetForegroundOverride.valueOf(raw) }.getOrNull() }
        ?: WidgetForegroundOverride.AUTO
    // Change display and color modes are read only from config keys and default to AUTO.
    val changeDisplayMode = state[RateWidget.KEY_CONFIG_CHANGE_DISPLAY]
        ?.let { raw -> runCatching { ChangeIndicatorDisplayMode.valueOf(raw) }.getOrNull() }
        ?: ChangeIndicatorDisplayMode.AUTO
    val changeColorMode = state[RateWidget.KEY_CONFIG_CHANGE_COLOR_MODE]
        ?.let { raw -> runCatching { ChangeColorMode.valueOf(raw) }.getOrNull() }
        ?: ChangeColorMode.AUTO

    val unitLabel = state[RateWidget.KEY_UNIT] ?: ""
    // The compact pair is split on newlines: the first line becomes quoteCode and the second
    // baseCode. "AAA\nBBB" gives quote "AAA" and base "BBB"; a single line leaves baseCode empty,
    // which suppresses the base flag bitmap.
    val lines = (state[RateWidget.KEY_PAIR_COMPACT] ?: RateWidget.DEFAULT_PAIR_COMPACT)
        .split('\n')
    val canvasWidthDp = canvas.width.value
    val canvasHeightDp = canvas.height.value

    return RateFreeformInputs(
        config = config,
        canvasWidthDp = canvasWidthDp,
        canvasHeightDp = canvasHeightDp,
        pairSlash = state[RateWidget.KEY_PAIR_SLASH] ?: "USD/JPY",
        pairCompact = state[RateWidget.KEY_PAIR_COMPACT] ?: RateWidget.DEFAULT_PAIR_COMPACT,
        pairOrientation = readRatePairOrientation(
            state[RateWidget.KEY_CONFIG_PAIR_ORIENTATION]),
        rate = rateStr,
        rateShort = state[RateWidget.KEY_RATE_SHORT] ?: rateStr,
        unitLabel = unitLabel,
        dateShort = state[RateWidget.KEY_DATE_SHORT] ?: "",
        timeShort = state[RateWidget.KEY_TIME_SHORT] ?: "",
        changeStr = state[RateWidget.KEY_CHANGE] ?: "",
        isRefreshing = state[RateWidget.KEY_REFRESHING] == "true",
        refreshingLabel = strings.getString(R.string.widget_refreshing),
        hasUpdate = state[RateWidget.KEY_HAS_UPDATE] == "true",
        quoteCode = lines.getOrNull(0) ?: "",
        baseCode = lines.getOrNull(1) ?: "",
        flaglessByDesign = state[RateWidget.KEY_FLAGLESS_BY_DESIGN] == "true",
        changeIndicatorDisplay = changeDisplayMode,
        changeColorMode = changeColorMode,
        redIsUp = state[RateWidget.KEY_RED_IS_UP] == "true",
        isDark = isDark,
        fgOverride = fgOverride,
        rateColorStr = state[RateWidget.KEY_RATE_COLOR] ?: "AUTO",
        bgOpacity = (state[RateWidget.KEY_BG_OPACITY] ?: state[RateWidget.KEY_CONFIG_BG_OPACITY])
            ?.toIntOrNull()
            ?.coerceIn(0, 100)
            ?: 100,
        fontScale = state[RateWidget.KEY_FONT_SCALE]?.toFloatOrNull()
            ?: context.resources.configuration.fontScale,
        actionsDisabled = actionsDisabled,
    )
}

/**
 * Dimensions are rounded before bucketing (109.6dp counts as 110). Only the COMPACT_SIZE bucket
 * gives the compact variant; every other bucket renders wide.
 */
internal fun rateFreeformVariant(
    canvasWidthDp: Float,
    canvasHeightDp: Float,
): FreeformVariant {
    val ownBucket = RateWidget.bestResponsiveBucket(
        canvasWidthDp.roundToInt(),
        canvasHeightDp.roundToInt(),
    )
    return if (ownBucket == RateWidget.COMPACT_SIZE) {
        FreeformVariant.RATE_COMPACT
    } else {
        FreeformVariant.RATE_WIDE
    }
}

internal fun resolveRateFreeformCanvasDp(
    options: Bundle?,
    fallback: DpSize,
): DpSize {
    // With null options, or with no exact size and no positive computed size, the fallback is
    // returned. Missing min/max keys read as 0.
    if (options != null) {
        // Exact portrait size wins over the min/max option bounds.
        exactPortraitWidgetSizeDp(options)
            ?.let { return DpSize(it.widthDp.dp, it.heightDp.dp) }

        val runtime = CalcWidgetSizing.resolveCurrentSize(
            minWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0),
            minHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0),
            maxWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0),
            maxHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0),
        )
        // Both dimensions must be positive; a zero in either one means the bounds were unusable,
        // so the fallback is used.
        if (runtime.widthDp > 0 && runtime.heightDp > 0) {
            return DpSize(runtime.widthDp.dp, runtime.heightDp.dp)
        }
    }
    return fallback
}

/**
 * Resolves the FREEFORM canvas from the live [AppWidgetManager] options of this
 * widget instance, falling back to [fallback] when they are unavailable.
 */
internal fun resolveRateFreeformCanvasDp(
    context: Context,
    glanceId: GlanceId?,
    fallback: DpSize,
): DpSize {
    // Any exception while mapping the Glance id or reading options becomes null, as does a null
    // glanceId, and the bundle overload then returns the fallback.
    val options = runCatching {
        val glanceManager = GlanceAppWidgetManager(context)
        if (glanceId == null) {
            null
        } else {
            val appWidgetId = glanceManager.getAppWidgetId(glanceId)
            AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        }
    }.getOrNull()
    return resolveRateFreeformCanvasDp(options, fallback)
}

/**
 * The variant and content are recomputed here from the inputs rather than passed in. The text
 * scale derives from the stored or system font scale, and measurement uses the display density so
 * text sizes match the rendered bitmap.
 */
internal fun resolveRateFreeformLayout(
    inputs: RateFreeformInputs,
    density: Float,
): FreeformResolvedLayout {
    val variant = rateFreeformVariant(inputs.canvasWidthDp, inputs.canvasHeightDp)
    return FreeformLayoutEngine.resolve(
        canvasWidthDp = inputs.canvasWidthDp,
        canvasHeightDp = inputs.canvasHeightDp,
        config = inputs.config,
        variant = variant,
        specs = RateFreeformElements.ALL,
        content = rateFreeformContent(inputs, variant),
        measurer = PaintTextMeasurer(density),
        textScale = FreeformLayoutEngine.accessibilityTextScale(inputs.fontScale),
    )
}

/**
 * Maps a change string to its color. BLACK and WHITE are fixed. In AUTO only a leading minus picks
 * the down color: "-0.12%" is down, while "+0.12%", "0.00" and "" all use the up color.
 */
internal fun resolveRateWidgetChangeArgb(
    changeStr: String,
    mode: ChangeColorMode,
    redIsUp: Boolean,
): Int = when (mode) {
    ChangeColorMode.BLACK -> Color.BLACK
    ChangeColorMode.WHITE -> Color.WHITE
    ChangeColorMode.AUTO -> {
        // redIsUp swaps which of the two colors means up and which means down.
        val upColor = if (redIsUp) 0xFFEF5350.toInt() else 0xFF66BB6A.toInt()
        val downColor = if (redIsUp) 0xFF66BB6A.toInt() else 0xFFEF5350.toInt()
        if (changeStr.startsWith("-")) downColor else upColor
    }
}
