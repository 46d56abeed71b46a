package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.ui.graphics.vector.ImageVector

/** A dial spoke pointing from the center toward one of the eight compass neighbours. */
internal data class DialSpoke(val dx: Int, val dy: Int, val icon: ImageVector, val labelRes: Int) {
    /** Clockwise compass angle (degrees) for the dial's direction arrow. */
    val angleDeg: Float get() = when {
        // Screen coordinates, so y grows downward and north is dy < 0. Every case not matched
        // above, including dx == 0 and dy == 0, gets 315.
        dx == 0 && dy < 0 -> 0f      // N
        dx > 0 && dy < 0 -> 45f      // NE
        dx > 0 && dy == 0 -> 90f     // E
        dx > 0 && dy > 0 -> 135f     // SE
        dx == 0 && dy > 0 -> 180f    // S
        dx < 0 && dy > 0 -> 225f     // SW
        dx < 0 && dy == 0 -> 270f    // W
        else -> 315f                 // NW
    }
}
