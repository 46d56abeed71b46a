/*
 * Moves an integer value one notch along the same grid that a Slider with a given steps count
 * snaps to. stepSize splits the range into steps + 1 equal segments, and stepped jumps to the next
 * grid point up or down, clamping the result to the range.
 */
package com.selvirix.rateglance.phone.widget.common

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

internal object SliderStepping {
    fun stepSize(valueRange: ClosedFloatingPointRange<Float>, steps: Int): Int {
        if (steps <= 0) return 1
        val segmentCount = steps + 1
        val rawStep = (valueRange.endInclusive - valueRange.start) / segmentCount
        return rawStep.roundToInt().coerceAtLeast(1)
    }

    fun stepped(
        value: Int,
        direction: Int,
        valueRange: ClosedFloatingPointRange<Float>,
        steps: Int
    ): Int {
        val min = valueRange.start.roundToInt()
        val max = valueRange.endInclusive.roundToInt()
        val size = stepSize(valueRange, steps)
        val nextValue = if (size <= 1) {
            value + direction
        } else if (direction > 0) {
            // Example: with range 0..100 and 3 steps the size is 25, so 30 goes up to 50 here or
            // down to 25 below, and an on-grid 50 moves a full step either way.
            min + (floor((value - min).toFloat() / size) + 1).toInt() * size
        } else {
            min + (ceil((value - min).toFloat() / size) - 1).toInt() * size
        }
        return nextValue.coerceIn(min, max)
    }
}
