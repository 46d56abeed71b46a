/*
 * Turns a freeform widget configuration into concrete dp rectangles for each element. resolve
 * cleans up the canvas size, gets each element's defaults and the chart/content/cell area split,
 * then calls resolveOne for each spec in zOrder. resolveOne picks the element's positioning area
 * and scales the default size by the size percent. It places the element's center either from a
 * stored fraction of that area or from the anchored default position. The remaining functions use
 * the same area split to turn resolved rects back into area fractions for editing, move positions
 * by whole steps within the limits, and format size ratios.
 */
package com.selvirix.rateglance.phone.widget.freeform

import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

object FreeformLayoutEngine {
  /** 文字字号下限（dp）。 */
  const val MIN_FONT_DP = 4f

  /** 辅助功能字号倍率的上限。 */
  const val MAX_ACCESSIBILITY_TEXT_SCALE = 1.15f
  const val PAIR_ICON_RATIO = 1.5525f
  const val PAIR_GAP_RATIO = 0.35f
  /**
   * When the default has no range spec, range buttons fall back to these multiples of the button
   * height: minimum width 1.35×, font 0.42×, padding 0.5× on each side, and gap 0.12×.
   */
  const val RANGE_BUTTON_ASPECT = 1.35f
  const val RANGE_BUTTON_FONT_RATIO = 0.42f
  const val RANGE_BUTTON_TEXT_PAD_RATIO = 0.5f
  const val RANGE_BUTTON_GAP_RATIO = 0.12f

  fun resolve(
    canvasWidthDp: Float,
    canvasHeightDp: Float,
    config: FreeformLayoutConfig,
    variant: FreeformVariant,
    specs: List<FreeformElementSpec>,
    content: Map<String, FreeformElementContent>,
    measurer: FreeformTextMeasurer,
    textScale: Float = 1f,
  ): FreeformResolvedLayout {
    // Canvas sizes that are non-finite, zero or negative fall back to 1 dp, so all later scaling
    // starts from a positive size.
    val width = canvasWidthDp.takeIf { it.isFinite() && it > 0f } ?: 1f
    val height = canvasHeightDp.takeIf { it.isFinite() && it > 0f } ?: 1f
    // The lambda passes each element's sanitized size percent to the defaults, using 100 when none
    // is set.
    val defaults = FreeformDefaults.forVariant(variant, width, height, measurer, content) { id ->
      FreeformLayoutCodec.sanitizeElement(config.element(id)).size ?: FreeformLayoutLimits.DEFAULT_SIZE_PERCENT
    }
    val areas = areasFor(width, height, config, variant, content)
    val safeTextScale = textScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    // Sorting by zOrder gives the resolved list in drawing order, and the sort is stable, so equal
    // zOrders keep their input order. A spec with no default is dropped.
    val resolved = specs.sortedWith { a, b -> compareValues(a.zOrder, b.zOrder) }.mapNotNull { spec ->
      val fed = defaults[spec.id] ?: return@mapNotNull null
      val state = FreeformLayoutCodec.sanitizeElement(config.element(spec.id))
      val data = content[spec.id] ?: FreeformElementContent()
      resolveOne(spec, state, fed, data, areas, measurer, safeTextScale)
    }
    return FreeformResolvedLayout(width, height, resolved, areas)
  }

  /**
   * Invalid scales give 1, and valid ones are capped: a system scale of 1.3 becomes 1.15, while
   * 0.85 stays 0.85.
   */
  fun accessibilityTextScale(systemFontScale: Float): Float =
    systemFontScale.takeIf { it.isFinite() && it > 0f }?.coerceAtMost(MAX_ACCESSIBILITY_TEXT_SCALE)
      ?: 1f

  /**
   * 按配置与变体划分图表区与内容区；图表缺数据或被隐藏时不留图表区。
   */
  fun areasFor(
    canvasWidthDp: Float,
    canvasHeightDp: Float,
    config: FreeformLayoutConfig,
    variant: FreeformVariant,
    content: Map<String, FreeformElementContent> = emptyMap(),
  ): FreeformAreas {
    val axis = FreeformDefaults.chartAxis(variant)
    val chartState = config.element("chart")
    // Chart content that is missing counts as present. The chart area exists only when the variant
    // has an axis and the chart is present and not explicitly hidden.
    val chartPresent = content["chart"]?.present ?: true
    val chartVisible = axis != null && chartPresent && chartState.visible != false
    // A stored share percent is snapped and then divided by 100 (50 becomes 0.5); otherwise the
    // variant's default fraction is used.
    val chartShareFraction = config.chartShare?.let { FreeformLayoutEdits.snapChartShare(it) / 100f }
      ?: FreeformDefaults.chartShareFraction(variant, canvasWidthDp, canvasHeightDp)
    return FreeformAreaSplit.of(
      canvasWidthDp,
      canvasHeightDp,
      axis,
      chartShareFraction,
      chartVisible,
      FreeformDefaults.chartReserveDp(variant, canvasWidthDp, canvasHeightDp),
      FreeformDefaults.chartEdgeInsetDp(variant, canvasWidthDp, canvasHeightDp),
    )
  }

  /**
   * The tolerance treats 0.5 and 0.5004 as equal, but not 0.5 and 0.501.
   */
  fun differs(a: Float, b: Float): Boolean = abs(a - b) > 0.0005f

  /**
   * Passes no content, so the chart is treated as present and only its variant axis and visibility
   * decide whether a rect is returned.
   */
  fun chartRectDp(
    canvasWidthDp: Float,
    canvasHeightDp: Float,
    config: FreeformLayoutConfig,
    variant: FreeformVariant,
  ): FreeformRectDp? = areasFor(canvasWidthDp, canvasHeightDp, config, variant).chart

  /**
   * Without a stored share, the default fraction is rounded to a percent (0.37 becomes 37) before
   * snapping.
   */
  fun chartSharePercent(
    config: FreeformLayoutConfig,
    variant: FreeformVariant,
    canvasWidthDp: Float,
    canvasHeightDp: Float,
  ): Int =
    FreeformLayoutEdits.snapChartShare(
      config.chartShare ?: (FreeformDefaults.chartShareFraction(variant, canvasWidthDp, canvasHeightDp) * 100f)
        .roundToInt(),
    )

  /**
   * 元件中心在其定位区域内的比例坐标；布局或元件缺失时为 null。
   */
  fun centerFraction(
    layout: FreeformResolvedLayout?,
    id: String,
  ): Pair<Float, Float>? {
    val resolved = layout?.element(id) ?: return null
    val area = positionArea(layout, resolved)
    // For example, an area with left 10 and width 200 and a center at 110 gives an x fraction of
    // 0.5.
    return ((resolved.rect.centerX - area.left) / area.width) to
      ((resolved.rect.centerY - area.top) / area.height)
  }

  fun memberCenters(
    layout: FreeformResolvedLayout?,
    ids: List<String>,
  ): List<FreeformMemberCenter> =
    ids.mapNotNull { id -> centerFraction(layout, id)?.let { (x, y) -> FreeformMemberCenter(id, x, y) } }

  fun nudge(
    state: FreeformElementState,
    currentCenterX: Float,
    currentCenterY: Float,
    dx: Int,
    dy: Int,
    stepPercent: Int,
  ): FreeformElementState {
    val step = stepPercent / 100f
    // An unset coordinate starts from the current center, and dx and dy move at most one step. For
    // example, x 0.98 with dx 5 and step 3 gives 1.01, and the result is clamped to -4..6.
    return state.copy(
      x = ((state.x ?: currentCenterX) + dx.coerceIn(-1, 1) * step)
        .coerceIn(FreeformLayoutLimits.MIN_POSITION, FreeformLayoutLimits.MAX_POSITION),
      y = ((state.y ?: currentCenterY) + dy.coerceIn(-1, 1) * step)
        .coerceIn(FreeformLayoutLimits.MIN_POSITION, FreeformLayoutLimits.MAX_POSITION),
    )
  }

  fun ratioLabel(rect: FreeformRectDp): String {
    // Sides are floored at 0.01 to avoid dividing by zero. Locale.ROOT keeps a dot as the decimal
    // separator, so 200×100 gives "2.00 : 1" and 100×200 gives "1 : 2.00".
    val w = rect.width.coerceAtLeast(0.01f)
    val h = rect.height.coerceAtLeast(0.01f)
    return if (w >= h) {
      String.format(Locale.ROOT, "%.2f : 1", w / h)
    } else {
      String.format(Locale.ROOT, "1 : %.2f", h / w)
    }
  }

  private fun resolveOne(
    spec: FreeformElementSpec,
    state: FreeformElementState,
    fed: FreeformElementDefault,
    content: FreeformElementContent,
    areas: FreeformAreas,
    measurer: FreeformTextMeasurer,
    textScale: Float,
  ): FreeformResolvedElement {
    val area = positionArea(areas, fed)
    val sizePercent = state.size ?: FreeformLayoutLimits.DEFAULT_SIZE_PERCENT
    val scale = sizePercent / 100f
    // A size of 150% on a 40 dp default gives a 60 dp layout size.
    val layoutSizeDp = fed.sizeDp * scale
    val bold = state.bold ?: fed.bold
    // 仅在未显式设置粗细时沿用默认的中等字重
    val medium = fed.medium && state.bold == null
    val italic = state.italic ?: false
    // Content that is absent hides the element whatever its visibility settings say.
    val visible = (state.visible ?: fed.visible) && content.present
    return when (spec.kind) {
      FreeformElementKind.FLAG -> {
        val base = layoutSizeDp.coerceAtLeast(1f)
        // Height is the scaled size and width is height times aspect; an invalid aspect makes the
        // flag square.
        val aspect = content.aspect.takeIf { it.isFinite() && it > 0f } ?: 1f
        val rect = FreeformRectDp.centered(
          area.left + positionX(state, fed, area, base * aspect),
          area.top + positionY(state, fed, area, base),
          base * aspect,
          base,
        )
        FreeformResolvedElement(
          spec,
          state,
          fed,
          rect,
          0f,
          bold,
          italic,
          medium,
          visible,
          content.present,
          emptyList(),
          null,
        )
      }

      FreeformElementKind.ICON -> {
        val base = layoutSizeDp.coerceAtLeast(1f)
        val rect = FreeformRectDp.centered(
          area.left + positionX(state, fed, area, base),
          area.top + positionY(state, fed, area, base),
          base,
          base,
        )
        FreeformResolvedElement(
          spec,
          state,
          fed,
          rect,
          0f,
          bold,
          italic,
          medium,
          visible,
          content.present,
          emptyList(),
          null,
        )
      }

      FreeformElementKind.TEXT -> {
        // Font size is the layout size times the accessibility scale, floored at 4.
        val fontPx = (layoutSizeDp * textScale).coerceAtLeast(MIN_FONT_DP)
        val metric = measurer.measure(content.text, fontPx, bold, italic, medium)
        // 默认最大宽度只在元件未自定义几何且实测文字更宽时生效
        val previewWidthDp = fed.maxWidthDp?.takeIf {
          // With a default max width of 80 and measured text of 120, the box is 80 wide and the
          // cap is reported; with measured text of 60, the box is 60 and no cap is reported.
          !state.geometryOverridden && it.isFinite() && it >= 0f && it < metric.width
        }
        val layoutWidthDp = previewWidthDp ?: metric.width
        val rect = FreeformRectDp.centered(
          area.left + positionX(state, fed, area, layoutWidthDp),
          area.top + positionY(state, fed, area, metric.height),
          layoutWidthDp,
          metric.height,
        )
        FreeformResolvedElement(
          spec,
          state,
          fed,
          rect,
          fontPx,
          bold,
          italic,
          medium,
          visible,
          content.present,
          emptyList(),
          previewWidthDp,
        )
      }

      FreeformElementKind.RANGE_BUTTONS -> {
        val base = layoutSizeDp.coerceAtLeast(1f)
        val range = fed.range
        // The range spec's font size scales with the size percent; without a spec, the font is
        // 0.42 × height.
        val textSizePx = range?.fontDp?.let { it * scale } ?: (base * RANGE_BUTTON_FONT_RATIO)
        val accessibilityTextSizePx = (textSizePx * textScale).coerceAtLeast(MIN_FONT_DP)
        val gap = if (range != null) range.gapDp * scale else base * RANGE_BUTTON_GAP_RATIO
        // With no labels, three empty labels are used, so three minimum-width buttons are still
        // laid out.
        val labels = content.labels.takeIf { it.isNotEmpty() } ?: List(3) { "" }
        fun textBox(label: String): Float =
          measurer.measure(label, accessibilityTextSizePx, bold = false, italic = false).width
        val buttonWidths = labels.map { label ->
          val text = textBox(label)
          // Without a range spec, width is max(1.35×height, text + height), so at height 20 a 10
          // dp label gives 30. With a spec, the scaled pill width is used, but it is at least text
          // + 0.3×height.
          max(
            base * RANGE_BUTTON_ASPECT,
            text + 2f * (base * RANGE_BUTTON_TEXT_PAD_RATIO),
          ).let { fallback ->
            if (range != null) {
              (range.pillWidthDp * scale).coerceAtLeast(text + base * 0.3f)
            } else {
              fallback
            }
          }
        }
        // Gaps sit only between buttons, so three 30 dp buttons with a 2 dp gap total 94.
        val totalWidth = buttonWidths.sum() + gap * (labels.size - 1).coerceAtLeast(0)
        val rect = FreeformRectDp.centered(
          area.left + positionX(state, fed, area, totalWidth),
          area.top + positionY(state, fed, area, base),
          totalWidth,
          base,
        )
        // Buttons are placed left to right from the group's left edge, each advancing by its width
        // plus the gap.
        var left = rect.left
        val buttons = buttonWidths.map { w ->
          FreeformRectDp(left, rect.top, w, base).also { left += w + gap }
        }
        FreeformResolvedElement(
          spec,
          state,
          fed,
          rect,
          accessibilityTextSizePx,
          bold,
          italic,
          medium,
          visible,
          content.present,
          buttons,
          null,
        )
      }

      FreeformElementKind.CHART -> {
        // The chart fills the chart area and ignores position and size settings; it gets a zero
        // rect when there is no chart area.
        val rect = areas.chart ?: FreeformRectDp(0f, 0f, 0f, 0f)
        FreeformResolvedElement(
          spec,
          state,
          fed,
          rect,
          0f,
          bold,
          italic,
          medium,
          visible,
          content.present,
          emptyList(),
          null,
        )
      }
    }
  }

  private fun positionX(
    state: FreeformElementState,
    fed: FreeformElementDefault,
    area: FreeformRectDp,
    layoutWidthDp: Float,
  ): Float = state.x?.let { area.width * it } ?: anchoredCenter(area.width * fed.x, layoutWidthDp, fed.anchorX)

  private fun positionY(
    state: FreeformElementState,
    fed: FreeformElementDefault,
    area: FreeformRectDp,
    layoutHeightDp: Float,
  ): Float = state.y?.let { area.height * it } ?: anchoredCenter(area.height * fed.y, layoutHeightDp, fed.anchorY)

  /**
   * 把默认位置按锚点（起始边、结束边或中心）与元件实际尺寸换算为元件中心。
   */
  private fun anchoredCenter(
    edgeOrCenter: Float,
    sizeDp: Float,
    anchor: FreeformAnchor,
  ): Float =
    when (anchor) {
      // A START edge at 10 with a 40 dp element gives a center of 30.
      FreeformAnchor.START -> edgeOrCenter + sizeDp / 2f
      FreeformAnchor.END -> edgeOrCenter - sizeDp / 2f
      FreeformAnchor.CENTER -> edgeOrCenter
    }

  /**
   * CELL 帧的元件在 cell 区内定位，其余元件在 content 区内定位。
   */
  fun positionArea(areas: FreeformAreas, fed: FreeformElementDefault): FreeformRectDp =
    if (fed.frame == FreeformFrame.CELL) areas.cell else areas.content

  fun positionArea(layout: FreeformResolvedLayout, element: FreeformResolvedElement): FreeformRectDp =
    positionArea(layout.areas, element.default)

  /** 所选元件的共同包围盒，按第一个元件的定位区域归一化；没有可用元件时为 null。 */
  fun groupBoundsFraction(
    layout: FreeformResolvedLayout?,
    ids: List<String>,
  ): FreeformRectDp? {
    if (layout == null) return null
    val resolvedElements = ids.mapNotNull { layout.element(it) }
    if (resolvedElements.isEmpty()) return null
    val rects = resolvedElements.map { it.rect }
    // Every rect is normalized against the first element's area, even when other elements use a
    // different frame.
    val area = positionArea(layout, resolvedElements.first())
    val left = rects.minOf { it.left }
    val top = rects.minOf { it.top }
    val right = rects.maxOf { it.right }
    val bottom = rects.maxOf { it.bottom }
    // Width and height are the differences of the normalized edges. For example, an area at left 0
    // and width 100 with edges 20..60 gives left 0.2 and width 0.4.
    return FreeformRectDp(
      (left - area.left) / area.width,
      (top - area.top) / area.height,
      (right - area.left) / area.width - (left - area.left) / area.width,
      (bottom - area.top) / area.height - (top - area.top) / area.height,
    )
  }
}
