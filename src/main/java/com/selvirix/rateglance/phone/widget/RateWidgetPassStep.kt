/*
 * Enumerates three widget pass steps, whose ordinals follow declaration order: AWAIT_SETUP, LOCK,
 * PAINT.
 */
package com.selvirix.rateglance.phone.widget

enum class RateWidgetPassStep {
    AWAIT_SETUP,
    LOCK,
    PAINT,
}
