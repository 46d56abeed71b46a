package com.selvirix.rateglance.phone.widget.freeform

import kotlin.math.hypot
import kotlin.math.max

/** The freeform layouts: the two rate-card sizes and the three trend-widget sizes. */
enum class FreeformVariant { RATE_COMPACT, RATE_WIDE, TREND_SMALL, TREND_WIDE, TREND_LARGE }

/** What a default position names: the element's start edge, its centre or its end edge. */
enum class FreeformAnchor { START, CENTER, END }

/** The area an element is positioned in: the whole cell, or the content area beside the chart. */
enum class FreeformFrame { CELL, CONTENT }

enum class FreeformElementKind { TEXT, FLAG, ICON, CHART, RANGE_BUTTONS }

/** The palette colour an element takes when it has no colour of its own. */
enum class FreeformColorRole { NONE, TEXT, SUB_TEXT, ACCENT, RATE, CHANGE, CHART_LINE }

/** Direction in which the chart takes its share of the canvas. */
enum class FreeformChartAxis { HORIZONTAL, VERTICAL }

/** A rectangle in dp: left/top corner and size. */
data class FreeformRectDp(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
) {
    val right: Float get() = left + width
    val bottom: Float get() = top + height
    val centerX: Float get() = left + width / 2f
    val centerY: Float get() = top + height / 2f

    fun contains(x: Float, y: Float): Boolean = x >= left && x <= right && y >= top && y <= bottom

    /** This rectangle grown about its centre to at least [minWidth] x [minHeight]. */
    fun expandedTo(minWidth: Float, minHeight: Float): FreeformRectDp =
        centered(centerX, centerY, max(width, minWidth), max(height, minHeight))

    /** Distance from ([x], [y]) to the nearest point of this rectangle; 0 inside it. */
    fun distanceTo(x: Float, y: Float): Float {
        val dx = max(max(left - x, 0f), x - right)
        val dy = max(max(top - y, 0f), y - bottom)
        return hypot(dx, dy)
    }

    companion object {
        fun centered(centerX: Float, centerY: Float, width: Float, height: Float): FreeformRectDp =
            FreeformRectDp(centerX - width / 2f, centerY - height / 2f, width, height)
    }
}

/** The colours a freeform canvas draws with, as ARGB. */
data class FreeformPalette(
    val isDark: Boolean,
    val mainTextArgb: Int,
    val subTextArgb: Int,
    val rateArgb: Int,
    val changeArgb: Int,
    val accentArgb: Int,
    val chartLineArgb: Int,
    val rangeSurfaceArgb: Int,
    val selectedRangeTextArgb: Int,
    val haloArgb: Int,
)

/** Default look of the range buttons: pill width and gap in dp, one shared surface or one per pill, font size. */
data class FreeformRangeStyle(
    val pillWidthDp: Float,
    val gapDp: Float,
    val grouped: Boolean,
    val fontDp: Float,
)

/**
 * One element as laid out: its spec, its stored overrides and its default, the rectangle it takes
 * on the canvas, its type size and style, and, for range buttons, one rectangle per button.
 */
data class FreeformResolvedElement(
    val spec: FreeformElementSpec,
    val state: FreeformElementState,
    val default: FreeformElementDefault,
    val rect: FreeformRectDp,
    val fontSizeDp: Float,
    val bold: Boolean,
    val italic: Boolean,
    val medium: Boolean,
    val visible: Boolean,
    val present: Boolean,
    val accessoryRects: List<FreeformRectDp>,
    /** Width the text is cut to with an ellipsis, or null to draw it whole. */
    val ellipsizeWidthDp: Float?,
) {
    val id: String get() = spec.id

    /** Whether the element is drawn (and can be touched): shown and with content. */
    val drawn: Boolean get() = visible && present
}
