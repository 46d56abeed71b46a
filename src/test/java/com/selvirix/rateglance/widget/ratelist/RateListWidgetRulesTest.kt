/*
 * Robolectric tests of the rate list widget's pure rules and of its per-widget state store. The
 * row cascade is checked by width, flag scale, flag mode and SDK level. The premium card's detail
 * threshold is checked against widget size and font scale. The store is checked for keeping each
 * widget's entries apart and for reading damaged or older entries as defaults. The cascade helper
 * fixes the change indicator to AUTO and defaults to SDK 35 and 100 % flags.
 */
package com.selvirix.rateglance.widget.ratelist

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.MenuBarDisplayMode
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.phone.widget.PremiumOverlaySizing
import com.selvirix.rateglance.phone.widget.RateListWidgetRowCascade
import com.selvirix.rateglance.phone.widget.RateListWidgetSnapshot
import com.selvirix.rateglance.phone.widget.RateListWidgetStateStore
import com.selvirix.rateglance.phone.widget.resolveRateListWidgetRowCascade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateListWidgetRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Defaults to AUTO flags at 100 % on SDK 35, so each call states only what its case varies.
     */
    private fun cascade(widthDp: Int, flagScale: Int = 100, flags: FlagDisplayMode = FlagDisplayMode.AUTO, sdkInt: Int = 35) =
        resolveRateListWidgetRowCascade(widthDp, flagScale, flags, ChangeIndicatorDisplayMode.AUTO, sdkInt)

    @Test
    fun narrowRowsDropFlagsThenTheChangeAndLargerFlagsNeedMoreWidth() {
        // At the default flag size, 139 dp shows neither flags nor the change, 140 dp adds flags
        // and 220 dp adds the change as well.
        assertEquals(RateListWidgetRowCascade(showFlags = false, showChange = false), cascade(139))
        assertEquals(RateListWidgetRowCascade(showFlags = true, showChange = false), cascade(140))
        assertEquals(RateListWidgetRowCascade(showFlags = true, showChange = true), cascade(220))
        // Flags at 150 % take 40 dp instead of 28 per side: both limits rise by 24 dp.
        assertEquals(RateListWidgetRowCascade(showFlags = false, showChange = false), cascade(163, flagScale = 150))
        // 40 − 28 = 12 dp more per side gives 140 + 24 = 164 dp as the first width with flags.
        assertEquals(RateListWidgetRowCascade(showFlags = true, showChange = false), cascade(164, flagScale = 150))
        // Before Android 12 flags stay at 100 %, and hidden flags stay hidden at any width.
        assertEquals(RateListWidgetRowCascade(showFlags = true, showChange = false), cascade(140, flagScale = 150, sdkInt = 30))
        // With flags hidden, a wide row still shows the change.
        assertEquals(RateListWidgetRowCascade(showFlags = false, showChange = true), cascade(400, flags = FlagDisplayMode.HIDDEN))
    }

    @Test
    fun thePremiumCardShowsItsDetailsFrom210By88DpGrowingWithTheFontScale() {
        // The details appear only when both the width and the height reach the scaled limits; 209
        // dp is one short.
        assertTrue(PremiumOverlaySizing.showRateListDetails(210, 88, 1f))
        assertFalse(PremiumOverlaySizing.showRateListDetails(209, 88, 1f))
        // At scale 1.15 the limits are 210 × 1.15 = 241.5 and 88 × 1.15 = 101.2 dp, so 241 dp is
        // too narrow while 242 by 102 passes.
        assertFalse(PremiumOverlaySizing.showRateListDetails(241, 120, 1.15f))
        assertTrue(PremiumOverlaySizing.showRateListDetails(242, 102, 1.15f))
        // Scales below 1 or not a number count as 1.
        assertTrue(PremiumOverlaySizing.showRateListDetails(210, 88, 0.85f))
        assertTrue(PremiumOverlaySizing.showRateListDetails(210, 88, Float.NaN))
    }

    @Test
    fun eachWidgetsStateIsKeptApartAndUnreadableEntriesReadAsDefaults() {
        // Ids 1 and 12 share a leading digit, so deleting widget 1 must leave the entries for
        // widget 12 intact.
        val widgets = RateListWidgetStateStore(app)
        widgets.writeConfig(1, listOf(RateListPair("USD", "JPY")), RateListStyle())
        widgets.writeConfig(12, listOf(RateListPair("EUR", "GBP")), RateListStyle(textScale = 120))
        widgets.delete(1)
        // A deleted widget reads back as the empty snapshot, not as an error.
        assertEquals(RateListWidgetSnapshot.EMPTY, widgets.read(1))
        assertEquals(listOf(RateListPair("EUR", "GBP")), widgets.read(12).pairs)
        assertEquals(120, widgets.read(12).style.textScale)

        // A style saved before the menu bar setting became a mode keeps its hidden menu bar.
        app.getSharedPreferences(RateListWidgetStateStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("5.pairs", "not json")
            .putString("5.style", """{"showMenuBar":false,"textScale":80}""")
            .commit()
        // Pairs that fail to parse read as an empty list.
        assertEquals(emptyList<RateListPair>(), widgets.readPairs(5))
        // The old boolean showMenuBar false maps to HIDDEN, textScale 80 survives, and every other
        // field keeps its default.
        assertEquals(RateListStyle(menuBarDisplay = MenuBarDisplayMode.HIDDEN, textScale = 80), widgets.readStyle(5))
    }
}
