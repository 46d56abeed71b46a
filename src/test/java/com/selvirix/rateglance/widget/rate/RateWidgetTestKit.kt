/*
 * Test helpers that place Glance rate widgets on Robolectric's AppWidgetManager, store their
 * configuration and draw them into real views for assertions. Creating a RateWidgetHost installs a
 * compact and a wide provider. place binds a widget id to one of them and maps it to a GlanceId.
 * configure writes a draft into that widget's Glance preferences state, and render composes
 * RateWidget from that stored state at a chosen size. Tests call place, then configure, then
 * render, because render draws whatever configure last stored. texts() flattens the drawn view
 * tree into strings for assertions.
 */
package com.selvirix.rateglance.widget.rate

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.RateWidgetConfigDraft
import com.selvirix.rateglance.phone.widget.RateWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateWidgetWideReceiver
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.writeDraftConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Rate widgets placed on a Robolectric home screen, configured and drawn through Glance. */
class RateWidgetHost(private val app: Application) {
    /**
     * Robolectric's shadow of the platform manager records the installed providers and the bound
     * widgets that Glance later looks up.
     */
    private val platform = shadowOf(AppWidgetManager.getInstance(app))
    private val compactInfo = providerInfo(RateWidgetReceiver::class.java)
    private val wideInfo = providerInfo(RateWidgetWideReceiver::class.java)

    /**
     * Both providers are installed once, up front, so place can bind any id to either of them.
     */
    init {
        platform.addInstalledProvider(compactInfo)
        platform.addInstalledProvider(wideInfo)
    }

    private fun providerInfo(receiver: Class<*>) =
        AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }

    /** Places widget [id] (the wide placement when [wide]) and returns its Glance id. */
    fun place(id: Int, wide: Boolean = false): GlanceId {
        // The bound id carries the compact or wide provider info, which decides which receiver
        // owns the widget.
        platform.addBoundWidget(id, if (wide) wideInfo else compactInfo)
        return GlanceAppWidgetManager(app).getGlanceIdBy(id)
    }

    /** Saves [draft] as the widget's configuration, as the config screen does. */
    fun configure(id: GlanceId, draft: RateWidgetConfigDraft) = runBlocking {
        // runBlocking returns only after the preferences are written, so a render right after sees
        // the new configuration.
        updateAppWidgetState(app, id) { it.writeDraftConfig(draft) }
    }

    /**
     * Reads the widget's whole preferences snapshot; render passes it to compose as the state to
     * draw from.
     */
    fun state(id: GlanceId) = runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, id) }

    /** The widget drawn at [size] from its stored state, applied to a real view. */
    fun render(id: GlanceId, size: DpSize = WIDE): View = runBlocking {
        // The state is passed in explicitly, and the size picks which of the widget's layouts is
        // composed.
        val views = RateWidget().compose(app, id, size = size, state = state(id))
        // Inflates the RemoteViews under a throwaway FrameLayout parent and returns the resulting
        // view tree.
        views.apply(app, FrameLayout(app))
    }

    companion object {
        val COMPACT = DpSize(57.dp, 57.dp)
        val WIDE = DpSize(130.dp, 57.dp)

        /**
         * A baseline draft with unit 1, every scale at 100 percent, a light theme, full background
         * opacity and AUTO display modes, so a test changes only the fields it checks.
         */
        fun draft(base: String, quote: String, freeform: FreeformLayoutConfig? = null) = RateWidgetConfigDraft(
            base = base,
            quote = quote,
            unit = 1,
            textScale = 100,
            pairScale = 100,
            rateScale = 100,
            theme = WidgetThemeMode.LIGHT,
            bgOpacity = 100,
            fgOverride = WidgetForegroundOverride.AUTO,
            rateColorStr = "AUTO",
            decimalPlaces = -1,
            changeIndicatorDisplay = ChangeIndicatorDisplayMode.AUTO,
            changeColorMode = ChangeColorMode.AUTO,
            timestampDisplay = TimestampDisplayMode.AUTO,
            flagDisplay = FlagDisplayMode.AUTO,
            flagScale = 100,
            freeform = freeform,
        )
    }
}

/** Every text and content description shown in [view], in drawing order. */
fun View.texts(): List<String> {
    // The walk is depth-first in child order, and visibility is not checked, so hidden views
    // contribute their text too.
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        // A TextView that also has a content description adds two entries, its text first.
        v.contentDescription?.takeIf { it.isNotEmpty() }?.let { out += it.toString() }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}
