package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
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
            @Suppress("UNCHECKED_CAST")
            private val isActive = RefreshBatchFunction1(this, 0) as (Int) -> Boolean

            private var tokens: List<CalcWidgetMutationToken> = emptyList()
            private var rates: Map<String, CachedRateEntry> = emptyMap()
            private var updatedMs = 0L
            private var hasUpdate = false
            private var isPremium = false
            private var trialClaimable = false
            private var thousands = ThousandsSeparator.AUTO
            private var decimal = DecimalSeparator.AUTO
            private var locale: Locale = Locale.getDefault()

            // What the per-widget steps read: the batch's rates, the row being converted from, and
            // the widget being published.
            private var ratesCache = ""
            private var cache: Map<String, Double> = emptyMap()
            private var activeCode = "USD"
            private var amount = 0.0
            private var publishing: CalcWidgetMutationToken? = null
            private var showsList = false

            override suspend fun captureInputs() {
                tokens = manager.getAppWidgetIds(provider).asList().mapNotNull { store.captureMutationTokenIfActive(it, isActive) }
                val repository = RateDataStore(appContext, appJson)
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

            @Suppress("UNCHECKED_CAST")
            override suspend fun writeSnapshots(): List<CalcWidgetRefreshCommit> {
                ratesCache = CalcWidgetMath.serializeRatesCache(rates)
                cache = StringFunction1(0).invoke(ratesCache) as Map<String, Double>
                return tokens.mapNotNull { token ->
                    // A widget placed since the last batch starts from the defaults.
                    store.initializeIfAbsentIfCurrent(token, isActive) { CalcWidgetSnapshot() } ?: return@mapNotNull null
                    store.updateIfCurrent(token, isActive, RefreshBatchFunction1(this, 3) as (CalcWidgetSnapshot) -> CalcWidgetSnapshot)
                        ?.let { CalcWidgetRefreshCommit(token.appWidgetId, it) }
                }
            }

            override suspend fun publishRoots(
                commits: List<CalcWidgetRefreshCommit>,
                onCollectionRootPublished: suspend (Int) -> Unit,
            ) {
                for (commit in commits) {
                    if (RefreshBatchSupplier0(this, commit.appWidgetId).invoke() == true) onCollectionRootPublished(commit.appWidgetId)
                }
            }

            override suspend fun notifyDatasets(publishedCollectionRootIds: List<Int>) {
                if (publishedCollectionRootIds.isEmpty()) return
                manager.notifyAppWidgetViewDataChanged(publishedCollectionRootIds.toIntArray(), R.id.calc_list)
            }

            /** The active row shows the typed amount; every other row the amount converted into it. */
            @Suppress("UNCHECKED_CAST")
            private fun rowsFor(snapshot: CalcWidgetSnapshot): List<Pair<String, String>> {
                activeCode = snapshot.currencies.getOrElse(snapshot.activeIndex) { "USD" }
                amount = StringFunction1(1).invoke(snapshot.amount) as Double
                val activeDisplay = snapshot.activeInlineDisplay(RefreshBatchFunction1(this, 2) as (String) -> String)
                return snapshot.currencies.mapIndexed { index, code ->
                    code to if (index == snapshot.activeIndex) activeDisplay else RefreshBatchFunction1(this, 1).invoke(code) as String
                }
            }

            /** The steps of the batch, as its lambda classes (RefreshBatch*, StringFunction1) call them. */
            companion object {
                /** RefreshBatchSupplier0: shows the widget's latest snapshot; true when it shows the list. */
                @JvmStatic
                @Suppress("UNCHECKED_CAST")
                fun runForWidgetId(backend: ProductionRefreshBatchBackend, appWidgetId: Int): Boolean {
                    val token = backend.tokens.firstOrNull { it.appWidgetId == appWidgetId } ?: return false
                    backend.publishing = token
                    backend.showsList = false
                    backend.store.publishLatestIfCurrent(token, backend.isActive, RefreshBatchFunction1(backend, 4) as (CalcWidgetSnapshot) -> Unit)
                    return backend.showsList
                }

                /** StringFunction1 kind 0: the stored rates cache as EUR rates by code. */
                @JvmStatic
                fun parseKey(ratesCache: String): Map<String, Double> = CalcWidgetMath.parseRatesCache(ratesCache)

                /** StringFunction1 kind 1: the typed amount, 0 when it is no number. */
                @JvmStatic
                fun parseLabel(amount: String): Double = amount.toDoubleOrNull() ?: 0.0

                /** StringFunction1 kind 2: the fetch time the snapshot shows. */
                @JvmStatic
                fun parseTimestamp(fetchTimeMs: Long): Long = fetchTimeMs

                /** RefreshBatchFunction1 kind 0: whether the id is a placed calculator widget. */
                @JvmStatic
                fun processWidgetId(backend: ProductionRefreshBatchBackend, appWidgetId: Int): Boolean =
                    backend.manager.getAppWidgetInfo(appWidgetId)?.provider == backend.provider

                /** RefreshBatchFunction1 kind 1: a row's value, the amount converted into [code]. */
                @JvmStatic
                fun processKey(backend: ProductionRefreshBatchBackend, code: String): String = with(backend) {
                    CalcWidgetMath.crossRate(activeCode, code, cache)
                        ?.let { CalcWidgetMath.formatCalcValue(it * amount, thousands, decimal, locale) } ?: ""
                }

                /** RefreshBatchFunction1 kind 2: the typed amount in the number format. */
                @JvmStatic
                fun processLabel(backend: ProductionRefreshBatchBackend, raw: String): String = with(backend) {
                    PolicyFormatHelper.formatNumberString(thousands, decimal, locale, raw)
                }

                /** RefreshBatchFunction1 kind 3: the widget's snapshot refreshed from the batch's inputs. */
                @JvmStatic
                fun processSnapshot(backend: ProductionRefreshBatchBackend, previous: CalcWidgetSnapshot): CalcWidgetSnapshot = with(backend) {
                    val activeIndex = previous.activeIndex.coerceIn(0, (previous.currencies.size - 1).coerceAtLeast(0))
                    CalcWidgetRefreshReducer.merge(
                        previous = previous,
                        currencies = previous.currencies,
                        activeIndex = activeIndex,
                        amount = previous.amount,
                        rows = rowsFor(previous.copy(activeIndex = activeIndex)),
                        ratesCache = ratesCache,
                        updatedMs = StringFunction1(2).invoke(updatedMs) as Long,
                        hasUpdate = hasUpdate,
                        isPremium = isPremium,
                        trialClaimable = trialClaimable,
                    )
                }

                /** RefreshBatchFunction1 default: the snapshot shown on the widget being published. */
                @JvmStatic
                fun saveSnapshot(backend: ProductionRefreshBatchBackend, snapshot: CalcWidgetSnapshot): Any = with(backend) {
                    val token = publishing ?: return Unit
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
                    Unit
                }
            }
        }
    }
}
