/*
 * Handles button broadcasts from a home-screen calculator widget and turns the recognised actions
 * into guarded state changes. onReceive checks the widget id and captures a mutation token for it
 * from CalcWidgetStateStore. It then drops intents whose generation extra does not match that
 * token and requires a premium snapshot before dispatching on the action. Key, row and refresh
 * handlers change the stored snapshot through updateIfCurrent and recompute the row strings using
 * the user's separator settings and locale. Afterwards they either refresh the list data or
 * rebuild the whole RemoteViews root, and the refresh and launcher paths also enqueue a rate
 * update or start an activity carrying the widget id and token generation.
 */
package com.selvirix.rateglance.phone.widget

import unnamed.CalcWidgetInvoker
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.worker.RateUpdateWorker
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.LocaleUtils
import unnamed.PolicyFormatHelper
import com.selvirix.rateglance.data.local.RateDataStore
/** Background mutator for calculator widget actions. */
class CalculatorWidgetActionReceiver : BroadcastReceiver() {

    /**
     * The helpers live in the companion so handlers can pass them as function references such as
     * ::markRefreshing and ::toggleKeypadState.
     */
    companion object {
        /**
         * Row-click broadcasts carry the tapped row position in an EXTRA_ROW_INDEX extra, read in
         * onReceive.
         */
        const val ACTION_ROW_CLICK = "com.selvirix.rateglance.phone.widget.ACTION_ROW_CLICK"
        /**
         * Keypad presses carry the pressed key string in EXTRA_KEY.
         */
        const val ACTION_KEY = "com.selvirix.rateglance.phone.widget.ACTION_KEY"
        /** Toggle the keypad between expanded and collapsed. */
        const val ACTION_TOGGLE_KEYPAD =
            "com.selvirix.rateglance.phone.widget.ACTION_TOGGLE_KEYPAD"
        /** Refresh rates in background. */
        const val ACTION_REFRESH =
            "com.selvirix.rateglance.phone.widget.ACTION_REFRESH"
        /** Launch CalcMathActivity with current widget state forwarded. */
        const val ACTION_OPEN_MATH =
            "com.selvirix.rateglance.phone.widget.ACTION_OPEN_MATH"
        /** Launch CalcWidgetConfigActivity (widget settings). */
        const val ACTION_OPEN_SETTINGS =
            "com.selvirix.rateglance.phone.widget.ACTION_OPEN_SETTINGS"
        const val EXTRA_KEY = "com.selvirix.rateglance.phone.widget.EXTRA_KEY"

        /**
         * The string is compared against the key text that CalcWidgetInputReducer receives, so it
         * must match what the keypad buttons send.
         */
        const val KEY_BACKSPACE = "BACKSPACE"
        /** Percent key. */
        const val KEY_PERCENT = "%"
        /** Keypad key that toggles the sign. */
        const val KEY_TOGGLE_SIGN = "±"

        /**
         * A widget id counts as active only if the manager still reports it and its provider is
         * this app's CalculatorWidgetReceiver; an unknown id gives null info, so the comparison is
         * false.
         */
        private fun isWidgetProvider(
            appWidgetManager: AppWidgetManager,
            provider: ComponentName,
            widgetId: Int,
        ): Boolean = appWidgetManager.getAppWidgetInfo(widgetId)?.provider == provider

        private fun toggleKeypadState(state: CalcWidgetSnapshot): CalcWidgetSnapshot {
            return state.copy(keypadCollapsed = !state.keypadCollapsed)
        }

        private fun markRefreshing(state: CalcWidgetSnapshot): CalcWidgetSnapshot {
            return state.copy(refreshing = true)
        }

        /**
         * The receiver instance is passed in because recomputeRows is an instance method, while
         * this helper sits in the companion.
         */
        private fun applyKeyInput(
            key: String,
            receiver: CalculatorWidgetActionReceiver,
            context: Context,
            state: CalcWidgetSnapshot,
        ): CalcWidgetSnapshot {
            // The reducer returns both the new snapshot and a flag telling whether rows other than
            // the active one should keep their previous text.
            val transition = CalcWidgetInputReducer.apply(state, key)
            val updated = transition.snapshot
            // Rows are recomputed from the reducer's updated snapshot, not the incoming one, so
            // the amount and active index match the new input.
            return updated.copy(rows = receiver.recomputeRows(
                context = context,
                snapshot = updated,
                freezeInactiveRows = transition.freezeInactiveRows,
            ))
        }

        private fun formatInlineDisplay(
            thousands: ThousandsSeparator,
            decimal: DecimalSeparator,
            locale: java.util.Locale,
            amount: String,
        ): String = PolicyFormatHelper.formatNumberString(thousands, decimal, locale, amount)

        /**
         * The same publish step serves both tiers: premium snapshots get the full calculator, and
         * others get the premium-required layout with the trial-claim option.
         */
        private fun publishRootSnapshot(
            token: CalcWidgetMutationToken,
            context: Context,
            appWidgetManager: AppWidgetManager,
            snapshot: CalcWidgetSnapshot,
        ) {
            val widgetId = token.appWidgetId
            // The generation is baked into the premium views so that the intents they build can be
            // checked later by acceptsMutationGeneration.
            val views = if (snapshot.isPremium) {
                CalcWidgetRemoteViewsRenderer.buildRoot(
                    context = context,
                    appWidgetId = widgetId,
                    snapshot = snapshot,
                    mutationGeneration = token.generation,
                )
            } else {
                CalcWidgetRemoteViewsRenderer.buildPremiumRequired(
                    context = context,
                    appWidgetId = widgetId,
                    snapshot = snapshot,
                    trialClaimable = snapshot.trialClaimable,
                )
            }
            // updateAppWidget replaces the widget's whole layout, not just the list.
            appWidgetManager.updateAppWidget(widgetId, views)
        }

        @JvmStatic
        fun notifyAppWidgetDataChanged(
            appWidgetManager: AppWidgetManager,
            token: CalcWidgetMutationToken,
        ): Any {
            // This asks the host to reload the collection bound to R.id.calc_list, so row text
            // changes appear without rebuilding the root layout.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                token.appWidgetId,
                R.id.calc_list,
            )
            return Unit
        }

        /**
         * Example: a token at generation 5 accepts a supplied 5 and rejects 4; with no extra, only
         * a token at generation 0 is accepted.
         */
        internal fun acceptsMutationGeneration(
            target: CalcWidgetMutationToken,
            suppliedGeneration: Long?,
        ): Boolean = when {
            suppliedGeneration != null -> suppliedGeneration == target.generation
            else -> target.generation == 0L
        }

        internal fun canOpenMath(snapshot: CalcWidgetSnapshot): Boolean =
            snapshot.isPremium
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing widget id defaults to INVALID_APPWIDGET_ID, which ends handling at once.
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        )
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return

        val action = intent.action ?: return
        val appContext = context.applicationContext
        val stateStore = CalcWidgetStateStore(appContext)
        val appWidgetManager = AppWidgetManager.getInstance(appContext)
        // This component is the provider that isWidgetProvider compares against for every later
        // check of the id.
        val provider = ComponentName(appContext, CalculatorWidgetReceiver::class.java)
        val isActiveWidget: (Int) -> Boolean = { id ->
            isWidgetProvider(
                appWidgetManager = appWidgetManager,
                provider = provider,
                widgetId = id,
            )
        }
        // A null token means the id is not currently an active widget of this provider, so nothing
        // is changed.
        val token = stateStore.captureMutationTokenIfActive(widgetId, isActiveWidget)
        if (token == null) return
        // The extra is read only when present, so a missing extra becomes null and is not confused
        // with an explicit 0.
        val suppliedGeneration = intent.takeIf {
            it.hasExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION")
        }?.getLongExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", 0L)
        if (!acceptsMutationGeneration(token, suppliedGeneration)) return
        // Each call re-reads the store against the same token, so any later read can also come
        // back null.
        fun currentSnapshot(): CalcWidgetSnapshot? =
            stateStore.readIfCurrent(token, isActiveWidget)

        // Every action requires a current premium snapshot.
        val current = currentSnapshot()
        // Gating here means no action, including opening settings, runs for a non-premium or stale
        // widget.
        if (current == null || !current.isPremium) return

        when (action) {
            ACTION_ROW_CLICK -> {
                val rowIndex = intent.getIntExtra("com.selvirix.rateglance.phone.widget.EXTRA_ROW_INDEX", -1)
                // A negative index, including the -1 default for a missing extra, is ignored
                // without a click effect.
                if (rowIndex >= 0) {
                    VibrationUtils.performClick(context)
                    handleRowClick(context, stateStore, token, isActiveWidget, rowIndex)
                }
            }
            ACTION_KEY -> {
                // A key action without the key extra returns before any click effect or state
                // change.
                val key = intent.getStringExtra(EXTRA_KEY) ?: return
                VibrationUtils.performClick(context)
                handleKey(context, stateStore, token, isActiveWidget, key)
            }
            ACTION_TOGGLE_KEYPAD -> {
                VibrationUtils.performClick(context)
                handleToggleKeypad(context, stateStore, token, isActiveWidget)
            }
            ACTION_REFRESH -> {
                VibrationUtils.performClick(context)
                handleRefresh(context, stateStore, token, isActiveWidget)
            }
            ACTION_OPEN_MATH -> {
                VibrationUtils.performClick(context)
                openMathActivity(context, stateStore, token, isActiveWidget)
            }
            ACTION_OPEN_SETTINGS -> {
                VibrationUtils.performClick(context)
                openConfigActivity(context, token)
            }
        }
    }

    private fun handleRowClick(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        rowIndex: Int,
    ) {
        // The flag records whether the update lambda actually changed anything, because
        // updateIfCurrent can return a non-null result even when the index was out of range.
        var changed = false
        val updated = stateStore.updateIfCurrent(
            token,
            isActive,
        ) { state ->
            if (rowIndex >= state.currencies.size) return@updateIfCurrent state
            changed = true
            // The tapped row is passed to clearCalculation together with the amount "1", and its
            // rows are then rebuilt from that cleared snapshot.
            val cleared = state.clearCalculation("1", rowIndex)
            cleared.copy(rows = recomputeRows(context, cleared))
        }
        if (updated == null || !changed) return
        notifyListChanged(context, stateStore, token, isActive)
    }

    private fun handleKey(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        key: String,
    ) {
        // `this` is passed so the companion helper can call recomputeRows on this receiver.
        val updated = stateStore.updateIfCurrent(token, isActive) { state ->
            applyKeyInput(key, this, context, state)
        }
        if (updated == null) return
        // Key input changes only row content, so the list is refreshed instead of republishing the
        // whole root.
        notifyListChanged(context, stateStore, token, isActive)
    }

    /** Refresh publishes the root state, then enqueues a rate update. */
    private fun handleRefresh(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ) {
        // The refreshing flag is stored and published first, so the widget shows it before any
        // background work starts.
        val updated = stateStore.updateIfCurrent(token, isActive, ::markRefreshing)
        // If the snapshot became stale or publishing did not succeed, no rate update is queued.
        if (updated == null || !publishLatestRootIfCurrent(context, stateStore, token, isActive)) {
            return
        }

        // With REPLACE, a pending request under the same unique name is replaced, so repeated taps
        // leave only one queued refresh.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "calc_widget_refresh",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<RateUpdateWorker>()
                .setInputData(workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
                .build(),
        )
    }

    // ── State helpers ────────────────────────────────────────────────────────

    private fun publishLatestRootIfCurrent(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ): Boolean {
        val appContext = context.applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(appContext)
        // publishLatestIfCurrent decides whether the callback runs, and its Boolean result is
        // passed back to handleRefresh.
        return stateStore.publishLatestIfCurrent(token, isActive) { snapshot ->
            publishRootSnapshot(token, appContext, appWidgetManager, snapshot)
        }
    }

    private fun handleToggleKeypad(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ) {
        // Toggling the keypad changes the layout itself, so the root is republished rather than
        // only the list.
        val updated = stateStore.updateIfCurrent(token, isActive, ::toggleKeypadState)
        if (updated == null) return
        publishLatestRootIfCurrent(context, stateStore, token, isActive)
    }

    /** Recompute all row values as active amount * cross rate from the active currency. */
    private fun recomputeRows(
        context: Context,
        snapshot: CalcWidgetSnapshot,
        freezeInactiveRows: Boolean = false,
    ): List<Pair<String, String>> {
        val activeIdx = snapshot.activeIndex
        val activeStr = snapshot.amount
        val cache = CalcWidgetMath.parseRatesCache(snapshot.ratesCache)
        val codes = snapshot.currencies
        // If the active index is outside the currency list, "USD" is used as the source code for
        // the cross rates.
        val activeCode = codes.getOrElse(activeIdx) { "USD" }
        // An amount that does not parse as a number counts as 0.0, so the converted rows format
        // zero.
        val activeComputed = activeStr.toDoubleOrNull() ?: 0.0

        // The widget's locale comes from the first locale of the localized context's
        // configuration.
        val widgetLocale: Locale = LocaleUtils.localizedContext(context)
            .resources.configuration.locales.get(0)

        val rateRepo = RateDataStore(context.applicationContext, appJson)
        // runBlocking blocks the calling thread until each separator setting emits its first
        // value.
        val thousands = runBlocking { rateRepo.observeThousandsSeparator().first() }
        val decimal = runBlocking { rateRepo.observeDecimalSeparator().first() }

        val activeDisplayStr = snapshot.activeInlineDisplay {
            formatInlineDisplay(thousands, decimal, widgetLocale, it)
        }

        // When the reducer asks for frozen rows, rates are not applied and the previous snapshot's
        // rows are used to build the result.
        if (freezeInactiveRows) {
            return freezeInactiveRows(
                previous = snapshot,
                currencies = codes,
                activeIndex = activeIdx,
                activeDisplay = activeDisplayStr,
            )
        }

        return codes.mapIndexed { idx, code ->
            if (idx == activeIdx) {
                Pair(code, activeDisplayStr)
            } else {
                // Example: amount "12.5" with a cross rate of 0.9 gives 11.25, which is then
                // formatted with the chosen separators.
                val crossRate = CalcWidgetMath.crossRate(activeCode, code, cache)
                val rawValue = if (crossRate != null) crossRate.toDouble() * activeComputed else null
                val formatted = rawValue?.let {
                    CalcWidgetMath.formatCalcValue(it, thousands, decimal, widgetLocale)
                } ?: ""
                Pair(code, formatted)
            }
        }
    }

    private fun notifyListChanged(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The update runs only when runIfCurrent finds the token still current for this widget.
        stateStore.runIfCurrent(token, isActive, CalcWidgetInvoker(appWidgetManager, token, 1) as () -> Unit)
    }

    // ── Activity launchers ───────────────────────────────────────────────────

    private fun openConfigActivity(context: Context, token: CalcWidgetMutationToken) {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context, and
        // CLEAR_TASK starts the settings screen in a fresh task.
        val intent = Intent().setClassName(context, "com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity").apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, token.appWidgetId)
            // The generation goes with the intent so the settings screen can work against the same
            // token.
            putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", token.generation)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    private fun openMathActivity(
        context: Context,
        stateStore: CalcWidgetStateStore,
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ) {
        val snapshot = stateStore.readIfCurrent(token, isActive)
        // The snapshot is read again here, and the premium check is repeated on that fresh read,
        // because the state may have changed since onReceive checked it.
        if (snapshot == null || !canOpenMath(snapshot)) return

        val codes = snapshot.currencies
        // The same "USD" fallback as in recomputeRows applies when the active index is out of
        // range.
        val activeCurrency = codes.getOrElse(snapshot.activeIndex) { "USD" }

        val intent = Intent().setClassName(context, "com.selvirix.rateglance.phone.widget.CalcMathActivity").apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, token.appWidgetId)
            putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", token.generation)
            putExtra("currency", activeCurrency)
            putExtra(
                "amount",
                snapshot.mathActivityInitialExpression(),
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
