package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/** Where the trend chart's horizontal grid lines and y labels sit, top (0) to bottom (1). */
fun trendAxisTickFractions(): List<Float> = listOf(0f, 0.25f, 0.5f, 0.75f, 1f)

/**
 * The value range a trend chart spans: the points' lowest to highest rate with a tenth of the
 * span added on each side; a flat series gets a band of 1% of its rate.
 */
fun paddedTrendRange(points: List<HistoryPoint>): Pair<Double, Double> {
    val min = points.minOf { it.rate }
    val max = points.maxOf { it.rate }
    val padding = if (max > min) (max - min) * 0.1 else min * 0.01
    return (min - padding) to (max + padding)
}

/** The axis texts of the trend chart: its rate labels, date labels and tick positions. */
object TrendAxisFormatter {
    /** A y-axis rate: [decimalPlaces] when set (0..6), else fewer decimals the larger it is. */
    fun formatAxisLabel(
        value: Double,
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        locale: Locale,
        decimalPlaces: Int,
    ): String {
        val magnitude = abs(value)
        val decimals = when {
            decimalPlaces >= 0 -> decimalPlaces.coerceAtMost(6)
            magnitude >= 1000.0 -> 0
            magnitude >= 10.0 -> 2
            magnitude >= 1.0 -> 3
            else -> 4
        }
        return PolicyFormatHelper.formatNumber(decimals, locale, 0, thousandsSep, decimalSep, value)
    }

    /** The chart's value range, the same one the line is drawn in. */
    fun rateBounds(points: List<HistoryPoint>): Pair<Double, Double> = paddedTrendRange(points)

    /** Day and month for spans up to about two months, month and year for longer ones. */
    fun dateFormatterFor(points: List<HistoryPoint>, locale: Locale): DateTimeFormatter {
        val days = if (points.size < 2) 0L else ChronoUnit.DAYS.between(
            points.first().toJavaLocalDate(),
            points.last().toJavaLocalDate(),
        )
        return DateTimeFormatter.ofPattern(if (days <= 62) "d MMM" else "MMM yy", locale)
    }

    /** The y ticks, as fractions of the plot height from the top. */
    fun newTickList(): List<Float> = trendAxisTickFractions()

    /** Up to [count] indices of [size] points, evenly spread, both ends included. */
    fun tickIndices(size: Int, count: Int): List<Int> {
        if (size <= 0 || count <= 0) return emptyList()
        val n = minOf(size, count)
        if (n == 1) return listOf(0)
        return List(n) { (it.toDouble() * (size - 1) / (n - 1)).roundToInt() }.distinct()
    }
}
