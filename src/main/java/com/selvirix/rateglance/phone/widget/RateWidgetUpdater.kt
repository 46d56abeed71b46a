/*
 * Runs as a WorkManager worker that refreshes every placed rate widget in one pass. The pass reads
 * the entitlement once and ranks widgets by ascending widget id to find the free ones. For each
 * widget, its stored base, stored rate, the unlock state and its free rank choose whether to wait,
 * write the premium-card fields or paint, and every widget is then redrawn from its state.
 * Painting reads the widget's config strings, formats the latest stored rate, change, date and
 * time with the app's separators and locale, composes a flag image, and writes all display fields
 * in one state update.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.FlagResources
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import unnamed.LocaleUtils
import unnamed.latestRate

/**
 * Writes what every placed [RateWidget] shows into its Glance state, then redraws it: the
 * configured pair's stored rate in the widget's format, the premium card for a widget past the
 * free ones while the rate widgets are locked, or nothing before the widget is set up.
 */
class RateWidgetUpdater(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Any failure other than cancellation is logged and retried. Cancellation, including the
     * coroutine kind, which is this same class on the JVM, is rethrown so the worker stops.
     */
    override suspend fun doWork(): Result = try {
        updateAllWidgets(applicationContext)
        Result.success()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "Rate widget update failed, will retry", e)
        Result.retry()
    }

    companion object {
        private const val TAG = "RateGlance"
        private const val WORK_NAME = "rate_widget_update"

        /** Rate widgets placed first (lowest ids) show rates without premium, as the premium card says. */
        private const val FREE_WIDGET_LIMIT = 2

        /** Queues one pass over all rate widgets; a newer request replaces a waiting one. */
        fun enqueueOneTimeUpdate(context: Context) {
            // REPLACE cancels any unfinished pass with the same name, so a pass cut off mid-way
            // starts over with the new request.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RateWidgetUpdater>().build(),
            )
        }

        /** Whether [file] has lived at least [minLifetimeMs] (ProcessFileFilter's rule). */
        fun isEligible(minLifetimeMs: Long, file: java.io.File): Boolean =
            System.currentTimeMillis() - file.lastModified() >= minLifetimeMs

        /** Brings every placed rate widget up to date now. */
        suspend fun updateAllWidgets(context: Context) {
            val appContext = context.applicationContext
            val manager = GlanceAppWidgetManager(appContext)
            val glanceIds = manager.getGlanceIds(RateWidget::class.java)
            // With no rate widgets placed, the store is never opened.
            if (glanceIds.isEmpty()) return
            val store = RateDataStore(appContext, appJson)
            // One entitlement snapshot serves every widget in this pass.
            val access = store.observeEntitlement().first()
            val unlocked = access.unlocks(PremiumFeature.RATE_WIDGETS)
            // Free rank follows ascending widget id: ids 12, 7 and 30 sort to 7, 12, 30, so 7 and
            // 12 are in the free set and 30 is not.
            val placementOrder = glanceIds.map { manager.getAppWidgetId(it) }.sorted()
            val fontScale = appContext.resources.configuration.fontScale.toString()
            // Paint order comes from PaintAllSortComparator and is independent of the free rank,
            // which uses placementOrder.
            for (glanceId in glanceIds.sortedWith(PaintAllSortComparator(manager))) {
                val withinFreeSet = placementOrder.indexOf(manager.getAppWidgetId(glanceId)) < FREE_WIDGET_LIMIT
                val state = getAppWidgetState(appContext, PreferencesGlanceStateDefinition, glanceId)
                // The step depends only on the stored base and rate, the unlock and the free rank;
                // AWAIT_SETUP writes nothing.
                when (rateWidgetPassStep(state[RateWidget.KEY_CONFIG_BASE], state[RateWidget.KEY_RATE], unlocked, withinFreeSet)) {
                    RateWidgetPassStep.AWAIT_SETUP -> Unit
                    RateWidgetPassStep.LOCK -> updateAppWidgetState(appContext, glanceId) {
                        it.writePremiumRequiredFields(access.trialClaimable, fontScale)
                    }
                    RateWidgetPassStep.PAINT -> paint(appContext, store, glanceId, state, fontScale)
                }
                // Every widget is redrawn, whichever step ran, so it shows whatever its state now
                // holds.
                RateWidget().update(appContext, glanceId)
            }
        }

        /** Formats the configured pair's latest stored rate with the widget's settings and stores it. */
        private suspend fun paint(
            context: Context,
            store: RateDataStore,
            glanceId: GlanceId,
            state: Preferences,
            fontScale: String,
        ) {
            val base = state[RateWidget.KEY_CONFIG_BASE] ?: "USD"
            val quote = state[RateWidget.KEY_CONFIG_QUOTE] ?: "JPY"
            // Unit is at least 1: a stored "0" or "-5" gives 1, and so does a missing or
            // non-numeric value.
            val unit = state[RateWidget.KEY_CONFIG_UNIT]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            // Decimal places are kept within -1 to 6, e.g. 9 becomes 6, and default to -1.
            val decimalPlaces = (state[RateWidget.KEY_CONFIG_DECIMAL_PLACES]?.toIntOrNull() ?: -1).coerceIn(-1, 6)
            // Pair id for the rates map and the CurrencyPair, e.g. USD_JPY.
            val pairId = "${base}_$quote"
            // The pair's own entry carries the previous rate for the change; else the USD table.
            val entry = store.observeRates().first()[pairId]
            val latest = store.latestRate(CurrencyPair(pairId, base, quote))
            val thousands = store.observeThousandsSeparator().first()
            val decimal = store.observeDecimalSeparator().first()
            val localized = LocaleUtils.localized(context)
            val locale = localized.resources.configuration.locales[0]

            // The timestamp is shown unless the stored mode is exactly HIDDEN, so a missing key
            // shows it.
            val showTimestamp = state[RateWidget.KEY_CONFIG_TIMESTAMP_DISPLAY] != TimestampDisplayMode.HIDDEN.name
            // The rate is multiplied by the unit before formatting, e.g. 0.0067 at unit 100 gives
            // 0.67; with no stored rate, both strings become the placeholder.
            val rateStr = latest?.let { formatWidgetRate(it.rate * unit, thousands, decimal, locale, decimalPlaces) }
                ?: WIDGET_RATE_PLACEHOLDER
            val rateShort = latest?.let { formatWidgetRateShort(it.rate * unit, thousands, decimal, locale, decimalPlaces) }
                ?: WIDGET_RATE_PLACEHOLDER
            // Date and time are empty when there is no rate or the timestamp is hidden.
            val dateStr = if (latest != null && showTimestamp) formatWidgetDateShort(localized, latest.fetchedAtMs) else ""
            val timeStr = if (latest != null && showTimestamp) formatWidgetTimeOnly(localized, latest.fetchedAtMs) else ""
            // The change needs the pair's own entry with a positive previous rate, which keeps a
            // zero or negative base out of the percentage.
            val changeStr = if (entry != null && entry.previousRate > 0.0) {
                formatChangePercent(entry.rate, entry.previousRate, thousands, decimal, locale)
            } else {
                ""
            }

            val flagsHidden = state[RateWidget.KEY_CONFIG_FLAG_DISPLAY] == FlagDisplayMode.HIDDEN.name
            val baseRes = FlagResources.flagResForCurrency(base) ?: 0
            val quoteRes = FlagResources.flagResForCurrency(quote) ?: 0
            // Flags are drawn only when both currencies have a flag resource; 0 stands for none.
            val hasFlags = baseRes != 0 && quoteRes != 0
            // Drawn at 1.5x the card's 24 dp base and 18 dp quote flags, as the config preview does.
            val density = context.resources.displayMetrics.density
            // At density 2.0, the base flag is 24 × 2 × 1.5 = 72 px and the quote flag 18 × 2 ×
            // 1.5 = 54 px; a null result from compose leaves the path empty.
            val flagsPath = if (!flagsHidden && hasFlags) {
                FlagComposer.compose(
                    context,
                    baseRes,
                    quoteRes,
                    (24f * density * 1.5f).toInt(),
                    (18f * density * 1.5f).toInt(),
                )?.absolutePath.orEmpty()
            } else {
                ""
            }

            // Raw text scale, clamped to 50–150 when written, e.g. 180 becomes 150.
            val textScale = state[RateWidget.KEY_CONFIG_TEXT_SCALE]?.toIntOrNull() ?: 100
            val hasUpdate = store.observeAdsEnabled().first()
            updateAppWidgetState(context, glanceId) {
                // All display fields go in one state update. Scales and opacity are clamped here
                // (rate 50–200, flag 50–150, background 0–100), and a missing theme, foreground or
                // rate colour falls back to SYSTEM, AUTO or AUTO.
                it.writeWidgetFields(
                    pairCompact = "$base\n$quote",
                    pairSlash = "$base/$quote",
                    rateStr = rateStr,
                    rateShort = rateShort,
                    unitLabel = if (unit > 1) unit.toString() else "",
                    dateStr = dateStr,
                    timeStr = timeStr,
                    changeStr = changeStr,
                    textScale = textScale.coerceIn(50, 150).toString(),
                    flagScalePct = (state[RateWidget.KEY_CONFIG_FLAG_SCALE]?.toIntOrNull() ?: 100).coerceIn(50, 150),
                    pairScalePct = RateWidgetScales.resolvePairScalePercent(
                        state[RateWidget.KEY_CONFIG_PAIR_SCALE],
                        state[RateWidget.KEY_CONFIG_TEXT_SCALE],
                    ),
                    flaglessByDesign = flagsHidden || !hasFlags,
                    rateScale = (state[RateWidget.KEY_CONFIG_RATE_SCALE]?.toIntOrNull() ?: 100).coerceIn(50, 200).toString(),
                    themeMode = state[RateWidget.KEY_CONFIG_THEME] ?: WidgetThemeMode.SYSTEM.name,
                    bgOpacity = (state[RateWidget.KEY_CONFIG_BG_OPACITY]?.toIntOrNull() ?: 100).coerceIn(0, 100).toString(),
                    fgOverride = state[RateWidget.KEY_CONFIG_FG_OVERRIDE] ?: WidgetForegroundOverride.AUTO.name,
                    rateColor = state[RateWidget.KEY_CONFIG_RATE_COLOR] ?: "AUTO",
                    decimalPlaces = decimalPlaces.toString(),
                    flagsPath = flagsPath,
                    redIsUpStr = ColorConvention.isRedUp(context).toString(),
                    hasUpdateStr = hasUpdate.toString(),
                    fontScaleStr = fontScale,
                )
            }
        }
    }
}
