/*
 * Works out the calculator widget's shape and its dp sizes from the size the launcher reports and
 * the user's text, row-spacing, flag and font scales. It keeps no state: the caller passes in the
 * earlier shapes, and those give the horizontal shape its hysteresis. chooseCalcShape first picks
 * a shape from width and height thresholds and the layout mode. When auto-collapse is on, it then
 * checks whether the currency viewport can still hold one and a half currency rows, and falls back
 * to another shape or MINIMAL if not. Every split starts from splitDistributableExtentDp:
 * keypadTargetExtentDp takes the keypad's share of it, and expandedKeypadIconSizeDp derives the
 * key cells from that share.
 */
package com.selvirix.rateglance.phone.widget

import android.os.Build
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import kotlin.math.ceil
import kotlin.math.round

/**
 * 계산기 위젯의 형태와 크기를 결정하는 순수 계산 객체.
 *
 * 여기서는 크기 숫자만 계산한다.
 *
 * 폭·높이에서 형태를 고정 적용하지 않고 통화 영역 높이를 먼저 추정해 뷰포트 적합성으로 판단한다.
 */
object CalcWidgetSizing {
    private const val HEADER_TEXT_LINE_HEIGHT_BASE_DP = 14
    private const val HEADER_ICON_HEIGHT_DP = 20
    private const val ROW_TEXT_LINE_HEIGHT_BASE_DP = 18
    private const val ROW_CONTENT_MIN_HEIGHT_DP = 24
    private const val ROOT_TOP_PADDING_DP = 4
    private const val ROOT_BOTTOM_PADDING_DP = 8
    private const val HEADER_BOTTOM_PADDING_DP = 0
    private const val TOP_DIVIDER_HEIGHT_DP = 0
    private const val BOTTOM_DIVIDER_HEIGHT_DP = 1
    private const val KEYPAD_GAP_DP = 4
    private const val ROW_VERTICAL_PADDING_BASE_DP = 4

    /** 가로형은 진입 기준보다 유지 기준을 느슨하게 두어 크기가 조금 흔들려도 형태가 오가지 않게 한다. */
    private const val HORIZONTAL_EXIT_MAX_HEIGHT_DP = 230
    private const val HORIZONTAL_EXIT_MIN_WIDTH_DP = 285
    /**
     * Example: a widget 290dp wide and 225dp tall keeps HORIZONTAL if it was horizontal before. It
     * cannot enter HORIZONTAL fresh, because entering needs at least 300dp of width and at most
     * 220dp of height.
     */
    private const val HORIZONTAL_ENTER_MAX_HEIGHT_DP = 220
    private const val HORIZONTAL_ENTER_MIN_WIDTH_DP = 300

    /**
     * Shared by isNarrowHeader and shouldShowTimestamp; widths up to and including this value
     * count as narrow.
     */
    private const val NARROW_HEADER_MAX_WIDTH_DP = 220

    /**
     * The icon starts at 46% of the key cell's shorter side times the text scale. It is then
     * clamped between 10dp and the smaller of 20dp and 56% of that side.
     */
    private const val KEYPAD_ICON_BASE_RATIO = 0.46f
    private const val KEYPAD_ICON_MIN_DP = 10f
    private const val KEYPAD_ICON_MAX_DP = 20f
    private const val KEYPAD_ICON_MAX_CELL_RATIO = 0.56f
    /**
     * Taken off the resolved width both for vertical key width and for the horizontal split
     * extent.
     */
    private const val ROOT_HORIZONTAL_PADDING_DP = 24
    /**
     * Together with the estimated header height, this is the vertical chrome removed before any
     * body or viewport height.
     */
    private const val ROOT_VERTICAL_PADDING_DP = 12
    /**
     * Both this width and at least three currencies are needed, with autoTwoColumn on, for
     * WIDE_2COL.
     */
    private const val WIDE_2COL_MIN_WIDTH_DP = 285
    private const val WIDE_2COL_MIN_CURRENCY_COUNT = 3

    /**
     * Only the horizontal keypad uses these paddings: the start padding narrows its key width, and
     * the top padding shortens its key height.
     */
    private const val HORIZONTAL_KEYPAD_START_PADDING_DP = 6
    private const val HORIZONTAL_KEYPAD_TOP_PADDING_DP = 3
    private const val HORIZONTAL_SPLIT_DIVIDER_WIDTH_DP = 1

    /** 런처가 폭을 알려주지 않을 때 쓰는 기본 폭. */
    private const val UNKNOWN_WIDTH_FALLBACK_DP = 180

    /**
     * The horizontal keypad always has four rows, whatever the width; the vertical row counts are
     * below.
     */
    private const val HORIZONTAL_KEYPAD_ROW_COUNT = 4

    private const val LIST_TOP_PADDING_DP = 0
    private const val MIN_TIMESTAMP_WIDTH_DP = 180

    /** 통화 영역이 최소한 이 비율(3/2)만큼의 행 높이를 담지 못하면 더 작은 형태로 바꾼다. */
    private const val MINIMAL_ENTER_ROW_NUMERATOR = 3
    private const val MINIMAL_ENTER_ROW_DENOMINATOR = 2

    /**
     * An expanded vertical keypad is wide at 240dp or more: five columns by four rows and 176dp
     * tall. Below that it is compact: four columns by five rows and 180dp tall.
     */
    private const val SMART_WIDE_KEYPAD_MIN_WIDTH_DP = 240
    private const val SMART_WIDE_KEYPAD_HEIGHT_DP = 176
    private const val CLASSIC_KEYPAD_HEIGHT_DP = 176
    private const val SMART_WIDE_KEYPAD_ROW_COUNT = 4
    private const val SMART_COMPACT_KEYPAD_ROW_COUNT = 5
    private const val SMART_COMPACT_KEYPAD_HEIGHT_DP = 180
    private const val VERTICAL_KEYPAD_TOP_PADDING_DP = 4

    /** 헤더 높이: 아이콘 높이와 배율이 적용된 글자 줄 높이 중 큰 값. */
    private fun estimateHeaderHeightDp(
        textScale: Int,
        systemFontScale: Float,
    ): Int {
        // Example: text scale 120 and font scale 1.3 give ceil(1.2 × 14 × 1.3) = ceil(21.84) = 22,
        // which beats the 20dp icon. At 100 and 1.0 the text needs only 14, so the icon's 20 wins.
        val textHeight = ceil(
            textScale.coerceIn(50, 150) / 100f * HEADER_TEXT_LINE_HEIGHT_BASE_DP * normalizedSystemFontScale(systemFontScale),
        ).toInt()
        return maxOf(
            HEADER_ICON_HEIGHT_DP,
            textHeight,
        )
    }

    /**
     * Rounds up for non-negative value and positive divisor, e.g. ceilDiv(99, 2) = 50.
     */
    private fun ceilDiv(value: Int, divisor: Int): Int = (value + divisor - 1) / divisor

    private fun horizontalKeyHeightDp(
        heightDp: Int,
        textScale: Int,
        systemFontScale: Float,
    ): Float {
        // Removes the 3dp top padding and three 4dp gaps from the body height. Example: height 200
        // at default scales gives a body of 200 − 20 − 12 = 168, so usable 153 and keys 38.25dp
        // tall.
        val usableHeight = (
            verticalBodyHeightDp(heightDp, textScale, systemFontScale) -
                (HORIZONTAL_KEYPAD_TOP_PADDING_DP + KEYPAD_GAP_DP * (HORIZONTAL_KEYPAD_ROW_COUNT - 1))
            ).coerceAtLeast(0)
        return usableHeight / HORIZONTAL_KEYPAD_ROW_COUNT.toFloat()
    }

    /**
     * NaN, infinite, zero or negative scales fall back to 1; other values are clamped to the 0.5–4
     * range.
     */
    private fun normalizedSystemFontScale(systemFontScale: Float): Float =
        systemFontScale.takeIf { it.isFinite() && it > 0f }?.coerceIn(0.5f, 4f) ?: 1f

    /**
     * 주어진 위젯 크기에서 알맞은 형태를 고른다.
     */
    fun chooseCalcShape(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        textScale: Int,
        rowSpacing: Int,
        previousShape: CalcShape?,
        previousNonMinimalShape: CalcShape?,
        systemFontScale: Float = 1f,
        currencyCount: Int = 0,
        autoTwoColumn: Boolean = true,
        flagScale: Int = 100,
        flagShown: Boolean = true,
        sdkInt: Int = Build.VERSION.SDK_INT,
        autoCollapseKeypad: Boolean = true,
        layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
    ): CalcShape {
        // With no measured size no viewport can be estimated. A collapsed widget is VERTICAL. An
        // explicit HORIZONTAL mode stays HORIZONTAL only when auto-collapse is off, and becomes
        // MINIMAL otherwise.
        if (widthDp <= 0 || heightDp <= 0) {
            // 크기를 알 수 없으면 접힘 상태와 레이아웃 모드만으로 형태를 정한다.
            return when {
                isCollapsed -> CalcShape.VERTICAL
                layoutMode == CalcWidgetLayoutMode.HORIZONTAL && !autoCollapseKeypad ->
                    CalcShape.HORIZONTAL
                layoutMode == CalcWidgetLayoutMode.HORIZONTAL -> CalcShape.MINIMAL
                else -> CalcShape.VERTICAL
            }
        }

        // Uses the looser keep thresholds (285dp width, 230dp height); a collapsed widget never
        // qualifies.
        val horizontalExitFits = !isCollapsed &&
            widthDp >= HORIZONTAL_EXIT_MIN_WIDTH_DP &&
            heightDp <= HORIZONTAL_EXIT_MAX_HEIGHT_DP
        // Either history value counts, so a widget that was horizontal, then dropped to MINIMAL,
        // can return to HORIZONTAL under the keep thresholds rather than the stricter entry ones.
        val staysHorizontal =
            !isCollapsed &&
                (
                    previousShape == CalcShape.HORIZONTAL || previousNonMinimalShape == CalcShape.HORIZONTAL
                    ) &&
            horizontalExitFits
        val nextHorizontalAppears = !isCollapsed &&
            widthDp >= HORIZONTAL_ENTER_MIN_WIDTH_DP &&
            heightDp <= HORIZONTAL_ENTER_MAX_HEIGHT_DP
        // With auto-collapse off, the keep thresholds alone are enough to lay out horizontally
        // even with no horizontal history.
        val laysOutNextHorizontal = !autoCollapseKeypad && horizontalExitFits
        val wideVerticalKeypadFits = autoTwoColumn &&
            currencyCount >= WIDE_2COL_MIN_CURRENCY_COUNT &&
            widthDp >= WIDE_2COL_MIN_WIDTH_DP
        // HORIZONTAL is tested first, so a size that fits both HORIZONTAL and WIDE_2COL becomes
        // horizontal.
        var shape = when {
            staysHorizontal || nextHorizontalAppears || laysOutNextHorizontal -> CalcShape.HORIZONTAL
            wideVerticalKeypadFits -> CalcShape.WIDE_2COL
            else -> CalcShape.VERTICAL
        }
        // When collapsed, the layout mode is ignored and the size-based pick stands. AUTO and any
        // other mode not listed keep the automatic shape.
        if (!isCollapsed) {
            // 펼친 상태에서는 지정된 레이아웃 모드가 자동 판정보다 우선한다.
            shape = when (layoutMode) {
                CalcWidgetLayoutMode.HORIZONTAL -> CalcShape.HORIZONTAL
                CalcWidgetLayoutMode.VERTICAL ->
                    if (wideVerticalKeypadFits) CalcShape.WIDE_2COL else CalcShape.VERTICAL
                else -> shape
            }
        }
        // Without auto-collapse the viewport test is skipped, so from here on the shape is never
        // MINIMAL.
        if (!autoCollapseKeypad) return shape
        // Requires 1.5 currency rows, rounded up. Example: a 33dp row gives ceilDiv(99, 2) = 50dp.
        // The row is measured with two-column sizing only when the pick is WIDE_2COL.
        val stableRowHeightDp = ceilDiv(
            estimateCurrencyRowHeightDp(
                textScale,
                rowSpacing,
                systemFontScale,
                flagScale,
                flagShown,
                twoColumn = shape == CalcShape.WIDE_2COL,
                sdkInt,
            ) * MINIMAL_ENTER_ROW_NUMERATOR,
            MINIMAL_ENTER_ROW_DENOMINATOR,
        )
        // An explicit horizontal mode on a width under 285dp becomes MINIMAL before any viewport
        // check.
        if (
            !isCollapsed && layoutMode == CalcWidgetLayoutMode.HORIZONTAL && widthDp < HORIZONTAL_EXIT_MIN_WIDTH_DP
        ) {
            return CalcShape.MINIMAL
        }
        // The shape chosen so far wins as soon as its own viewport holds the required height.
        if (hasUsableCurrencyViewport(
                widthDp,
                heightDp,
                isCollapsed,
                keypadLayout,
                textScale,
                systemFontScale,
                stableRowHeightDp,
                shape,
            )
        ) {
            return shape
        }
        // Fallback order: an explicit non-AUTO mode goes straight to MINIMAL. Otherwise HORIZONTAL
        // is tried, then VERTICAL, and MINIMAL is the last resort.
        return when {
            !isCollapsed && layoutMode != CalcWidgetLayoutMode.AUTO ->
                CalcShape.MINIMAL
            // The HORIZONTAL viewport does not lose the keypad height. Example: at 150dp tall and
            // default scales it is 150 − 32 = 118dp, while the vertical one would be negative and
            // clamp to 0.
            !isCollapsed &&
                widthDp >= HORIZONTAL_EXIT_MIN_WIDTH_DP &&
                shape != CalcShape.HORIZONTAL &&
                hasUsableCurrencyViewport(
                    widthDp,
                    heightDp,
                    isCollapsed,
                    keypadLayout,
                    textScale,
                    systemFontScale,
                    stableRowHeightDp,
                    CalcShape.HORIZONTAL,
                ) -> CalcShape.HORIZONTAL
            shape != CalcShape.VERTICAL &&
                hasUsableCurrencyViewport(
                    widthDp,
                    heightDp,
                    isCollapsed,
                    keypadLayout,
                    textScale,
                    systemFontScale,
                    stableRowHeightDp,
                    CalcShape.VERTICAL,
                ) -> CalcShape.VERTICAL
            else -> CalcShape.MINIMAL
        }
    }

    /** 글자·행 간격 배율을 100으로 두고 형태를 고른다. */
    fun chooseCalcShape(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        previousShape: CalcShape?,
        previousNonMinimalShape: CalcShape?,
        currencyCount: Int = 0,
        autoTwoColumn: Boolean = true,
        autoCollapseKeypad: Boolean = true,
        layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
    ): CalcShape = chooseCalcShape(
        widthDp = widthDp,
        heightDp = heightDp,
        isCollapsed = isCollapsed,
        keypadLayout = keypadLayout,
        textScale = 100,
        rowSpacing = 100,
        previousShape = previousShape,
        previousNonMinimalShape = previousNonMinimalShape,
        currencyCount = currencyCount,
        autoTwoColumn = autoTwoColumn,
        autoCollapseKeypad = autoCollapseKeypad,
        layoutMode = layoutMode,
    )

    /** 이전 형태가 없는 호출. */
    fun chooseCalcShape(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        currencyCount: Int = 0,
        autoTwoColumn: Boolean = true,
        autoCollapseKeypad: Boolean = true,
        layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
    ): CalcShape = chooseCalcShape(
        widthDp,
        heightDp,
        isCollapsed,
        keypadLayout,
        previousShape = null,
        currencyCount = currencyCount,
        autoTwoColumn = autoTwoColumn,
        autoCollapseKeypad = autoCollapseKeypad,
        layoutMode = layoutMode,
    )

    /** 이전 형태가 최소형이 아니면 그것을 마지막 비최소 형태로도 쓴다. */
    fun chooseCalcShape(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        previousShape: CalcShape?,
        currencyCount: Int = 0,
        autoTwoColumn: Boolean = true,
        autoCollapseKeypad: Boolean = true,
        layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
    ): CalcShape = chooseCalcShape(
        widthDp = widthDp,
        heightDp = heightDp,
        isCollapsed = isCollapsed,
        keypadLayout = keypadLayout,
        previousShape = previousShape,
        previousNonMinimalShape = previousShape?.takeIf { it != CalcShape.MINIMAL },
        currencyCount = currencyCount,
        autoTwoColumn = autoTwoColumn,
        autoCollapseKeypad = autoCollapseKeypad,
        layoutMode = layoutMode,
    )

    /**
     * 통화 행 글자 크기(sp). 여러 열일 때는 코드와 값의 길이에 따라 글자를 줄인다.
     */
    fun collectionRowTextSizeSp(
        textScale: Int,
        code: String,
        displayValue: String,
        columnCount: Int,
        systemFontScale: Float = 1f,
    ): Float {
        // The single-column size is 15sp times the text scale clamped to 50–150; e.g. a scale of
        // 120 gives 18sp.
        val baseSize = 15f * (textScale.coerceIn(50, 150) / 100f)
        if (columnCount <= 1) return baseSize
        // Code characters weigh 1.15 times a value character. Example: "USD" with "1,234.56" gives
        // 3.45 + 8 = 11.45, which maps to 13.
        val weighted = code.length * 1.15f + displayValue.length
        val boost = when {
            weighted <= 7f -> 15f
            weighted <= 9f -> 14f
            weighted <= 12f -> 13f
            weighted <= 14f -> 12f
            else -> 11f
        }
        // Dividing by the font scale keeps the rendered size near the table value, since sp grows
        // with the system font scale. Example: 13 at scale 1.3 gives 10sp, below a 15sp base, so
        // 10sp is used.
        return minOf(baseSize, boost / normalizedSystemFontScale(systemFontScale))
    }

    /**
     * 통화 한 행의 높이(dp): 글자·국기 내용 높이에 행 간격에 따른 위아래 여백을 더한다.
     */
    fun estimateCurrencyRowHeightDp(
        textScale: Int,
        rowSpacing: Int,
        systemFontScale: Float = 1f,
        flagScale: Int = 100,
        flagShown: Boolean = true,
        twoColumn: Boolean = false,
        sdkInt: Int = Build.VERSION.SDK_INT,
    ): Int {
        val scaledTextHeight = ceil(
            textScale.coerceIn(50, 150) / 100f * ROW_TEXT_LINE_HEIGHT_BASE_DP * normalizedSystemFontScale(systemFontScale),
        ).toInt()
        // The flag height comes from WidgetFlagSizing for the current column mode, flag scale,
        // visibility and SDK level.
        val flagContentHeight = WidgetFlagSizing.calcRowContentHeightDp(
            twoColumn,
            flagScale,
            flagShown,
            sdkInt,
        )
        // A row is never shorter than 24dp, even with small text and a hidden flag.
        val rowContentHeight = maxOf(ROW_CONTENT_MIN_HEIGHT_DP, scaledTextHeight, flagContentHeight)
        // 기준 여백에 행 간격 비율을 반올림해 적용한다.
        val verticalPad =
            (ROW_VERTICAL_PADDING_BASE_DP * WidgetRowSpacing.effectivePercent(rowSpacing) + 50) / 100
        // Example: a 24dp content height with 4dp padding gives a 32dp row.
        return rowContentHeight + verticalPad * 2
    }

    /**
     * 헤더와 여백, 세로형 키패드를 뺀 뒤 통화 목록에 남는 높이(dp).
     */
    fun estimateCurrencyViewportHeightDp(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        normalShape: CalcShape,
        textScale: Int = 100,
        systemFontScale: Float = 1f,
    ): Int {
        // An unknown or zero height leaves no viewport at all.
        if (heightDp <= 0) return 0
        val headerHeight = estimateHeaderHeightDp(textScale, systemFontScale)
        val verticalChrome = headerHeight + ROOT_VERTICAL_PADDING_DP
        var viewport = (heightDp - verticalChrome).coerceAtLeast(0)

        // Only an expanded vertical or two-column widget gives up the divider and the fixed keypad
        // height. The currency area percent plays no part here.
        if (!isCollapsed && normalShape != CalcShape.HORIZONTAL && normalShape != CalcShape.MINIMAL) {
            viewport -= BOTTOM_DIVIDER_HEIGHT_DP
            viewport -= legacyKeypadExtentDp(widthDp, keypadLayout)
            // Example: 300dp tall at default scales gives 300 − 32 − 1 − 176 = 91dp. Negative
            // results are reported as 0.
            if (viewport < 0) return 0
        }

        return viewport
    }

    /**
     * 확장 키패드의 키 아이콘 크기(dp). 키 셀의 짧은 변에 비례하고 0.5dp 단위로 맞춘다.
     */
    fun expandedKeypadIconSizeDp(
        widthDp: Int,
        heightDp: Int,
        shape: CalcShape,
        textScale: Int,
        systemFontScale: Float = 1f,
        currencyAreaPercent: Int = 0,
    ): Float {
        // An unknown width counts as 180dp, which gives four columns unless the shape is
        // HORIZONTAL.
        val width = resolvedWidth(widthDp).toFloat()
        val columns = if (
            shape == CalcShape.HORIZONTAL || width >= SMART_WIDE_KEYPAD_MIN_WIDTH_DP
        ) {
            5
        } else {
            4
        }
        // The keypad's share of the split extent is a width for HORIZONTAL and a height otherwise.
        val distributableExtent = keypadTargetExtentDp(
            widthDp = widthDp,
            heightDp = heightDp,
            shape = shape,
            textScale = textScale,
            currencyAreaPercent = currencyAreaPercent,
            systemFontScale = systemFontScale,
            keypadLayout = CalcWidgetKeypadLayout.EXPANDED,
        ).toFloat()
        // Horizontal keys use the whole body height, since the split there is along the width.
        // Vertical keys share the keypad height among four or five rows after the top padding and
        // gaps.
        val keyHeight = if (shape == CalcShape.HORIZONTAL) {
            horizontalKeyHeightDp(heightDp, textScale, systemFontScale)
        } else {
            val rows = if (columns == 5) SMART_WIDE_KEYPAD_ROW_COUNT else SMART_COMPACT_KEYPAD_ROW_COUNT
            (distributableExtent - VERTICAL_KEYPAD_TOP_PADDING_DP - ((rows - 1) * KEYPAD_GAP_DP))
                .coerceAtLeast(0f) / rows
        }
        // The horizontal keypad's width is its own split share minus the start padding. A vertical
        // keypad spans the full width minus the root padding.
        val availableWidth = if (shape == CalcShape.HORIZONTAL) {
            distributableExtent - HORIZONTAL_KEYPAD_START_PADDING_DP
        } else {
            width - ROOT_HORIZONTAL_PADDING_DP
        }.coerceAtLeast(0f)
        val keyWidth = (availableWidth - KEYPAD_GAP_DP * (columns - 1))
            .coerceAtLeast(0f) / columns
        // The icon is fitted to the shorter side, so a wide, flat key is limited by its height.
        val cellExtent = keyWidth.coerceAtMost(keyHeight)
        if (cellExtent <= 0f) return 0f

        val scaledIcon = KEYPAD_ICON_BASE_RATIO *
            cellExtent *
            (textScale.coerceIn(50, 150) / 100f)
        val maxIcon = minOf(
            KEYPAD_ICON_MAX_DP,
            cellExtent * KEYPAD_ICON_MAX_CELL_RATIO,
        )
        val icon = scaledIcon.coerceIn(minOf(KEYPAD_ICON_MIN_DP, maxIcon), maxIcon)
        // Rounds to the nearest 0.5dp. Example: a 40dp cell at text scale 100 gives 18.4, capped
        // at min(20, 22.4) = 20, and rounds to 18.5.
        return round(icon * 2f) / 2f
    }

    /** 폭은 최소 폭, 높이는 최대 높이를 우선하되 양수인 값만 쓴다. */
    fun resolveCurrentSize(
        minWidthDp: Int,
        minHeightDp: Int,
        maxWidthDp: Int,
        maxHeightDp: Int,
    ): CalcWidgetSize = CalcWidgetSize(
        firstPositive(minWidthDp, maxWidthDp),
        firstPositive(maxHeightDp, minHeightDp),
    )

    /**
     * 헤더에 갱신 시각을 보여줄지 판정한다. 좁은 헤더에서는 갱신 중일 때 숨긴다.
     */
    fun shouldShowTimestamp(
        widthDp: Int,
        refreshing: Boolean,
    ): Boolean {
        // Hidden at 180dp or less, including an unknown width. From 181 to 220 it is hidden only
        // while refreshing, and above 220 it is always shown.
        val resolvedWidth = resolvedWidth(widthDp)
        return resolvedWidth > MIN_TIMESTAMP_WIDTH_DP &&
            (resolvedWidth > NARROW_HEADER_MAX_WIDTH_DP || !refreshing)
    }

    /**
     * 통화 영역과 키패드가 나눠 가질 수 있는 길이(dp). 가로형은 폭, 그 외는 세로 본문 높이 기준.
     */
    fun splitDistributableExtentDp(
        widthDp: Int,
        heightDp: Int,
        shape: CalcShape,
        textScale: Int,
        systemFontScale: Float = 1f,
    ): Int = when {
        // MINIMAL has no split at all.
        shape == CalcShape.MINIMAL -> 0
        // Example: 360dp wide leaves 360 − 24 − 1 = 335dp to split between currencies and keypad.
        shape == CalcShape.HORIZONTAL -> (
            resolvedWidth(widthDp) -
                ROOT_HORIZONTAL_PADDING_DP -
                HORIZONTAL_SPLIT_DIVIDER_WIDTH_DP
            ).coerceAtLeast(0)
        else -> (
            verticalBodyHeightDp(heightDp, textScale, systemFontScale) -
                BOTTOM_DIVIDER_HEIGHT_DP
            ).coerceAtLeast(0)
    }

    /** 키패드에 배정할 길이(dp). 통화 영역 비율이 설정되지 않은 세로형은 기존 고정 키패드 높이를 쓴다. */
    fun keypadTargetExtentDp(
        widthDp: Int,
        heightDp: Int,
        shape: CalcShape,
        textScale: Int,
        currencyAreaPercent: Int,
        systemFontScale: Float = 1f,
        keypadLayout: CalcWidgetKeypadLayout = CalcWidgetKeypadLayout.CLASSIC,
    ): Int {
        val distributableExtent = splitDistributableExtentDp(
            widthDp = widthDp,
            heightDp = heightDp,
            shape = shape,
            textScale = textScale,
            systemFontScale = systemFontScale,
        )
        // MINIMAL gives the keypad nothing; the split extent is already 0 for it.
        if (shape == CalcShape.MINIMAL) return 0
        // When no ratio is configured, a non-horizontal widget keeps the fixed keypad height but
        // never more than the split extent. A horizontal one falls back to 50 before normalizing.
        if (
            !CalcWidgetAreaRatio.isConfigured(currencyAreaPercent) &&
            shape != CalcShape.HORIZONTAL
        ) {
            return legacyKeypadExtentDp(widthDp, keypadLayout).coerceIn(0, distributableExtent)
        }
        val storedPercent = if (CalcWidgetAreaRatio.isConfigured(currencyAreaPercent)) {
            currencyAreaPercent
        } else {
            50
        }
        val currencyPercent = CalcWidgetAreaRatio.normalize(storedPercent)
        val keypadExtent = 100 - currencyPercent
        // Rounds to the nearest dp. Example: a 335dp extent and a normalized currency share of 50
        // give (16750 + 50) / 100 = 168dp.
        return (distributableExtent * keypadExtent + 50) / 100
    }

    /**
     * 기존 고정 키패드 높이를 썼을 때 통화 영역이 차지하는 비율(%).
     */
    fun legacyEquivalentCurrencyPercent(
        widthDp: Int,
        heightDp: Int,
        shape: CalcShape,
        textScale: Int,
        systemFontScale: Float = 1f,
        keypadLayout: CalcWidgetKeypadLayout = CalcWidgetKeypadLayout.CLASSIC,
    ): Int {
        // Horizontal widgets, and any with no room to split, report 50.
        if (shape == CalcShape.HORIZONTAL) return 50
        val distributableExtent = splitDistributableExtentDp(
            widthDp = widthDp,
            heightDp = heightDp,
            shape = shape,
            textScale = textScale,
            systemFontScale = systemFontScale,
        )
        if (distributableExtent <= 0) return 50
        val legacyKeypadExtent = legacyKeypadExtentDp(widthDp, keypadLayout)
            .coerceIn(0, distributableExtent)
        val legacyCurrencyExtent = distributableExtent - legacyKeypadExtent
        // Rounds to the nearest percent before normalizing. Example: extent 367 with a 176dp
        // classic keypad leaves 191, and (19100 + 183) / 367 = 52.
        return (
            CalcWidgetAreaRatio.normalize(
                (legacyCurrencyExtent * 100 + distributableExtent / 2) / distributableExtent,
            )
            )
    }

    /**
     * 세로형 키패드의 고정 높이(dp).
     */
    fun legacyKeypadExtentDp(
        widthDp: Int,
        keypadLayout: CalcWidgetKeypadLayout,
    ): Int = when (keypadLayout) {
        CalcWidgetKeypadLayout.CLASSIC -> CLASSIC_KEYPAD_HEIGHT_DP
        // Passing VERTICAL means only the width decides: 176dp from 240dp up, and 180dp below it
        // or when the width is unknown.
        CalcWidgetKeypadLayout.EXPANDED ->
            if (useWideVerticalKeypad(widthDp, keypadLayout, CalcShape.VERTICAL)) {
                SMART_WIDE_KEYPAD_HEIGHT_DP
            } else {
                SMART_COMPACT_KEYPAD_HEIGHT_DP
            }
    }

    /**
     * Unknown widths resolve to 180dp and so count as narrow.
     */
    fun isNarrowHeader(widthDp: Int): Boolean = resolvedWidth(widthDp) <= NARROW_HEADER_MAX_WIDTH_DP

    /** 접기/펼치기 방향. 가로형은 좌우, 그 외는 상하로 접힌다. */
    fun foldDirection(
        currentShape: CalcShape,
        restoredShape: CalcShape,
        isCollapsed: Boolean,
    ): CalcFoldDirection {
        // While collapsed, the edge follows the shape being restored; while expanded, it follows
        // the current shape.
        val horizontalEdge = if (isCollapsed) {
            restoredShape == CalcShape.HORIZONTAL
        } else {
            currentShape == CalcShape.HORIZONTAL
        }
        // A horizontal edge collapses LEFT and expands RIGHT; other shapes collapse UP and expand
        // DOWN.
        return when {
            horizontalEdge && isCollapsed -> CalcFoldDirection.LEFT
            horizontalEdge -> CalcFoldDirection.RIGHT
            isCollapsed -> CalcFoldDirection.UP
            else -> CalcFoldDirection.DOWN
        }
    }

    /**
     * Takes the raw width, so a zero or unknown width always gives false here.
     */
    fun useWideVerticalKeypad(
        widthDp: Int,
        keypadLayout: CalcWidgetKeypadLayout,
        shape: CalcShape,
    ): Boolean = keypadLayout == CalcWidgetKeypadLayout.EXPANDED &&
        shape == CalcShape.VERTICAL &&
        widthDp >= SMART_WIDE_KEYPAD_MIN_WIDTH_DP

    /**
     * Uses the same header-plus-padding chrome as the viewport estimate, so the two heights agree
     * before any keypad is removed.
     */
    private fun verticalBodyHeightDp(
        heightDp: Int,
        textScale: Int,
        systemFontScale: Float,
    ): Int {
        if (heightDp <= 0) return 0
        val headerHeight = estimateHeaderHeightDp(textScale, systemFontScale)
        return (
            heightDp -
                headerHeight -
                ROOT_VERTICAL_PADDING_DP
            ).coerceAtLeast(0)
    }

    /**
     * The viewport is estimated as if the given shape were already in use, so the fallback chain
     * can test other shapes against the same row requirement.
     */
    private fun hasUsableCurrencyViewport(
        widthDp: Int,
        heightDp: Int,
        isCollapsed: Boolean,
        keypadLayout: CalcWidgetKeypadLayout,
        textScale: Int,
        systemFontScale: Float,
        requiredHeightDp: Int,
        shape: CalcShape,
    ): Boolean = estimateCurrencyViewportHeightDp(
        widthDp = widthDp,
        heightDp = heightDp,
        isCollapsed = isCollapsed,
        keypadLayout = keypadLayout,
        normalShape = shape,
        textScale = textScale,
        systemFontScale = systemFontScale,
    ) >= requiredHeightDp

    /**
     * Example: (0, 250) gives 250, and two non-positive values give 0.
     */
    private fun firstPositive(first: Int, second: Int): Int =
        first.takeIf { it > 0 } ?: second.takeIf { it > 0 } ?: 0

    /** 폭을 모르면 기본 폭을 쓴다. */
    private fun resolvedWidth(widthDp: Int): Int = widthDp.takeIf { it > 0 } ?: UNKNOWN_WIDTH_FALLBACK_DP
}
