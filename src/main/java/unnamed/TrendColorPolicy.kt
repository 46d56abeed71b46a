package unnamed

import androidx.compose.ui.graphics.Color

/** The colour of a rate change: green up and red down, or the other way round where red means up. */
object TrendColorPolicy {
    private val GREEN = Color(0xFF66BB6A)
    private val RED = Color(0xFFEF5350)
    private val UNCHANGED = Color(0xFF9E9E9E)

    fun colorFor(changePercent: Double, redIsUp: Boolean): Color = when {
        changePercent > 0.0 -> if (redIsUp) RED else GREEN
        changePercent < 0.0 -> if (redIsUp) GREEN else RED
        else -> UNCHANGED
    }
}
