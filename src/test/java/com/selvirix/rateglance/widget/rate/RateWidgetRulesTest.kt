/*
 * Tests rate widget rules that need no rendering: choosing a responsive size bucket and the
 * freeform variant, formatting rates and percentage changes with chosen separators, sizing the
 * no-data refresh control, building the resize key from widget options, and merging a widget's
 * pair into the stored pairs. Each function is called directly with fixed inputs and an explicit
 * Locale.US, so results do not depend on the device locale.
 */
package com.selvirix.rateglance.widget.rate

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.util.SizeF
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.RateWidgetResize
import com.selvirix.rateglance.phone.widget.formatChangePercent
import com.selvirix.rateglance.phone.widget.formatWidgetRate
import com.selvirix.rateglance.phone.widget.formatWidgetRateShort
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.phone.widget.pairUnionWith
import com.selvirix.rateglance.phone.widget.rateFreeformVariant
import com.selvirix.rateglance.phone.widget.widgetNoDataCtaSizing
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateWidgetRulesTest {
    /**
     * Automatic separators, which under Locale.US give "," for thousands and "." for decimals.
     */
    private val auto = ThousandsSeparator.AUTO to DecimalSeparator.AUTO

    @Test
    fun theNearestFittingSizeBucketIsDrawnAndTheCompactOneWhenNoneFits() {
        // 140×60 dp resolves to the wide bucket.
        assertEquals(RateWidget.WIDE_SIZE, RateWidget.bestResponsiveBucket(140, 60))
        // Sizes smaller than every bucket still resolve to the compact bucket.
        assertEquals(RateWidget.COMPACT_SIZE, RateWidget.bestResponsiveBucket(57, 57))
        assertEquals(RateWidget.COMPACT_SIZE, RateWidget.bestResponsiveBucket(40, 40))
        // 300×110 dp resolves to the 260×80 bucket.
        assertEquals(DpSize(260.dp, 80.dp), RateWidget.bestResponsiveBucket(300, 110))
        // A zero width gives no bucket.
        assertNull(RateWidget.bestResponsiveBucket(0, 80))
        // A custom layout is compact only on the compact bucket.
        assertEquals(FreeformVariant.RATE_COMPACT, rateFreeformVariant(60f, 60f))
        assertEquals(FreeformVariant.RATE_WIDE, rateFreeformVariant(180f, 60f))
    }

    @Test
    fun ratesTakeDecimalsByMagnitudeUnlessSetAndTheChosenSeparators() {
        val (thousands, decimal) = auto
        // Decimals shrink as magnitude grows: 12345.6 shows none, 1.23456 shows four and 0.0123456
        // shows five.
        assertEquals("12,346", formatWidgetRate(12345.6, thousands, decimal, Locale.US))
        assertEquals("1.2346", formatWidgetRate(1.23456, thousands, decimal, Locale.US))
        assertEquals("0.01235", formatWidgetRate(0.0123456, thousands, decimal, Locale.US))
        // An explicit decimalPlaces overrides the magnitude rule and pads with zeros: 152.27
        // becomes "152.270".
        assertEquals("152.270", formatWidgetRate(152.27, thousands, decimal, Locale.US, decimalPlaces = 3))
        // Explicit separators apply even under Locale.US: dot for thousands, comma for decimals.
        assertEquals("1.234,57", formatWidgetRate(1234.5678, ThousandsSeparator.DOT, DecimalSeparator.COMMA, Locale.US))
        assertEquals("12.35", formatWidgetRateShort(12.3456, thousands, decimal, Locale.US))
        // (1.25 − 1.20) / 1.20 = 4.1667 %, shown with a plus sign and two decimals.
        assertEquals("+4.17%", formatChangePercent(1.25, 1.20, thousands, decimal, Locale.US))
        // 1.152 / 1.20 − 1 = −4 %, and the trailing zeros are dropped.
        assertEquals("-4%", formatChangePercent(1.152, 1.20, thousands, decimal, Locale.US))
        // A zero previous rate gives an empty string instead of dividing by zero.
        assertEquals("", formatChangePercent(1.25, 0.0, thousands, decimal, Locale.US))
    }

    @Test
    fun theNoDataControlScalesWithTheCellAndIsLabelledOnRoomyOnes() {
        widgetNoDataCtaSizing(120f, 100f).let {
            // The icon is 0.55 of the circle: 42 × 0.55 = 23.1.
            assertEquals(42f, it.circleDp, 0.01f)
            assertEquals(23.1f, it.iconDp, 0.01f)
            assertTrue(it.showLabel)
        }
        widgetNoDataCtaSizing(40f, 40f).let {
            // In a 40×40 cell the circle stays at 28 dp and no label is shown.
            assertEquals(28f, it.circleDp, 0.01f)
            assertFalse(it.showLabel)
        }
        // A 200×200 cell still gives a circle no larger than 56 dp.
        assertEquals(56f, widgetNoDataCtaSizing(200f, 200f).circleDp, 0.01f)
        // A NaN width falls back to the smallest circle of 28 dp.
        assertEquals(28f, widgetNoDataCtaSizing(Float.NaN, 100f).circleDp, 0.01f)
    }

    @Test
    fun aResizeIsKeyedByBothOrientationsAndTheTallestExactSize() {
        val options = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 300)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110)
            putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(320f, 110f), SizeF(180f, 300f)))
        }
        // The key joins min width × max height, max width × min height, and then the tallest exact
        // size, 180×300.
        assertEquals("180x300|320x110|180x300", RateWidgetResize.epochFor(options))
        // No options give the key "0".
        assertEquals("0", RateWidgetResize.epochFor(null))
    }

    @Test
    fun aRefreshTapAddsTheWidgetsPairOnceAndOnlyWhenBothSidesAreSet() {
        val stored = listOf(CurrencyPair("USD_EUR", "USD", "EUR"))
        assertEquals(stored + CurrencyPair("USD_JPY", "USD", "JPY"), pairUnionWith(stored, "USD", "JPY"))
        // The pair is already stored, so null means nothing to add.
        assertNull(pairUnionWith(stored, "USD", "EUR"))
        // A blank or null side also gives null, and no pair is added.
        assertNull(pairUnionWith(stored, "USD", " "))
        assertNull(pairUnionWith(stored, null, "JPY"))
    }
}
