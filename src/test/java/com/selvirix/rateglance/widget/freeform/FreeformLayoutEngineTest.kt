/*
 * Tests FreeformLayoutEngine.resolve, which turns a stored FreeformLayoutConfig, a widget variant,
 * an element list and measured content into a resolved layout. That layout holds dp rectangles,
 * drawn and visible flags, font sizes and areas. Most checks use a 110×110 dp compact rate card
 * measured at density 2. The tests cover default placement, stored position and size overrides,
 * hit testing, the clamps applied by FreeformLayoutEdits, hidden or absent elements, and how the
 * chart of the trend variants is split from the text.
 */
package com.selvirix.rateglance.widget.freeform

import com.selvirix.rateglance.phone.widget.freeform.FreeformDefaults
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementContent
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEngine
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutLimits
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.phone.widget.freeform.PaintTextMeasurer
import com.selvirix.rateglance.phone.widget.freeform.RateFreeformElements
import com.selvirix.rateglance.phone.widget.freeform.TrendFreeformElements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeformLayoutEngineTest {
    private val rateContent = mapOf(
        "brand" to FreeformElementContent(text = "RateGlance"),
        "time" to FreeformElementContent(text = "12:30"),
        "pair" to FreeformElementContent(text = "USD/EUR"),
        "rate" to FreeformElementContent(text = "0.9234"),
        "unit" to FreeformElementContent(text = "/EUR"),
        "change" to FreeformElementContent(text = "+0.12%"),
        "refresh" to FreeformElementContent(),
    )

    /**
     * Always resolves the compact rate variant at 110×110 dp, with text measured at density 2.
     */
    private fun rateCard(config: FreeformLayoutConfig, content: Map<String, FreeformElementContent> = rateContent) =
        FreeformLayoutEngine.resolve(110f, 110f, config, FreeformVariant.RATE_COMPACT, RateFreeformElements.ALL, content, PaintTextMeasurer(2f))

    private fun FreeformResolvedLayout.rect(id: String) = element(id)!!.rect

    @Test
    fun standardRateCardPlacesEveryElementInsideTheWidget() {
        val layout = rateCard(FreeformLayoutConfig(enabled = true))

        // Resolved elements keep the order of RateFreeformElements.ALL, including elements that
        // are not drawn.
        assertEquals(RateFreeformElements.ALL.map { it.id }, layout.elements.map { it.id })
        for (element in layout.elements.filter { it.drawn }) {
            val r = element.rect
            // Every drawn element has a positive width and lies fully within the 110×110 dp card.
            assertTrue("${element.id} $r", r.width > 0f && r.left >= 0f && r.top >= 0f && r.right <= 110f && r.bottom <= 110f)
        }
        // The brand is hidden on the compact card unless the user shows it.
        assertFalse(layout.element("brand")!!.drawn)
        // visible follows the variant's default visibility, while drawn is false for the brand
        // here.
        assertEquals(FreeformDefaults.isVisibleByDefault(FreeformVariant.RATE_COMPACT, "brand"), layout.element("brand")!!.visible)
        // Rate and unit share one baseline row: both default positions name their bottom edge.
        assertEquals(layout.rect("rate").bottom, layout.rect("unit").bottom, 0.01f)
        assertTrue(layout.rect("unit").left >= layout.rect("rate").right)
    }

    @Test
    fun storedPositionAndSizeOverrideTheDefaults() {
        val standard = rateCard(FreeformLayoutConfig(enabled = true))
        val edited = FreeformLayoutEdits.setSizePercent(
            FreeformLayoutEdits.setPosition(FreeformLayoutConfig(enabled = true), "rate", 0.25f, 0.75f),
            "rate",
            200,
        )

        val layout = rateCard(edited)

        // A stored position is the element's centre as a fraction of its area.
        assertEquals(27.5f, layout.rect("rate").centerX, 0.01f)
        assertEquals(82.5f, layout.rect("rate").centerY, 0.01f)
        // A size of 200 percent gives exactly twice the default font size.
        assertEquals(standard.element("rate")!!.fontSizeDp * 2f, layout.element("rate")!!.fontSizeDp, 0.01f)
        // centerFraction converts the resolved rectangle back into the stored fractions.
        assertEquals(0.25f to 0.75f, FreeformLayoutEngine.centerFraction(layout, "rate"))
        // The touch lands on the element drawn there.
        assertEquals("rate", layout.hitTest(27.5f, 82.5f)?.id)
    }

    @Test
    fun editsStayWithinTheLayoutLimits() {
        var config = FreeformLayoutConfig(enabled = true)
        // After 400 nudges pushing x one way and y the other, the position sits at the limits
        // instead of running past them.
        repeat(400) { config = FreeformLayoutEdits.nudge(config, "rate", 0.5f, 0.5f, 1, -1, 5) }
        assertEquals(FreeformLayoutLimits.MAX_POSITION, config.element("rate").x)
        assertEquals(FreeformLayoutLimits.MIN_POSITION, config.element("rate").y)

        // 900 percent is capped at 600.
        assertEquals(600, FreeformLayoutEdits.setSizePercent(config, "rate", 900).element("rate").size)
        // 100 percent removes the override, leaving size null.
        assertNull(FreeformLayoutEdits.setSizePercent(config, "rate", 100).element("rate").size)
        // The share snaps to multiples of 5 between 20 and 80: 5 → 20, 47 → 45, 48 → 50 and 95 →
        // 80.
        assertEquals(listOf(20, 45, 50, 80), listOf(5, 47, 48, 95).map(FreeformLayoutEdits::snapChartShare))
        // The system text scale is capped at 1.15, and NaN reads as 1.
        assertEquals(1.15f, FreeformLayoutEngine.accessibilityTextScale(1.3f))
        assertEquals(1f, FreeformLayoutEngine.accessibilityTextScale(Float.NaN))
    }

    @Test
    fun hiddenOrAbsentElementsAreNotDrawn() {
        val hidden = rateCard(FreeformLayoutEdits.setVisible(FreeformLayoutConfig(enabled = true), "rate", false))
        // Content marked not present makes the change element absent, while the config itself is
        // unchanged.
        val noChange = rateCard(FreeformLayoutConfig(enabled = true), rateContent + ("change" to FreeformElementContent(present = false)))

        assertFalse(hidden.element("rate")!!.drawn)
        val rate = hidden.rect("rate")
        // A hidden element keeps its rectangle but is not returned by a hit test on it.
        assertTrue(hidden.hitTest(rate.centerX, rate.centerY)?.id != "rate")
        assertFalse(noChange.element("change")!!.drawn)
        // Absent content also clears visible, unlike the hidden rate, which only loses drawn.
        assertFalse(noChange.element("change")!!.visible)
    }

    @Test
    fun trendChartTakesItsShareBesideOrBelowTheText() {
        val wide = FreeformLayoutEngine.resolve(
            320f, 150f, FreeformLayoutEdits.setChartShare(FreeformLayoutConfig(enabled = true), 60),
            FreeformVariant.TREND_WIDE, TrendFreeformElements.ALL, emptyMap(), PaintTextMeasurer(2f),
        )
        val chart = wide.areas.chart!!
        val inset = FreeformDefaults.chartEdgeInsetDp(FreeformVariant.TREND_WIDE, 320f, 150f)
        // With share 60, the chart takes 60 percent of the width left after the edge inset and
        // ends at that inset.
        assertEquals((320f - inset) * 0.6f, chart.width, 0.01f)
        assertEquals(320f - inset, chart.right, 0.01f)
        // The text area ends exactly where the chart begins.
        assertEquals(chart.left, wide.areas.content.right, 0.01f)
        assertEquals(chart, wide.rect("chart"))
        // Three range buttons laid side by side inside the element.
        val ranges = wide.element("ranges")!!
        assertEquals(3, ranges.accessoryRects.size)
        // The last range pill ends at the element's right edge.
        assertEquals(ranges.rect.right, ranges.accessoryRects.last().right, 0.01f)

        val small = FreeformLayoutEngine.resolve(
            150f, 150f, FreeformLayoutEdits.setVisible(FreeformLayoutConfig(enabled = true), "chart", false),
            FreeformVariant.TREND_SMALL, TrendFreeformElements.ALL, emptyMap(), PaintTextMeasurer(2f),
        )
        // Hiding the chart removes its area, so the text takes the whole cell.
        assertNull(small.areas.chart)
        assertEquals(small.areas.cell, small.areas.content)
        // chartRectDp on a default config still yields a rectangle for the small trend variant.
        assertNotNull(FreeformLayoutEngine.chartRectDp(150f, 150f, FreeformLayoutConfig(), FreeformVariant.TREND_SMALL))
    }
}
