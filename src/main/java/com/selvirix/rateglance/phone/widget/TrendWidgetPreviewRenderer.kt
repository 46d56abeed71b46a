/*
 * Turns a trend widget config draft into RemoteViews for the preview. buildState reads the cached
 * USD table, the stored rates and the separator settings once each. It formats the pair's rate
 * into a frame and packs that frame with the draft into in-memory preferences. render hands those
 * preferences to GlanceRemoteViews as the widget state and composes the widget's content through a
 * TrendWidgetPreviewDrawer, one render at a time under a mutex.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.core.MutablePreferences
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.CrossRateEntry
import unnamed.RatesEngine
import java.util.Locale
import androidx.glance.appwidget.GlanceRemoteViews
/**
 * Draws the trend widget as [TrendWidgetConfigDraft] would: the draft and the pair's current rate
 * go into in-memory widget state ([buildTrendWidgetPreviewPreferences]) and the widget's own
 * content ([TrendWidget.TrendContent], the freeform engine) is composed into RemoteViews.
 * Written from the calls of TrendWidgetPreviewDrawer and the preview panel, after the rate one.
 */
@OptIn(androidx.glance.appwidget.ExperimentalGlanceRemoteViewsApi::class)
internal class TrendWidgetPreviewRenderer(
    context: Context,
    private val dataStore: RateDataStore,
) {
    /**
     * Only the application context is kept, so an activity context passed in is not held for the
     * renderer's lifetime.
     */
    private val appContext = context.applicationContext
    private val remoteViewsComposer = GlanceRemoteViews()
    /**
     * Serialises render calls, so a second draft's state is not built while the first is still
     * composing.
     */
    private val renderMutex = Mutex()

    data class PreviewRenderState(
        val preferences: MutablePreferences,
    )

    private suspend fun buildState(draft: TrendWidgetConfigDraft): PreviewRenderState {
        // Null unless a cached table exists and RatesEngine finds a cross rate for base and quote;
        // the entry carries the table's fetch time.
        val cross = dataStore.readCachedUsdTable()?.let { table ->
            RatesEngine.crossRate(table.rates, draft.base, draft.quote)?.let { CrossRateEntry(it, table.fetchedAtMs) }
        }
        // first() takes the store's current values once instead of collecting, so a preview
        // reflects the store as it stood when this render began.
        val snapshot = resolveTrendWidgetPreviewRate(dataStore.observeRates().first(), draft.base, draft.quote, cross)
        val (thousandsSep, decimalSep) = dataStore.separatorSettings().first()
        val locale = appContext.resources.configuration.locales[0] ?: Locale.getDefault()
        val frame = buildTrendCurrentRateFrame(
            snapshot?.rate, snapshot?.previousRate, draft.base, draft.quote, draft.unit,
            thousandsSep, decimalSep, locale, draft.decimalPlaces, ColorConvention.isRedUp(appContext),
        )
        // With no snapshot the timestamp is an empty string; ranges are always empty, so the
        // preview shows no history ranges.
        val content = TrendWidgetPreviewContent(
            rate = frame.rateText,
            reverse = frame.reverseText,
            change24h = frame.changeText,
            change24hColorArgb = frame.changeColorArgb,
            timestamp = snapshot?.let { WidgetTimestampFormat.timeWithShortDate(appContext, it.fetchedAtMs) } ?: "",
            ranges = emptyMap(),
        )
        return PreviewRenderState(buildTrendWidgetPreviewPreferences(draft, content))
    }

    suspend fun render(draft: TrendWidgetConfigDraft, geometry: TrendWidgetPreviewGeometry): TrendWidgetPreviewRendered {
        renderMutex.withLock {
            val state = buildState(draft)
            val drawer = TrendWidgetPreviewDrawer(this, geometry, state, 0)
            // The draft's preferences become the Glance state that the composed content reads, at
            // the geometry's size and with its options bundle.
            val composed = remoteViewsComposer.compose(
                context = appContext,
                size = geometry.composeSize,
                state = state.preferences,
                appWidgetOptions = geometry.options.toBundle(),
            ) {
                drawer.invoke(currentComposer, 0)
            }
            return TrendWidgetPreviewRendered(composed.remoteViews, null)
        }
    }

    companion object {
        /** The widget's content for the preview's layout (TrendWidgetPreviewDrawer kind 0). */
        @JvmStatic
        @Composable
        fun renderPrimaryContent(renderer: TrendWidgetPreviewRenderer, layout: TrendWidgetPreviewGeometry, state: PreviewRenderState): Any {
            // Passes the preview's layout to TrendContent, where renderSecondaryContent passes
            // null.
            TrendWidget(layout.layout).TrendContent(layout.layout)
            return Unit
        }

        /** The widget's content with the layout the host size picks (TrendWidgetPreviewDrawer's other kinds). */
        @JvmStatic
        @Composable
        fun renderSecondaryContent(renderer: TrendWidgetPreviewRenderer, layout: TrendWidgetPreviewGeometry, state: PreviewRenderState): Any {
            TrendWidget(layout.layout).TrendContent(null)
            return Unit
        }
    }
}
