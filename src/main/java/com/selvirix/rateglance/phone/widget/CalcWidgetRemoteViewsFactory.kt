/*
 * Supplies one RemoteViews row per currency for the calculator widget's collection view, built
 * from a CalcWidgetSnapshot. In live mode, onCreate and onDataSetChanged read the snapshot from
 * CalcWidgetStateStore by widget id and load the separator settings from RateDataStore. In preview
 * mode, a CalcWidgetPreviewFactoryState supplies the snapshot, locale, separators and flag
 * bitmaps, and both stores stay null. For each row, getViewAt derives colours, flag size, text
 * size and paddings from the snapshot, and treats the row at activeIndex as selected.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.phone.widget.common.BrandColors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.PolicyFormatHelper
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.localizedContext
import unnamed.setFlagHeight
import unnamed.setFlagWidth
import java.util.Locale
import kotlin.math.roundToInt

class CalcWidgetRemoteViewsFactory private constructor(
    private val ctx: Context,
    private val appWidgetId: Int,
    private val columnCount: Int,
    private val previewState: CalcWidgetPreviewFactoryState?,
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * The column count is clamped to 1..2, so any other value falls back to the single- or
     * two-column layout. A null preview state selects live mode.
     */
    constructor(ctx: Context, appWidgetId: Int, columnCount: Int = 1) : this(ctx, appWidgetId, columnCount.coerceIn(1, 2), null)

    /**
     * Preview mode has no real widget id, so it skips store reads and click intents.
     */
    internal constructor(ctx: Context, previewState: CalcWidgetPreviewFactoryState)
        : this(ctx, AppWidgetManager.INVALID_APPWIDGET_ID, previewState.columnCount.coerceIn(1, 2), previewState)

    private var snapshot = previewState?.snapshot ?: CalcWidgetSnapshot.EMPTY
    private var locale: Locale = previewState?.locale ?: ctx.localizedContext().resources.configuration.locales[0]
    /**
     * Both stores exist only in live mode. The checkNotNull calls in onCreate, onDataSetChanged
     * and refreshSeparators rely on the early return taken when preview state is present.
     */
    private val store = if (previewState == null) CalcWidgetStateStore(ctx) else null
    private val dataStore = if (previewState == null) RateDataStore(ctx, appJson) else null
    private var thousandsSep = previewState?.thousandsSep ?: ThousandsSeparator.AUTO
    private var decimalSep   = previewState?.decimalSep ?: DecimalSeparator.AUTO

    override fun onCreate() {
        if (previewState != null) return
        snapshot = checkNotNull(store).read(appWidgetId)
        refreshSeparators()
    }

    /**
     * Re-reads the whole snapshot and the separators each time the host asks for fresh data. A
     * preview snapshot is never replaced.
     */
    override fun onDataSetChanged() {
        if (previewState != null) return
        snapshot = checkNotNull(store).read(appWidgetId)
        refreshSeparators()
    }

    override fun onDestroy() {}
    override fun getCount(): Int = snapshot.rows.size
    override fun getViewAt(position: Int): RemoteViews {
        val rowLayout = if (columnCount == 2) R.layout.calc_widget_row_wide_2col else R.layout.calc_widget_row
        val views = RemoteViews(ctx.packageName, rowLayout)
        // An out-of-range position gets the bare row layout with no data bound to it.
        if (position < 0 || position >= snapshot.rows.size) return views

        val row      = snapshot.rows[position]
        val code     = row.first
        val amountText = row.second
        // Selection is positional: only the row whose index equals activeIndex gets the highlight,
        // the bold text and the accent colour.
        val selected = position == snapshot.activeIndex
        val dark     = CalcWidgetRemoteViewsRenderer.isDarkMode(ctx, snapshot.theme)
        val accentColor = resolveAccentColor(snapshot, dark)
        val mainColor = resolveMainTextColor(snapshot, dark)

        // A selected row gets a background tint that differs between dark and light modes; other
        // rows stay transparent. The left bar's colour is always set, but the bar is visible only
        // on the selected row.
        views.setInt(
            R.id.calc_row_root,
            "setBackgroundColor",
            if (selected) {
                if (dark) 0x1AFFFFFF else 0x1A000000
            } else {
                Color.TRANSPARENT
            },
        )
        views.setViewVisibility(R.id.calc_row_left_bar, if (selected) View.VISIBLE else View.INVISIBLE)
        views.setInt(R.id.calc_row_left_bar, "setBackgroundColor", accentColor)

        val scale = ctx.resources.displayMetrics.density
        val hideFlags = snapshot.flagDisplay == FlagDisplayMode.HIDDEN
        views.setViewVisibility(R.id.calc_row_flag, if (hideFlags) View.GONE else View.VISIBLE)

        // Layout size setters on RemoteViews need API 31+.
        val useScaledFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // The base flag size is 29x20 dp for one column and 25x18 dp for two columns, then scaled
        // by snapshot.flagScale. The px values size the bitmap and the dp values size the view.
        val baseFlagWidthDp = if (columnCount == 2) 25f else 29f
        val baseFlagHeightDp = if (columnCount == 2) 18f else 20f
        val flagWidthDp = WidgetFlagSizing.scaledDp(baseFlagWidthDp, snapshot.flagScale)
        val flagHeightDp = WidgetFlagSizing.scaledDp(baseFlagHeightDp, snapshot.flagScale)
        val flagWidthPx = WidgetFlagSizing.scaledPx(baseFlagWidthDp, snapshot.flagScale, scale)
        val flagHeightPx = WidgetFlagSizing.scaledPx(baseFlagHeightDp, snapshot.flagScale, scale)
        val bmp  = if (hideFlags) {
            null
        } else if (previewState != null) {
            previewState.flagBitmapProvider.get(code, flagWidthPx, flagHeightPx, dark)
        } else {
            CalcWidgetFlagBitmap.get(ctx, code, flagWidthPx, flagHeightPx, dark)
        }
        if (!hideFlags) {
            // Below API 31 the flag view keeps its layout size and only the bitmap size changes.
            // When no bitmap is available, a transparent resource is set instead of leaving the
            // image unset.
            if (useScaledFlag) {
                setFlagWidth(views, flagWidthDp)
                setFlagHeight(views, flagHeightDp)
            }
            if (bmp != null) views.setImageViewBitmap(R.id.calc_row_flag, bmp)
            else views.setImageViewResource(R.id.calc_row_flag, android.R.color.transparent)
        }

        // Text
        val ca = if (selected) accentColor else mainColor
        // A row's own text takes precedence. If it is empty, the selected row shows
        // snapshot.amount formatted with the current separators and locale, and any other row
        // shows "--".
        val disp = amountText.ifEmpty {
            if (selected) PolicyFormatHelper.formatNumberString(thousandsSep, decimalSep, locale, snapshot.amount)
            else "--"
        }
        views.setTextViewText(R.id.calc_row_code, styleSpan(code, selected))
        views.setTextColor(R.id.calc_row_code, ca)
        views.setTextViewText(R.id.calc_row_value, styleSpan(disp, selected))
        views.setTextColor(R.id.calc_row_value, ca)
        // One size is computed from the code, the displayed value and the column count, then
        // applied to both text views so they match.
        val rowTextSize = CalcWidgetSizing.collectionRowTextSizeSp(
            textScale = snapshot.textScale,
            code = code,
            displayValue = disp,
            columnCount = columnCount,
            systemFontScale = ctx.resources.configuration.fontScale,
        )
        views.setTextViewTextSize(R.id.calc_row_code,  TypedValue.COMPLEX_UNIT_SP, rowTextSize)
        views.setTextViewTextSize(R.id.calc_row_value, TypedValue.COMPLEX_UNIT_SP, rowTextSize)

        // Vertical padding is 4dp scaled by the effective row-spacing percent. For example, an
        // effective 100 percent at density 2.0 gives 4 * 1.0 * 2.0 = 8px top and bottom.
        val rowVerticalPadding = (4f * (WidgetRowSpacing.effectivePercent(snapshot.rowSpacing) / 100f) * scale).roundToInt()
        val isRtl = ctx.resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
        // Side padding is 10dp for one column or 2dp for two, and goes only on the end side: right
        // in LTR, left in RTL.
        val sidePadding = ((if (columnCount == 2) 2f else 10f) * scale).roundToInt()
        views.setViewPadding(
            R.id.calc_row_root,
            if (isRtl) sidePadding else 0,
            rowVerticalPadding,
            if (isRtl) 0 else sidePadding,
            rowVerticalPadding,
        )
        // When flags are hidden, an 8dp gap goes on the code's start side instead. When flags are
        // shown, no gap is added.
        val flagToCodeGapPx = if (hideFlags) (8f * scale).roundToInt() else 0
        views.setViewPadding(
            R.id.calc_row_code,
            if (isRtl) 0 else flagToCodeGapPx,
            0,
            if (isRtl) flagToCodeGapPx else 0,
            0,
        )

        // The fill-in intent carries the row position under EXTRA_ROW_INDEX so the click can
        // identify the tapped row. Preview rows get no intent.
        if (previewState == null) {
            views.setOnClickFillInIntent(R.id.calc_row_root, Intent().apply { putExtra(EXTRA_ROW_INDEX, position) })
        }
        return views
    }
    override fun getLoadingView(): RemoteViews? = null
    override fun getViewTypeCount(): Int = 1
    /**
     * Ids come from the hash of the currency code, so a row keeps its id when rows are reordered.
     * Out-of-range positions map to 0.
     */
    override fun getItemId(position: Int): Long =
        if (position in 0 until snapshot.rows.size) snapshot.rows[position].first.hashCode().toLong() else 0L
    override fun hasStableIds(): Boolean = true

    /**
     * Blocks the calling thread until both separator flows emit their first value. It then
     * re-reads the locale so formatting follows the current localized configuration.
     */
    private fun refreshSeparators() {
        val store = checkNotNull(dataStore)
        runBlocking {
            thousandsSep = store.observeThousandsSeparator().first()
            decimalSep   = store.observeDecimalSeparator().first()
        }
        locale = ctx.localizedContext().resources.configuration.locales[0]
    }

    /**
     * AUTO uses the brand accent for the current mode. WHITE and BLACK force opaque white or black
     * for both the accent and the main text.
     */
    private fun resolveAccentColor(snapshot: CalcWidgetSnapshot, dark: Boolean): Int = when (snapshot.fgOverride) {
        WidgetForegroundOverride.AUTO  -> BrandColors.resolveBrandAccent(dark)
        WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
        WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
    }

    private fun resolveMainTextColor(snapshot: CalcWidgetSnapshot, dark: Boolean): Int = when (snapshot.fgOverride) {
        WidgetForegroundOverride.AUTO  -> if (dark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
        WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
    }

    /**
     * Bold marks the selected row. Empty text is returned as is, without a span.
     */
    private fun styleSpan(text: String, bold: Boolean): CharSequence {
        if (text.isEmpty()) return text
        return SpannableString(text).apply {
            setSpan(StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        const val EXTRA_ROW_INDEX = "com.selvirix.rateglance.phone.widget.EXTRA_ROW_INDEX"
        private const val TAG_I15 = "CalcWidgetI15"
    }
}
