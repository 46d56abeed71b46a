package com.selvirix.rateglance.phone.widget

/** Minimum variant plus portrait background dimensions for responsive widget sizing. */
internal object RateListWidgetSizing {
  const val MIN_WIDTH_DP: Int = 110
  const val MIN_HEIGHT_DP: Int = 40

  /** Zero or negative means “unknown” and falls back to the minimum. */
  fun portraitWidth(minWidthDp: Int): Int = if (minWidthDp <= 0) MIN_WIDTH_DP else minWidthDp

  /**
   * Zero or negative falls back to MIN_HEIGHT_DP (40).
   */
  fun portraitHeight(maxHeightDp: Int): Int = if (maxHeightDp <= 0) MIN_HEIGHT_DP else maxHeightDp

  /**
   * Portrait uses the minimum reported width but the maximum reported height.
   */
  fun portraitBackgroundSize(minWidthDp: Int, maxHeightDp: Int): WidgetBackgroundSizeDp =
      WidgetBackgroundSizeDp(
          widthDp = portraitWidth(minWidthDp),
          heightDp = portraitHeight(maxHeightDp),
      )
}
