/*
 * Checks the rate list widget's config screen against what the launcher would draw. The test
 * places a widget with Robolectric's AppWidgetManager shadow and writes two pairs through
 * RateListWidgetStateStore. It reads the rows back through RateListWidgetRemoteViewsService. It
 * then opens the config screen twice: backing out must cancel and keep both rows, and saving after
 * a removal must return OK and drop that row.
 */
package com.selvirix.rateglance.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity
import com.selvirix.rateglance.phone.widget.RateListWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateListWidgetRemoteViewsService
import com.selvirix.rateglance.phone.widget.RateListWidgetStateStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class RateListWidgetConfigTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * A getter, so each use reads AppLaunch.app afresh.
     */
    private val app get() = AppLaunch.app

    /** The list's rows (base and quote) as the launcher gets them from the widget's service. */
    private fun rows(id: Int): List<String> {
        // The factory is built the way the launcher asks for it, keyed by the widget id.
        val rows = Robolectric.setupService(RateListWidgetRemoteViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // onCreate runs before count, which reads the list the factory holds.
        rows.onCreate()
        return (0 until rows.count).map { position ->
            val row = rows.getViewAt(position)!!.apply(app, FrameLayout(app))
            listOf(R.id.rate_list_row_base_text, R.id.rate_list_row_quote_text)
                .mapNotNull { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .joinToString(" ") { it.text }
        }
    }

    @Test
    fun backingOutKeepsThePairsAndSavingWithoutARemovedPairDropsItsRow() {
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(RateListWidgetReceiver::class.java, R.layout.rate_list_widget_root_light)
        // The pairs are written in order, and the rows keep that order.
        RateListWidgetStateStore(app).writeConfig(id, listOf(RateListPair("USD", "JPY"), RateListPair("USD", "GBP")), RateListStyle())
        val before = rows(id)
        assertEquals(listOf("USD JPY", "USD GBP"), before)

        val left = launchWidgetConfig<RateListWidgetConfigActivity>(id)
        compose.onNodeWithContentDescription("Remove USD/GBP").performClick()
        // A removal that was never saved must leave the stored pairs untouched.
        left.pressBack()
        assertEquals(Activity.RESULT_CANCELED, left.result.resultCode)
        assertEquals(before, rows(id))
        // The first scenario is closed before the second launch on the same widget.
        left.close()

        val saved = launchWidgetConfig<RateListWidgetConfigActivity>(id)
        compose.onNodeWithContentDescription("Remove USD/GBP").performClick()
        compose.onNodeWithContentDescription("Save").performClick()
        // Waits for the activity to finish, so its result is set before it is read.
        saved.awaitFinish(compose)
        assertEquals(Activity.RESULT_OK, saved.result.resultCode)
        assertEquals(listOf("USD JPY"), rows(id))
    }
}
