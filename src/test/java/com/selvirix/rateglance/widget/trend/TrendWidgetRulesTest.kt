/*
 * Robolectric tests of the trend widget's rules, each checked through its own function rather than
 * through a drawn widget. They cover chart inspection taps, nudges and hit zones. They check the
 * pair swap on stored preferences and the gating of published frames by generation and range
 * provenance. They also cover rate snapshot selection, formatting of the rate, reverse and change
 * texts, the chart PNG cache and the parsing of host sizes from option bundles. Every test uses
 * the four-sample list, AUTO separators and Locale.US, so the formatted texts below are fixed.
 */
package com.selvirix.rateglance.widget.trend

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.SizeF
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.cache.RateHistoryFileCache_Factory
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import com.selvirix.rateglance.phone.widget.TrendChartBitmap
import com.selvirix.rateglance.phone.widget.TrendRangeFrames
import com.selvirix.rateglance.phone.widget.TrendRangePayload
import com.selvirix.rateglance.phone.widget.TrendRangePayloadProvenance
import com.selvirix.rateglance.phone.widget.TrendWidget
import com.selvirix.rateglance.phone.widget.TrendWidgetHostSizeDp
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter_Factory
import com.selvirix.rateglance.phone.widget.buildTrendCurrentRateFrame
import com.selvirix.rateglance.phone.widget.buildTrendInspectionHitZoneGroups
import com.selvirix.rateglance.phone.widget.buildTrendInspectionHitZones
import com.selvirix.rateglance.phone.widget.formatTrendPercent
import com.selvirix.rateglance.phone.widget.resolveTrendInspectionNudge
import com.selvirix.rateglance.phone.widget.resolveTrendInspectionSelection
import com.selvirix.rateglance.phone.widget.resolveTrendWidgetRateSnapshot
import com.selvirix.rateglance.phone.widget.shouldReuseTrendChart
import com.selvirix.rateglance.phone.widget.swapTrendWidgetConfiguredPair
import com.selvirix.rateglance.phone.widget.trendWidgetHostSizes
import com.selvirix.rateglance.phone.widget.writeTrendPublishFields
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.selvirix.rateglance.worker.testRepository
import unnamed.CrossRateEntry
import unnamed.HistoryRepository
import unnamed.PublishState

@RunWith(RobolectricTestRunner::class)
class TrendWidgetRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val samples = listOf("a", "b", "c", "d")
    private val auto = ThousandsSeparator.AUTO
    private val dot = DecimalSeparator.AUTO

    @Test
    fun chartTapsSelectOrClearAndNudgesStepOneDayWithinTheSamples() {
        // From no selection (-1), a tap on zone 2 selects the third sample, "c".
        assertEquals("c", resolveTrendInspectionSelection(-1, 2, samples).text)
        // With four samples, a tap on zone 4 from a selection at 2 clears the selection.
        assertEquals(-1, resolveTrendInspectionSelection(2, 4, samples).zone)
        // Nudges stop at the ends: one step back from 0 stays at 0, and one step forward from 3
        // stays at 3.
        assertEquals(0, resolveTrendInspectionNudge(0, -1, samples).zone)
        assertEquals(3, resolveTrendInspectionNudge(3, 1, samples).zone)
        // A step of two clears the selection, and a nudge with nothing selected selects nothing.
        assertEquals(-1, resolveTrendInspectionNudge(1, 2, samples).zone)
        assertEquals(-1, resolveTrendInspectionNudge(-1, 1, samples).zone)

        // At most 64 tap zones, spread over the samples end to end and covering the whole plot.
        val zones = buildTrendInspectionHitZones(100)
        // 100 samples are capped at 64 zones, with the first and last zones on samples 0 and 99.
        assertEquals(64, zones.size)
        assertEquals(listOf(0, 99), listOf(zones.first().sampleIndex, zones.last().sampleIndex))
        assertEquals(listOf(0f, 1f), listOf(zones.first().startFraction, zones.last().endFraction))
        // Each zone starts exactly where the previous one ends, so the zones leave no gaps along
        // the plot.
        zones.zipWithNext().forEach { (a, b) -> assertEquals(a.endFraction, b.startFraction, 1e-6f) }
        // Right to left, the groups and the zones in them run from the last sample.
        assertEquals(19, buildTrendInspectionHitZoneGroups(20, isRtl = true).first().first().sampleIndex)
    }

    @Test
    fun aSwapIsRefusedForOneCurrencyAndWithoutAReadyFrameOnlyThePairTurnsRound() {
        val same = mutablePreferencesOf(TrendWidget.KEY_CONFIG_BASE to "EUR", TrendWidget.KEY_CONFIG_QUOTE to "EUR")
        // Base and quote are both EUR, so the swap is refused and the two entries stay untouched.
        assertFalse(same.swapTrendWidgetConfiguredPair())
        assertEquals(2, same.asMap().size)

        val prefs = mutablePreferencesOf(
            TrendWidget.KEY_CONFIG_BASE to "USD", TrendWidget.KEY_CONFIG_QUOTE to "JPY",
            TrendWidget.KEY_CONFIG_DECIMAL_PLACES to "3", TrendWidget.KEY_RATE to "152.270",
            TrendWidget.KEY_INSPECTION_ZONE to "2",
        )
        // The swap flips base and quote, sets the generation to "1" and resets decimal places from
        // "3" to "-1".
        assertTrue(prefs.swapTrendWidgetConfiguredPair())
        assertEquals(listOf("JPY", "USD", "1", "-1"), listOf(
            prefs[TrendWidget.KEY_CONFIG_BASE], prefs[TrendWidget.KEY_CONFIG_QUOTE],
            prefs[TrendWidget.KEY_CONFIG_GENERATION], prefs[TrendWidget.KEY_CONFIG_DECIMAL_PLACES],
        ))
        // The shown rate waits for the repaint; the inspection is dropped.
        assertEquals("152.270", prefs[TrendWidget.KEY_RATE])
        // The inspection zone is reset to "-1" while the shown rate stays as it was.
        assertEquals("-1", prefs[TrendWidget.KEY_INSPECTION_ZONE])
    }

    /**
     * Only the change text and the provenance differ between the payloads used here.
     */
    private fun payload(provenance: TrendRangePayloadProvenance, change: String) = TrendRangePayload(
        "", change, 0, "1", "2", listOf("s"), 0f, 1f, provenance,
    )

    /**
     * Publishes a USD/JPY frame for 152.27 under the 7-day range for the given generation, and
     * returns whether the publish went through.
     */
    private fun publish(prefs: MutablePreferences, painter: TrendWidgetPainter, generation: Long, frames: TrendRangeFrames, refreshCompleted: Boolean): Boolean {
        val frame = buildTrendCurrentRateFrame(152.27, null, "USD", "JPY", 1, auto, dot, Locale.US, -1, false)
        val published = PublishState()
        prefs.writeTrendPublishFields(
            CurrencyPair("USD_JPY", "USD", "JPY"), "USD", "JPY", generation, CurrencyPair("USD_JPY", "USD", "JPY"),
            mapOf(HistoryRange.Days7 to frames), refreshCompleted, frame, frame, painter, 0L, "false", "1.0", published, 1,
        )
        return published.published
    }

    @Test
    fun aPublishForAnOutdatedPairIsDroppedAndOnlyFreshRangesReplaceAShownFrame() {
        val store = TestServer.dataStore(context)
        // A history source that returns no points, so the painter has no history to load.
        val noHistory = object : HistoryRepository {
            override suspend fun load(base: String, quote: String, days: Int, forceRefresh: Boolean) = emptyList<HistoryPoint>()
        }
        val painter = TrendWidgetPainter_Factory.newInstance(
            context, noHistory, testRepository(context), store, RateHistoryFileCache_Factory.newInstance(context, appJson),
        )
        // The stored generation is 2 and a refresh is marked as running.
        val prefs = mutablePreferencesOf(TrendWidget.KEY_CONFIG_GENERATION to "2", TrendWidget.KEY_REFRESHING to "true")
        val fresh = TrendRangeFrames(payload(TrendRangePayloadProvenance.FRESH, "+1%"), payload(TrendRangePayloadProvenance.FRESH, "-1%"), true)
        // The pair was swapped (generation 2) while generation 1 was being painted.
        assertFalse(publish(prefs, painter, 1, fresh, refreshCompleted = true))
        // The dropped publish writes no rate.
        assertNull(prefs[TrendWidget.KEY_RATE])

        // At generation 2 the rate 152.27 and the first payload's "+1%" are written, alternate
        // frame ready comes from the frames, and refreshing stays "true" because this refresh has
        // not completed.
        assertTrue(publish(prefs, painter, 2, fresh, refreshCompleted = false))
        assertEquals(listOf("152.27", "+1%", "true", "true"), listOf(
            prefs[TrendWidget.KEY_RATE], prefs[TrendWidget.rangeChangeKey(HistoryRange.Days7)],
            prefs[TrendWidget.KEY_ALT_FRAME_READY], prefs[TrendWidget.KEY_REFRESHING],
        ))
        // A range that could not be loaded keeps the frame shown for the same pair.
        val missing = TrendRangeFrames(TrendRangePayload.empty(), TrendRangePayload.empty(), false)
        // Empty payloads keep "+1%", while the completed refresh sets refreshing to "false".
        assertTrue(publish(prefs, painter, 2, missing, refreshCompleted = true))
        assertEquals("+1%", prefs[TrendWidget.rangeChangeKey(HistoryRange.Days7)])
        assertEquals("false", prefs[TrendWidget.KEY_REFRESHING])
        // For another pair's frame it is cleared instead.
        prefs[TrendWidget.KEY_FRAME_PAIR] = "EUR_GBP"
        // With the stored frame belonging to EUR_GBP, the same empty payloads replace the change
        // with "--".
        publish(prefs, painter, 2, missing, refreshCompleted = false)
        assertEquals("--", prefs[TrendWidget.rangeChangeKey(HistoryRange.Days7)])
    }

    @Test
    fun theRateComesFromTheNewestCachedEntryElseTheCrossRateAndItsTextsFromTheFormatters() {
        // Fetch times 10, 20 and 30 rank the direct entry, the inverse entry and the cross rate.
        val direct = CachedRateEntry("USD_JPY", "USD", "JPY", 150.0, previousRate = 149.0, fetchedAtMs = 10)
        val inverse = CachedRateEntry("JPY_USD", "JPY", "USD", 0.005, fetchedAtMs = 20)
        val cross = CrossRateEntry(151.0, 30)
        // The newer cached entry is the inverse one, so the rate is 1 / 0.005 = 200, even though
        // the cross rate is newer still.
        assertEquals(200.0, resolveTrendWidgetRateSnapshot(direct, inverse, cross)!!.rate, 1e-9)
        // With only the direct entry, its previous rate of 149 is carried into the snapshot.
        assertEquals(149.0, resolveTrendWidgetRateSnapshot(direct, null, cross)!!.previousRate!!, 0.0)
        // An inverse rate of 0 gives no usable rate, so the cross rate of 151 is used.
        assertEquals(151.0, resolveTrendWidgetRateSnapshot(null, inverse.copy(rate = 0.0), cross)!!.rate, 0.0)

        val frame = buildTrendCurrentRateFrame(152.27, 151.0, "USD", "JPY", 100, auto, dot, Locale.US, -1, false)
        // 152.27 × unit 100 = 15,227; 1 / 152.27 = 0.006567 per JPY; (152.27 − 151) / 151 = 0.84
        // %, shown with a rising arrow.
        assertEquals(listOf("15,227", "1 JPY = 0.006567 USD", "↗ +0.84%"), listOf(frame.rateText, frame.reverseText, frame.changeText))
        val none = buildTrendCurrentRateFrame(Double.NaN, 1.0, "USD", "JPY", 1, auto, dot, Locale.US, -1, false)
        // A NaN rate gives "--" for the rate and reverse texts and no change text.
        assertEquals(listOf("--", "--", ""), listOf(none.rateText, none.reverseText, none.changeText))
        // Changes are rounded to hundredths before the arrow and sign are picked.
        assertEquals("→ +0.00%", formatTrendPercent(-0.004, auto, dot, Locale.US))
    }

    @Test
    fun chartPngsAreNamedPerWidgetRangeAndPairReusedWhileUnchangedAndRemovedWithTheirWidget() {
        val points = listOf(HistoryPoint(0, 1.0), HistoryPoint(86_400, 1.2))
        val file = TrendChartBitmap.renderToCache(context, 1, "7d", 100, 50, points, 0xFF66BB6A.toInt(), null, "USD_JPY")!!
        // The file name joins the widget id, range, pair and pixel size.
        assertEquals("widget_trend_1_7d_USD_JPY_100x50.png", file.name)
        assertEquals(file, TrendChartBitmap.existingCacheFile(context, 1, "7d", 100, 50, "USD_JPY"))
        // The unknown range "2w" gives no file.
        assertNull(TrendChartBitmap.renderToCache(context, 1, "2w", 100, 50, points, 0))
        // A zero rate among the points also gives no file.
        assertNull(TrendChartBitmap.renderToCache(context, 1, "7d", 100, 50, points + HistoryPoint(0, 0.0), 0))
        // A chart is reused only when both keys match and the file still exists.
        assertTrue(shouldReuseTrendChart("f", "f", fileExists = true))
        assertFalse(shouldReuseTrendChart("f", "f", fileExists = false))

        val other = TrendChartBitmap.renderToCache(context, 12, "1y", 100, 50, points, 0)!!
        // Deleting widget 1 removes its one file and leaves widget 12's file, whose name also
        // starts with a 1.
        assertEquals(1, TrendChartBitmap.deleteForWidget(context, 1))
        assertTrue(other.exists())
        // Backdates the file by 8 × 24 × 3600 × 1000 = 691,200,000 ms, eight days, so the stale
        // cleanup removes it.
        other.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)
        assertEquals(1, TrendChartBitmap.cleanupStaleFiles(context))
        assertFalse(File(context.cacheDir, other.name).exists())
    }

    @Test
    fun theHostsReportedSizesAreReadElseItsMinAndMaxOptions() {
        val reported = Bundle().apply {
            // Duplicate sizes collapse into one, and the zero-width size is dropped.
            putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(250f, 120f), SizeF(250f, 120f), SizeF(0f, 80f)))
        }
        assertEquals(listOf(TrendWidgetHostSizeDp(250f, 120f)), trendWidgetHostSizes(reported))
        val minMax = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 140)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 180)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 100)
        }
        // Without a size list, min width with max height and max width with min height give two
        // sizes.
        assertEquals(listOf(TrendWidgetHostSizeDp(110f, 140f), TrendWidgetHostSizeDp(180f, 100f)), trendWidgetHostSizes(minMax))
        // A null bundle gives no sizes.
        assertEquals(emptyList<TrendWidgetHostSizeDp>(), trendWidgetHostSizes(null))
    }
}
