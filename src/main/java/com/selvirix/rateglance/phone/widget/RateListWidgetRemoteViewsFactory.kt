/*
 * Supplies one row view per currency pair to a collection widget, from a per-widget snapshot that
 * holds the pairs, the style and the rendered rates. For a live widget, onCreate and
 * onDataSetChanged reload the snapshot from the state store and refresh the separators, locale,
 * red-up convention and width. In preview mode a supplied state fixes all of these, and the stores
 * are never built. getViewAt matches each position to its render row by pair id, chooses the
 * visible columns from the width, sizes the flags, formats the rate and change, then scales the
 * text and padding. Item ids come from base, quote and multiplier, so rows stay stable across
 * refreshes.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.TextColor
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.appJson
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import unnamed.ColorConvention
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.first as awaitFirst
import unnamed.clamp

/**
 * RemoteViewsFactory that provides row views for the rate list widget.
 * Each row shows: [base flag] base [×N] — quote [quote flag]  rate  change%
 *
 * Styling (text size, colors, theme) is applied from the snapshot's style.
 * Column visibility (flag, change) is applied based on available width.
 */
class RateListWidgetRemoteViewsFactory private constructor(
    private val ctx: Context,
    private val appWidgetId: Int,
    private val previewState: RateListWidgetPreviewFactoryState?,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Live-widget constructor: with no preview state, the stores are created and the settings are
     * loaded in onCreate.
     */
    constructor(ctx: Context, appWidgetId: Int) : this(ctx, appWidgetId, null)

    /**
     * Preview constructor. The id 0 is harmless because every store read and widget-options lookup
     * runs only when previewState is null.
     */
    internal constructor(ctx: Context, previewState: RateListWidgetPreviewFactoryState) :
        this(ctx, 0, previewState)

    /**
     * Both stores exist only in live mode, which the checkNotNull calls in onCreate,
     * onDataSetChanged and refreshSettings depend on.
     */
    private val store: RateListWidgetStateStore? = if (previewState == null) RateListWidgetStateStore(ctx) else null
    private val ds: RateDataStore? = if (previewState == null) RateDataStore(ctx, appJson) else null

    /**
     * In live mode this stays EMPTY until onCreate runs, so getCount returns 0 before then.
     */
    private var snapshot: RateListWidgetSnapshot = previewState?.snapshot ?: RateListWidgetSnapshot.EMPTY

    private var thousandsSep = previewState?.thousandsSep ?: ThousandsSeparator.AUTO
    private var decimalSep = previewState?.decimalSep ?: DecimalSeparator.AUTO
    private var locale: Locale = previewState?.locale ?: LocaleUtils.localizedContext(ctx).resources.configuration.locales[0]
    private var redIsUp = previewState?.redIsUp ?: false
    /**
     * The 110 dp default is kept until refreshSettings reads the real option. Because it is below
     * the 140 dp threshold, rates use the narrow format by default.
     */
    private var widgetMinWidthDp = previewState?.widgetMinWidthDp ?: 110

    override fun onCreate() {
        if (previewState == null) {
            snapshot = checkNotNull(store).read(appWidgetId)
            refreshSettings()
        }
    }

    /**
     * Runs on each data change notification, so rows always reflect the latest stored snapshot and
     * settings.
     */
    override fun onDataSetChanged() {
        if (previewState == null) {
            snapshot = checkNotNull(store).read(appWidgetId)
            refreshSettings()
        }
    }

    private fun refreshSettings() {
        val ds = checkNotNull(ds)
        // Blocks the calling thread until each separator flow emits its first value.
        runBlocking {
            thousandsSep = ds.observeThousandsSeparator().awaitFirst()
            decimalSep = ds.observeDecimalSeparator().awaitFirst()
        }
        locale = LocaleUtils.localizedContext(ctx).resources.configuration.locales[0]
        redIsUp = ColorConvention.isRedUp(ctx)

        // Get widget width for block visibility decisions
        val mgr = AppWidgetManager.getInstance(ctx)
        val opts = mgr.getAppWidgetOptions(appWidgetId)
        // The widget's reported minimum width in dp, or 0 when the option is absent. It is
        // converted by RateListWidgetSizing.portraitWidth, and the result drives the column
        // cascade, the rate format threshold and the rate width cap.
        val landscapeW = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        widgetMinWidthDp = RateListWidgetSizing.portraitWidth(landscapeW)
    }

    override fun onDestroy() {}

    /**
     * The count follows the pairs, not the render rows, so a pair with no matching render row
     * still gets a row showing "--".
     */
    override fun getCount(): Int = snapshot.pairs.size

    override fun getViewAt(position: Int): RemoteViews? {
        val rv = RemoteViews(ctx.packageName, R.layout.rate_list_widget_row)

        // An out-of-range position gets the blank row layout instead of null.
        if (position >= 0 && position < snapshot.pairs.size) {
            val pair = snapshot.pairs[position]
            val style = snapshot.style

            // Find rate data from snapshot
            val pairId = "${pair.base}_${pair.quote}"
            // The render row is used only when it sits at the same index and carries the same
            // pairId. On a mismatch, such as a reordered list, rate and previous become 0.0.
            val rowSnapshot = snapshot.renderState.rows.getOrNull(position)?.takeIf {
                it.pairId == pairId
            }

            // ── Determine text color from theme ──
            val isDark = RateListWidgetRemoteViewsRenderer.isDarkMode(ctx, style.themeMode)
            // Fallback text color for the dark or light theme. The widget-wide color is resolved
            // against it first, and the per-pair color is then layered on top.
            val defaultTextColor = if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
            val fgColor = TextColor.resolveWidgetWide(style.fgColor, defaultTextColor)
            val textColor = TextColor.resolvePerPair(pair.textColor, fgColor, defaultTextColor)

            // ── Column visibility ──
            val cascadeResult = resolveRateListWidgetRowCascade(
                widthDp = widgetMinWidthDp,
                flagScale = style.flagScale,
                flagDisplay = style.flagDisplay,
                changeIndicatorDisplay = style.changeIndicatorDisplay,
            )
            val showChange = cascadeResult.showChange
            val showFlag = cascadeResult.showFlags

            // ── Apply flag scale ──
            val density = ctx.resources.displayMetrics.density
            // The flag view is 24×16 dp scaled by flagScale. Before API 31 the layout keeps its
            // own view size and only the bitmap is scaled.
            val baseFlagDp = WidgetFlagSizing.scaledDp(24f, style.flagScale)
            val baseFlagDpH = WidgetFlagSizing.scaledDp(16f, style.flagScale)

            // On API 31+, set the flag view size in dp.
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                val flagIds = intArrayOf(R.id.rate_list_row_base_flag, R.id.rate_list_row_quote_flag)
                for (id in flagIds) {
                    rv.setViewLayoutWidth(id, baseFlagDp, android.util.TypedValue.COMPLEX_UNIT_DIP)
                    rv.setViewLayoutHeight(id, baseFlagDpH, android.util.TypedValue.COMPLEX_UNIT_DIP)
                }
            }

            // ── Base flag ──
            val basePxW = WidgetFlagSizing.scaledPx(24f, style.flagScale, density)
            val basePxH = WidgetFlagSizing.scaledPx(16f, style.flagScale, density)
            val baseBmp = getFlagBitmap(pair.base, basePxW, basePxH, isDark)
            if (baseBmp != null) {
                rv.setImageViewBitmap(R.id.rate_list_row_base_flag, baseBmp)
            } else {
                // A missing flag gets a transparent image rather than keeping whatever the layout
                // shows.
                rv.setImageViewResource(R.id.rate_list_row_base_flag, android.R.color.transparent)
            }
            rv.setViewVisibility(R.id.rate_list_row_base_flag, if (showFlag) android.view.View.VISIBLE else android.view.View.GONE)

            // ── Quote flag ──
            val quoteBmp = getFlagBitmap(pair.quote, basePxW, basePxH, isDark)
            if (quoteBmp != null) {
                rv.setImageViewBitmap(R.id.rate_list_row_quote_flag, quoteBmp)
            } else {
                rv.setImageViewResource(R.id.rate_list_row_quote_flag, android.R.color.transparent)
            }
            rv.setViewVisibility(R.id.rate_list_row_quote_flag, if (showFlag) android.view.View.VISIBLE else android.view.View.GONE)

            // ── Base currency code ──
            rv.setViewVisibility(R.id.rate_list_row_base_text, android.view.View.VISIBLE)
            rv.setTextViewText(R.id.rate_list_row_base_text, pair.base)
            rv.setTextColor(R.id.rate_list_row_base_text, textColor)

            // ── Multiplier (× separate, after base) ──
            if (pair.multiplier != 1) {
                // A multiplier of 1000 shows "×1k", 100 shows "×100", and 1 hides the view.
                val mult = if (pair.multiplier == 1000) "×1k" else "×${pair.multiplier}"
                rv.setViewVisibility(R.id.rate_list_row_multiplier, android.view.View.VISIBLE)
                rv.setTextViewText(R.id.rate_list_row_multiplier, mult)
                rv.setTextColor(R.id.rate_list_row_multiplier, textColor)
            } else {
                rv.setViewVisibility(R.id.rate_list_row_multiplier, android.view.View.GONE)
            }

            // ── Quote currency code ──
            rv.setViewVisibility(R.id.rate_list_row_quote_text, android.view.View.VISIBLE)
            rv.setTextViewText(R.id.rate_list_row_quote_text, pair.quote)
            rv.setTextColor(R.id.rate_list_row_quote_text, textColor)

            // ── Rate value ──
            // Narrow widgets and pairs with a multiplier use the narrow rate format.
            val rateVal = rowSnapshot?.rate ?: 0.0
            val prevVal = rowSnapshot?.previousRate ?: 0.0
            // The wide format needs at least 140 dp and no multiplier. For example, a 160 dp
            // widget with multiplier 100 still uses the narrow format.
            val isLandscape = widgetMinWidthDp >= 140 && pair.multiplier == 1
            // A rate of zero or below, including missing render data, shows "--".
            val rateStr = if (rateVal > 0) {
                if (isLandscape) {
                    formatWidgetRate(rateVal, thousandsSep, decimalSep, locale, pair.decimalPlaces)
                } else {
                    formatWidgetRateNarrow(rateVal, thousandsSep, decimalSep, locale, pair.decimalPlaces)
                }
            } else {
                "--"
            }
            rv.setTextViewText(R.id.rate_list_row_rate, rateStr)
            rv.setTextColor(R.id.rate_list_row_rate, textColor)

            // ── Cap rate TextView width ──
            // Widget width minus the fixed columns, in dp, at least 40dp.
            val flagSlotW = WidgetFlagSizing.rateListFlagBudgetDp(showFlag, style.flagScale)
            val baseText = 24
            val multW = if (pair.multiplier != 1) 16 else 0
            val quoteText = 24
            val baseDot = 6
            val changeW = if (showChange) 42 else 0
            // Worked example: with a flag budget of 10 dp, no multiplier and the change shown,
            // fixed = 20+24+0+24+6+42 = 116. At 200 dp the cap is 200−116−16 = 68 dp. At 110 dp
            // the result is negative and is raised to 40.
            val fixedCols = flagSlotW * 2 + baseText + multW + quoteText + baseDot + changeW
            val handgap = 8 * 2
            val maxRateWidthDp = (widgetMinWidthDp - fixedCols - handgap).coerceAtLeast(40)
            // The TextView's setMaxWidth is called by name with the cap in pixels, for example 68
            // dp × 2.0 = 136 px.
            rv.setInt(R.id.rate_list_row_rate, "setMaxWidth", (maxRateWidthDp * density).toInt())

            // ── Change percent ──
            if (showChange) {
                // An empty result hides the change column. The direction is read from a leading
                // minus sign, so a zero change counts as up.
                val changeStr = formatChangePercent(rateVal, prevVal, thousandsSep, decimalSep, locale)
                if (changeStr.isNotEmpty()) {
                    rv.setViewVisibility(R.id.rate_list_row_change, android.view.View.VISIBLE)
                    val isUp = !changeStr.startsWith("-")
                    // AUTO paints up red and down green when redIsUp is true, and the reverse
                    // otherwise. BLACK and WHITE ignore the direction.
                    val changeColor = when (style.changeColorMode) {
                        ChangeColorMode.AUTO -> when {
                            redIsUp && isUp -> 0xFFEF5350.toInt()
                            redIsUp && !isUp -> 0xFF66BB6A.toInt()
                            !redIsUp && isUp -> 0xFF66BB6A.toInt()
                            else -> 0xFFEF5350.toInt()
                        }
                        ChangeColorMode.BLACK -> 0xFF000000.toInt()
                        ChangeColorMode.WHITE -> 0xFFFFFFFF.toInt()
                    }
                    rv.setTextViewText(R.id.rate_list_row_change, changeStr)
                    rv.setTextColor(R.id.rate_list_row_change, changeColor)
                } else {
                    rv.setViewVisibility(R.id.rate_list_row_change, android.view.View.GONE)
                }
            } else {
                rv.setViewVisibility(R.id.rate_list_row_change, android.view.View.GONE)
            }

            // ── Apply text scale (0.5–1.5) ──
            val ts = clamp(style.textScale, 50, 150).toFloat() / 100f
            val currencySize = 13f * ts     // base/quote codes
            val flagRowTextSize = 9f * ts   // "×N" multiplier
            val rateSize = 14f * ts
            val changeSize = 11f * ts
            rv.setTextViewTextSize(R.id.rate_list_row_base_text, TypedValue.COMPLEX_UNIT_SP, currencySize)
            rv.setTextViewTextSize(R.id.rate_list_row_multiplier, TypedValue.COMPLEX_UNIT_SP, flagRowTextSize)
            rv.setTextViewTextSize(R.id.rate_list_row_quote_text, TypedValue.COMPLEX_UNIT_SP, currencySize)
            rv.setTextViewTextSize(R.id.rate_list_row_rate, TypedValue.COMPLEX_UNIT_SP, rateSize)
            rv.setTextViewTextSize(R.id.rate_list_row_change, TypedValue.COMPLEX_UNIT_SP, changeSize)

            // ── Apply row spacing (vertical padding) ──
            val paddingPct = WidgetRowSpacing.effectivePercent(style.rowSpacing)
            // Vertical padding is 4 dp times the effective percent. For example, 50% at density
            // 2.0 gives 4×0.5×2 = 4 px. Horizontal padding stays a fixed 4 dp.
            val verticalPadding = (4f * (paddingPct / 100f) * density).roundToInt()
            val horizontalPadding = (4f * density).roundToInt()
            rv.setViewPadding(R.id.rate_list_row_root, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // ── Per-row click ──
            if (previewState == null) {
                // An empty fill-in intent makes the row clickable with the collection's click
                // template unchanged. Preview rows get no click.
                val fillIn = Intent()
                rv.setOnClickFillInIntent(R.id.rate_list_row_root, fillIn)
            }
        }

        return rv
    }

    private fun getFlagBitmap(code: String, width: Int, height: Int, isDark: Boolean): Bitmap? {
        // A local copy lets the nullable property smart-cast below.
        val previewState = previewState
        if (previewState != null) {
            // Preview mode uses its own bitmap provider, so the shared flag bitmap helper is not
            // touched.
            return previewState.flagBitmapProvider.get(code, width, height, isDark)
        }
        return CalcWidgetFlagBitmap.get(ctx, code, width, height, isDark)
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    /**
     * Every row uses the same row layout.
     */
    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long {
        if (position < 0 || position >= snapshot.pairs.size) return 0L
        val pair = snapshot.pairs[position]
        // The id hashes base, quote and multiplier, so the same pair at two multipliers gets
        // different ids. Out-of-range positions return 0.
        return "${pair.base}_${pair.quote}_${pair.multiplier}".hashCode().toLong()
    }

    /**
     * Stable ids rely on getItemId deriving the id from the pair alone, not from its position.
     */
    override fun hasStableIds(): Boolean = true
}
