package com.selvirix.rateglance.phone.widget

/** Split ratio, in percent, between the calculator widget areas. */
object CalcWidgetAreaRatio {

  /** Inclusive lower bound for the persisted top-area share. */
  const val MIN_PERCENT: Int = 20

  /** Inclusive upper bound for the persisted top-area share. */
  const val MAX_PERCENT: Int = 80

  /** Step in percentage points between normalized values. */
  const val STEP_PERCENT: Int = 5

  /** Default top-area proportion. */
  const val DEFAULT_PERCENT: Int = 50

  /** Sentinel meaning no split stored yet. */
  const val UNSET_PERCENT: Int = 0

  /** True when [percent] stores a real split instead of [UNSET_PERCENT]. */
  fun isConfigured(percent: Int): Boolean = percent != UNSET_PERCENT

  /** Clamps [percent] to [MIN_PERCENT]..[MAX_PERCENT]. */
  fun clamp(percent: Int): Int = percent.coerceIn(MIN_PERCENT, MAX_PERCENT)

  /**
   * Rounds [percent] to the nearest point on the 5% grid starting at [MIN_PERCENT].
   */
  fun normalize(percent: Int): Int {
    val clamped = clamp(percent)
    // Adding half a step rounds to the nearest grid point, e.g. 33 becomes (13 + 2) / 5 = 3 steps,
    // giving 35, while 32 gives 2 steps, giving 30.
    val steps = (clamped - MIN_PERCENT + STEP_PERCENT / 2) / STEP_PERCENT
    return clamp(MIN_PERCENT + steps * STEP_PERCENT)
  }

  /** Normalizes configured values and leaves [UNSET_PERCENT] untouched. */
  fun normalizeOrUnset(percent: Int): Int =
    if (isConfigured(percent)) {
      normalize(percent)
    } else {
      // Kept as 0 rather than clamped to 20, so the value still reads as "no split stored yet".
      UNSET_PERCENT
    }
}
