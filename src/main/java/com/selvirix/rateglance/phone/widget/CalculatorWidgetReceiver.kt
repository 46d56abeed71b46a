package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore as RateRepository
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.LocaleUtils
import unnamed.PolicyFormatHelper

/**
 * The calculator widget. Placing, updating or resizing a widget brings every placed calculator
 * widget up to date from the stored rates and entitlement; removing one drops its state and the
 * pairs only it needed.
 */
class CalculatorWidgetReceiver : AppWidgetProvider() {
    private val scope = MainScope()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        scope.launch { context.refreshOnEnabled() }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        scope.launch { context.refreshOnUpdate() }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch { context.refreshOnAppWidgetOptionsChanged() }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val store = CalcWidgetStateStore(context.applicationContext)
        // The state goes first, so the recompute no longer counts these widgets' currencies.
        for (id in appWidgetIds) {
            store.delete(id)
            CalcWidgetRemoteViewsRenderer.forgetShape(id)
        }
        scope.launch { context.recomputeAfterDelete() }
    }

    companion object {
        /** Brings every placed calculator widget up to date; one batch runs at a time. */
        suspend fun initAllCalcWidgets(context: Context) {
            CalcWidgetRefreshBatchCoordinator.runExclusive {
                context.applicationContext.runInitAllCalcWidgets(::ProductionRefreshBatchBackend)
            }
        }

        /**
         * The batch over the placed widgets: reads the stored rates, number format and
         * entitlement once, stores each widget's refreshed snapshot, shows it (its content, or the
         * premium card without access), then reloads the lists it shows.
         */
        internal class ProductionRefreshBatchBackend(context: Context) : CalcWidgetRefreshBatchBackend {
            private val appContext = context.applicationContext
            private val manager = AppWidgetManager.getInstance(appContext)
            private val provider = ComponentName(appContext, CalculatorWidgetReceiver::class.java)
            private val store = CalcWidgetStateStore(appContext)
            private val isActive: (Int) -> Boolean = { id -> manager.getAppWidgetInfo(id)?.provider == provider }

            private var tokens: List<CalcWidgetMutationToken> = emptyList()
            private var rates: Map<String, CachedRateEntry> = emptyMap()
            private var updatedMs = 0L
            private var hasUpdate = false
            private var isPremium = false
            private var trialClaimable = false
            private var thousands = ThousandsSeparator.AUTO
            private var decimal = DecimalSeparator.AUTO
            private var locale: Locale = Locale.getDefault()

            override suspend fun captureInputs() {
                tokens = manager.getAppWidgetIds(provider).asList().mapNotNull { store.captureMutationTokenIfActive(it, isActive) }
                val repository = RateRepository(appContext, appJson)
                val access = repository.observeEntitlement().first()
                isPremium = access.unlocks(PremiumFeature.CALC_WIDGET)
                trialClaimable = access.trialClaimable
                rates = repository.observeRates().first()
                updatedMs = repository.readLastFetchTime()
                hasUpdate = repository.observeAdsEnabled().first()
                thousands = repository.observeThousandsSeparator().first()
                decimal = repository.observeDecimalSeparator().first()
                locale = LocaleUtils.localizedContext(appContext).resources.configuration.locales[0]
            }

            override suspend fun writeSnapshots(): List<CalcWidgetRefreshCommit> {
                val ratesCache = CalcWidgetMath.serializeRatesCache(rates)
                val cache = CalcWidgetMath.parseRatesCache(ratesCache)
                return tokens.mapNotNull { token ->
                    // A widget placed since the last batch starts from the defaults.
                    store.initializeIfAbsentIfCurrent(token, isActive) { CalcWidgetSnapshot() } ?: return@mapNotNull null
                    store.updateIfCurrent(token, isActive) { previous ->
                        val activeIndex = previous.activeIndex.coerceIn(0, (previous.currencies.size - 1).coerceAtLeast(0))
                        CalcWidgetRefreshReducer.merge(
                            previous = previous,
                            currencies = previous.currencies,
                            activeIndex = activeIndex,
                            amount = previous.amount,
                            rows = rowsFor(previous.copy(activeIndex = activeIndex), cache),
                            ratesCache = ratesCache,
                            updatedMs = updatedMs,
                            hasUpdate = hasUpdate,
                            isPremium = isPremium,
                            trialClaimable = trialClaimable,
                        )
                    }?.let { CalcWidgetRefreshCommit(token.appWidgetId, it) }
                }
            }

            override suspend fun publishRoots(
                commits: List<CalcWidgetRefreshCommit>,
                onCollectionRootPublished: suspend (Int) -> Unit,
            ) {
                for (commit in commits) {
                    val token = tokens.firstOrNull { it.appWidgetId == commit.appWidgetId } ?: continue
                    var showsList = false
                    store.publishLatestIfCurrent(token, isActive) { snapshot ->
                        val views = if (snapshot.isPremium) {
                            CalcWidgetRemoteViewsRenderer.buildRoot(appContext, token.appWidgetId, snapshot, token.generation)
                        } else {
                            CalcWidgetRemoteViewsRenderer.buildPremiumRequired(
                                appContext,
                                token.appWidgetId,
                                snapshot,
                                snapshot.trialClaimable,
                            )
                        }
                        manager.updateAppWidget(token.appWidgetId, views)
                        showsList = snapshot.isPremium
                    }
                    if (showsList) onCollectionRootPublished(token.appWidgetId)
                }
            }

            override suspend fun notifyDatasets(publishedCollectionRootIds: List<Int>) {
                if (publishedCollectionRootIds.isEmpty()) return
                manager.notifyAppWidgetViewDataChanged(publishedCollectionRootIds.toIntArray(), R.id.calc_list)
            }

            /** The active row shows the typed amount; every other row the amount converted into it. */
            private fun rowsFor(snapshot: CalcWidgetSnapshot, cache: Map<String, Double>): List<Pair<String, String>> {
                val activeCode = snapshot.currencies.getOrElse(snapshot.activeIndex) { "USD" }
                val amount = snapshot.amount.toDoubleOrNull() ?: 0.0
                val activeDisplay = snapshot.activeInlineDisplay {
                    PolicyFormatHelper.formatNumberString(thousands, decimal, locale, it)
                }
                return snapshot.currencies.mapIndexed { index, code ->
                    code to if (index == snapshot.activeIndex) {
                        activeDisplay
                    } else {
                        CalcWidgetMath.crossRate(activeCode, code, cache)
                            ?.let { CalcWidgetMath.formatCalcValue(it * amount, thousands, decimal, locale) } ?: ""
                    }
                }
            }
        }
    }
}
