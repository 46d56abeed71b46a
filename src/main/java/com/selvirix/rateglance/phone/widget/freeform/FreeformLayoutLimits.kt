/*
 * Bounds for element size percent, area-fraction positions (which may go well past 0..1), nudge
 * steps and chart share.
 */
package com.selvirix.rateglance.phone.widget.freeform

object FreeformLayoutLimits {
  const val DEFAULT_SIZE_PERCENT = 100
  const val MIN_SIZE_PERCENT = 20
  const val MAX_SIZE_PERCENT = 600
  const val MIN_POSITION = -4f
  const val MAX_POSITION = 6f

  val NUDGE_STEPS_PERCENT = listOf(1, 3, 5)
  const val CHART_SHARE_STEP_PERCENT = 5
  const val CHART_SHARE_MIN_PERCENT = 20
  const val CHART_SHARE_MAX_PERCENT = 80
}
