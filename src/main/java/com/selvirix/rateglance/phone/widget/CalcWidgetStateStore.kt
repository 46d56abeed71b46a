/*
 * Persists each calculator widget's state in one SharedPreferences file, storing every snapshot
 * field under keys prefixed with the widget id and a dot, and rebuilding a snapshot with per-field
 * defaults on read. Every public and internal operation runs inside the monitor of a per-widget
 * slot taken from a process-wide map, so read-modify-write on one widget is serialized without
 * blocking other widgets. Each slot also caches a generation number, persisted under a separate
 * key, that delete increments. Callers capture a mutation token (widget id plus generation), and
 * the IfCurrent methods run their work only while that generation still matches and the isActive
 * callback returns true. Otherwise they return null or false instead.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.content.SharedPreferences
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.util.concurrent.ConcurrentHashMap

/**
 * Calc 위젯별 상태 저장소. 각 위젯이 SharedPreferences에
 * 자기 appWidgetId prefix로 독립 상태를 저장한다.
 */
class CalcWidgetStateStore(context: Context) {

    /**
     * Uses the application context, so the store does not keep the Context passed to the
     * constructor alive.
     */
    private val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 같은 appWidgetId 작업끼리 RMW를 직렬화한다. 전체 store 모니터를 잡지 않아 다른 위젯은 막지 않는다. */
    private fun <T> withWidgetLock(appWidgetId: Int, block: () -> T): T =
        withWidgetSlot(appWidgetId) { block() }

    /**
     * Looks up (or creates) the widget's slot and runs block while holding that slot's monitor;
     * the slot is passed in so callers can read or update its cached generation under the same
     * lock.
     */
    private fun <T> withWidgetSlot(appWidgetId: Int, block: (CalcWidgetSlot) -> T): T {
        val slot = slotFor(appWidgetId)
        return synchronized(slot.monitor) { block(slot) }
    }

    /**
     * Returns null when the token's generation is stale or the widget is not active; otherwise
     * returns block's result, all within one hold of the slot monitor.
     */
    private fun <T> withCurrentToken(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        block: () -> T,
    ): T? = withWidgetSlot(token.appWidgetId, CalcStateFunction1(this, token, isActive, block) as (CalcWidgetSlot) -> T?)

    /**
     * Reads the generation under the widget's monitor, so the token cannot pair the id with a
     * generation that a concurrent delete is in the middle of raising.
     */
    internal fun captureMutationToken(appWidgetId: Int): CalcWidgetMutationToken =
        withWidgetSlot(appWidgetId, CalcSlotFunction1(appWidgetId, this) as (CalcWidgetSlot) -> CalcWidgetMutationToken)

    /**
     * Captures a mutation token for the widget's current generation, or returns
     * `null` if [isActive] reports the widget as inactive or fails.
     */
    internal fun captureMutationTokenIfActive(
        appWidgetId: Int,
        isActive: (Int) -> Boolean,
    ): CalcWidgetMutationToken? =
        withWidgetSlot(appWidgetId, CalcSlotIndexFunction1(this, appWidgetId, isActive) as (CalcWidgetSlot) -> CalcWidgetMutationToken?)

    /** Aggregates EUR pairs from the snapshots whose tokens are still current. */
    internal fun computeAggregateCalcPairs(
        tokens: List<CalcWidgetMutationToken>,
        isActive: (Int) -> Boolean,
    ): List<CurrencyPair> = aggregatePairs(tokens.mapNotNull { readIfCurrent(it, isActive) })

    /** 해당 위젯의 저장 상태를 삭제하고 세대를 올린다. */
    fun delete(appWidgetId: Int) {
        // The function object receives the slot while its monitor is held, so the key removal and
        // the generation bump happen as one step relative to other operations on this widget.
        withWidgetSlot(appWidgetId, CalcSlotFunction1(this, appWidgetId))
    }

    /**
     * Callers must already hold the slot's monitor, because the generation is read, incremented
     * and written back without any locking here.
     */
    private fun deleteUnlocked(appWidgetId: Int, slot: CalcWidgetSlot) {
        run {
            // Example: if the stored generation is 3, it becomes 4, and every token captured at 3
            // is rejected by the IfCurrent methods from then on.
            val next = generationUnlocked(appWidgetId, slot) + 1
            slot.generation = next
            val prefix = "$appWidgetId."
            prefs.edit().apply {
                // For widget 7 the prefix is "7.", which does not match keys of widget 17. The
                // generation key "generation.7" also does not match, so the raised generation
                // survives the removal.
                prefs.all.keys.filter { it.startsWith(prefix) }.forEach { remove(it) }
                putLong(generationKey(appWidgetId), next)
                // commit writes synchronously, so the deletion and the new generation are on disk
                // before the monitor is released. Writes made through writeUnlocked use apply
                // instead.
                commit()
            }
        }
    }

    /** 아직 설정되지 않은 위젯 ID에만 기본 상태를 저장한다. */
    fun initializeIfAbsent(appWidgetId: Int, initializer: () -> CalcWidgetSnapshot): Boolean =
        withWidgetLock(appWidgetId) {
            // When state already exists, the initializer is never invoked, so it may be costly or
            // have side effects without those running twice.
            if (isInitializedUnlocked(appWidgetId)) return@withWidgetLock false
            writeUnlocked(appWidgetId, initializer())
            true
        }

    /** Writes defaults without overwriting an existing snapshot for [token]'s generation. */
    internal fun initializeIfAbsentIfCurrent(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        initializer: () -> CalcWidgetSnapshot,
    ): CalcWidgetSnapshot? = withCurrentToken(token, isActive) {
        // An existing snapshot is returned unchanged, so callers get the effective state whether
        // or not this call wrote it.
        if (isInitializedUnlocked(token.appWidgetId)) return@withCurrentToken readUnlocked(token.appWidgetId)
        val snapshot = initializer()
        writeUnlocked(token.appWidgetId, snapshot)
        snapshot
    }

    /**
     * Only reports whether the initialized marker key exists; it does not check that any other
     * field is present.
     */
    fun isInitialized(appWidgetId: Int): Boolean = withWidgetLock(appWidgetId) {
        isInitializedUnlocked(appWidgetId)
    }

    /** Runs [block] only while the newly read snapshot belongs to [token]'s generation. */
    internal fun publishLatestIfCurrent(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        block: (CalcWidgetSnapshot) -> Unit,
    ): Boolean = withCurrentToken(token, isActive) {
        // withCurrentToken yields Unit when block ran and null when the token was rejected, so the
        // comparison reports whether block was called.
        block(readUnlocked(token.appWidgetId))
    } != null

    /**
     * 위젯의 현재 상태를 읽는다. 아직 초기화되지 않았으면 빈 스냅샷을 돌려준다.
     */
    fun read(appWidgetId: Int): CalcWidgetSnapshot = withWidgetLock(appWidgetId) {
        // Returns CalcWidgetSnapshot.EMPTY for a widget that was never written or was deleted,
        // rather than null.
        readUnlocked(appWidgetId)
    }

    /** Reads a value only if [token] still matches the current generation and the widget is active. */
    internal fun readIfCurrent(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
    ): CalcWidgetSnapshot? = withCurrentToken(token, isActive) {
        // computeAggregateCalcPairs calls this once per token, so each widget is checked under its
        // own lock and the set of snapshots is not read atomically across widgets.
        readUnlocked(token.appWidgetId)
    }

    /** Reads the snapshot and whether it was explicitly written in the same per-widget critical section. */
    internal fun readWithInitialization(appWidgetId: Int): StoredCalcWidgetSnapshot = withWidgetLock(appWidgetId) {
        // Checking the marker and reading in one critical section keeps a concurrent write or
        // delete from making isInitialized and snapshot disagree.
        val initialized = isInitializedUnlocked(appWidgetId)
        StoredCalcWidgetSnapshot(
            isInitialized = initialized,
            snapshot = if (initialized) readUnlocked(appWidgetId) else CalcWidgetSnapshot.EMPTY,
        )
    }

    /** Runs [block] only while [token] still identifies the current instance. */
    internal fun runIfCurrent(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        block: () -> Unit,
    ): Boolean = withCurrentToken(token, isActive, block) != null

    /** 현재 상태를 한 번의 읽기/갱신/쓰기 임계영역에서 변환해 저장한다. */
    fun update(
        appWidgetId: Int,
        block: (CalcWidgetSnapshot) -> CalcWidgetSnapshot,
    ): CalcWidgetSnapshot = withWidgetLock(appWidgetId) {
        // block runs while the monitor is held, so it must not call back into this store for a
        // different widget in a way that could wait on another thread holding that widget's lock.
        val updated = block(readUnlocked(appWidgetId))
        writeUnlocked(appWidgetId, updated)
        updated
    }

    /** 토큰이 현재 세대이고 위젯이 활성일 때만 읽기/갱신/쓰기를 수행한다. */
    internal fun updateIfCurrent(
        token: CalcWidgetMutationToken,
        isActive: (Int) -> Boolean,
        block: (CalcWidgetSnapshot) -> CalcWidgetSnapshot,
    ): CalcWidgetSnapshot? = withCurrentToken(token, isActive) {
        // Same read-transform-write as update, but reached only after the generation and isActive
        // checks pass, so a stale token leaves the stored state untouched.
        val updated = block(readUnlocked(token.appWidgetId))
        writeUnlocked(token.appWidgetId, updated)
        updated
    }

    /**
     * Overwrites every field and sets the initialized marker, even when snapshot equals
     * CalcWidgetSnapshot.EMPTY.
     */
    fun write(appWidgetId: Int, snapshot: CalcWidgetSnapshot) {
        withWidgetLock(appWidgetId) { writeUnlocked(appWidgetId, snapshot) }
    }

    /**
     * Callers must hold the widget's monitor. Each field falls back to a default when its key is
     * missing, so state written before a field existed still loads.
     */
    private fun readUnlocked(appWidgetId: Int): CalcWidgetSnapshot {
        val p = "$appWidgetId."
        // Without the marker, stored field keys are ignored and EMPTY is returned rather than a
        // snapshot built from defaults.
        if (!isInitializedUnlocked(appWidgetId)) {
            return CalcWidgetSnapshot.EMPTY
        }
        // A stored empty string splits to a single empty entry, which the filter removes, giving
        // an empty list. Only a missing key yields the three default codes.
        val currencies = prefs.getString(p + KEY_CURRENCIES, "USD,EUR,JPY")
            ?.split(",")?.filter { it.isNotEmpty() } ?: listOf("USD", "EUR", "JPY")
        val activeIndex = prefs.getInt(p + KEY_ACTIVE_INDEX, 0)
        val amount = prefs.getString(p + KEY_AMOUNT, "1") ?: "1"
        // Rows are stored as "code:value" entries joined by "|". Example: "USD:1|EUR:0.92" becomes
        // [(USD, 1), (EUR, 0.92)]. An entry without ":" gets an empty second value, and limit = 2
        // keeps any later colons inside the value.
        val rowsRaw = prefs.getString(p + KEY_ROWS, "") ?: ""
        val rows = if (rowsRaw.isEmpty()) emptyList()
        else rowsRaw.split("|").map { entry ->
            val parts = entry.split(":", limit = 2)
            parts[0] to (parts.getOrNull(1) ?: "")
        }
        val ratesCache = prefs.getString(p + KEY_RATES_CACHE, "") ?: ""
        val updatedMs = prefs.getLong(p + KEY_UPDATED_MS, 0L)
        val refreshing = prefs.getBoolean(p + KEY_REFRESHING, false)
        val hasUpdate = prefs.getBoolean(p + KEY_HAS_UPDATE, false)
        // valueOf throws for a name that is not a constant of the enum, so an unknown stored theme
        // falls back to SYSTEM instead of failing the whole read.
        val theme = runCatching {
            WidgetThemeMode.valueOf(prefs.getString(p + KEY_THEME, null) ?: WidgetThemeMode.SYSTEM.name)
        }.getOrDefault(WidgetThemeMode.SYSTEM)
        val textScale = prefs.getInt(p + KEY_TEXT_SCALE, 100)
        val bgOpacity = prefs.getInt(p + KEY_BG_OPACITY, 100)
        val fgOverride = runCatching {
            WidgetForegroundOverride.valueOf(prefs.getString(p + KEY_FG_OVERRIDE, null) ?: WidgetForegroundOverride.AUTO.name)
        }.getOrDefault(WidgetForegroundOverride.AUTO)
        val isPremium = prefs.getBoolean(p + KEY_IS_PREMIUM, false)
        val trialClaimable = prefs.getBoolean(p + KEY_TRIAL_CLAIMABLE, false)
        val keypadCollapsed = prefs.getBoolean(p + KEY_KEYPAD_COLLAPSED, false)
        val autoCollapseKeypad = prefs.getBoolean(p + KEY_AUTO_COLLAPSE_KEYPAD, true)
        val layoutMode = decodeLayoutMode(prefs.getString(p + KEY_LAYOUT_MODE, null))
        val currencyAreaPercent =
            CalcWidgetAreaRatio.normalizeOrUnset(prefs.getInt(p + KEY_CURRENCY_AREA_PERCENT, 0))
        val keypadLayout = decodeKeypadLayout(prefs.getString(p + KEY_KEYPAD_LAYOUT, null))
        val autoTwoColumn = prefs.getBoolean(p + KEY_AUTO_TWO_COLUMN, true)
        val operand = prefs.getString(p + KEY_OPERAND, "") ?: ""
        // An unrecognized pending operation name falls back to NONE.
        val pendingOp = runCatching {
            CalcWidgetOperation.valueOf(prefs.getString(p + KEY_PENDING_OP, null) ?: CalcWidgetOperation.NONE.name)
        }.getOrDefault(CalcWidgetOperation.NONE)
        val resetOnNext = prefs.getBoolean(p + KEY_RESET_ON_NEXT, false)
        val rowSpacing = prefs.getInt(p + KEY_ROW_SPACING, 100)
        val timestampDisplay = runCatching {
            TimestampDisplayMode.valueOf(prefs.getString(p + KEY_TIMESTAMP_DISPLAY, null) ?: TimestampDisplayMode.AUTO.name)
        }.getOrDefault(TimestampDisplayMode.AUTO)
        val flagScale = prefs.getInt(p + KEY_FLAG_SCALE, 100)
        val flagDisplay = runCatching {
            FlagDisplayMode.valueOf(prefs.getString(p + KEY_FLAG_DISPLAY, null) ?: FlagDisplayMode.AUTO.name)
        }.getOrDefault(FlagDisplayMode.AUTO)
        return CalcWidgetSnapshot(
            currencies = currencies,
            activeIndex = activeIndex,
            amount = amount,
            rows = rows,
            ratesCache = ratesCache,
            updatedMs = updatedMs,
            refreshing = refreshing,
            hasUpdate = hasUpdate,
            theme = theme,
            textScale = textScale,
            bgOpacity = bgOpacity,
            fgOverride = fgOverride,
            isPremium = isPremium,
            trialClaimable = trialClaimable,
            keypadCollapsed = keypadCollapsed,
            autoCollapseKeypad = autoCollapseKeypad,
            layoutMode = layoutMode,
            currencyAreaPercent = currencyAreaPercent,
            keypadLayout = keypadLayout,
            autoTwoColumn = autoTwoColumn,
            operand = operand,
            pendingOp = pendingOp,
            resetOnNext = resetOnNext,
            rowSpacing = rowSpacing,
            timestampDisplay = timestampDisplay,
            flagScale = flagScale,
            flagDisplay = flagDisplay,
        )
    }

    /**
     * Callers must hold the widget's monitor. All fields go into one editor, so the snapshot is
     * applied together rather than field by field.
     */
    private fun writeUnlocked(appWidgetId: Int, s: CalcWidgetSnapshot) {
        val p = "$appWidgetId."
        prefs.edit().apply {
            // The marker key is what isInitializedUnlocked and readUnlocked test; its value is
            // never read, only its presence.
            putBoolean(p + KEY_INITIALIZED, true)
            putString(p + KEY_CURRENCIES, s.currencies.joinToString(","))
            putInt(p + KEY_ACTIVE_INDEX, s.activeIndex)
            putString(p + KEY_AMOUNT, s.amount)
            // Inside this lambda p is the pair being joined, shadowing the key prefix. Each row
            // becomes "first:second", matching the split in readUnlocked.
            putString(p + KEY_ROWS, s.rows.joinToString("|") { p -> "${p.first}:${p.second}" })
            putString(p + KEY_RATES_CACHE, s.ratesCache)
            putLong(p + KEY_UPDATED_MS, s.updatedMs)
            putBoolean(p + KEY_REFRESHING, s.refreshing)
            putBoolean(p + KEY_HAS_UPDATE, s.hasUpdate)
            putString(p + KEY_THEME, s.theme.name)
            putInt(p + KEY_TEXT_SCALE, s.textScale)
            putInt(p + KEY_BG_OPACITY, s.bgOpacity)
            putString(p + KEY_FG_OVERRIDE, s.fgOverride.name)
            putBoolean(p + KEY_IS_PREMIUM, s.isPremium)
            putBoolean(p + KEY_TRIAL_CLAIMABLE, s.trialClaimable)
            putBoolean(p + KEY_KEYPAD_COLLAPSED, s.keypadCollapsed)
            putBoolean(p + KEY_AUTO_COLLAPSE_KEYPAD, s.autoCollapseKeypad)
            putString(p + KEY_LAYOUT_MODE, s.layoutMode.name)
            putInt(p + KEY_CURRENCY_AREA_PERCENT, CalcWidgetAreaRatio.normalizeOrUnset(s.currencyAreaPercent))
            putString(p + KEY_KEYPAD_LAYOUT, s.keypadLayout.name)
            putBoolean(p + KEY_AUTO_TWO_COLUMN, s.autoTwoColumn)
            putString(p + KEY_OPERAND, s.operand)
            putString(p + KEY_PENDING_OP, s.pendingOp.name)
            putBoolean(p + KEY_RESET_ON_NEXT, s.resetOnNext)
            putInt(p + KEY_ROW_SPACING, s.rowSpacing)
            putString(p + KEY_TIMESTAMP_DISPLAY, s.timestampDisplay.name)
            putInt(p + KEY_FLAG_SCALE, s.flagScale)
            putString(p + KEY_FLAG_DISPLAY, s.flagDisplay.name)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read that follows under the lock already sees these values.
            apply()
        }
    }

    /**
     * The first call loads the persisted generation (0 if never stored) and caches it in the slot.
     * Later calls use the cache, which deleteUnlocked keeps in step with the stored value.
     */
    private fun generationUnlocked(appWidgetId: Int, slot: CalcWidgetSlot): Long =
        slot.generation ?: prefs.getLong(generationKey(appWidgetId), 0L).also { slot.generation = it }

    /**
     * Produces keys such as "generation.7", which lie outside the widget's "7." prefix so delete
     * does not remove them.
     */
    private fun generationKey(appWidgetId: Int): String = "$KEY_GENERATION_PREFIX.$appWidgetId"

    private fun isInitializedUnlocked(appWidgetId: Int): Boolean =
        prefs.contains("$appWidgetId.$KEY_INITIALIZED")

    /**
     * An isActive callback that throws is treated as reporting the widget inactive, so the guarded
     * work is skipped instead of the exception propagating out of the locked section.
     */
    private fun isActiveSafely(
        appWidgetId: Int,
        isActive: (Int) -> Boolean,
    ): Boolean = runCatching { isActive(appWidgetId) }.getOrDefault(false)

    /**
     * Builds one EUR-based pair per distinct non-EUR currency found in the given
     * snapshots.
     */
    private fun aggregatePairs(snapshots: List<CalcWidgetSnapshot>): List<CurrencyPair> =
        snapshots
            .flatMap { it.currencies }
            .filter { it != "EUR" }
            .distinct()
            .map { CurrencyPair("EUR_$it", "EUR", it) }

    /**
     * The slot map lives here, so all store instances in the process share one monitor and one
     * cached generation per widget id.
     */
    companion object {
        /** CalcStateFunction1: under the widget's monitor, [block] runs only while [token] is current. */
        @JvmStatic
        fun runWithCurrentToken(
            store: CalcWidgetStateStore,
            token: CalcWidgetMutationToken,
            isActive: (Int) -> Boolean,
            block: () -> Any?,
            slot: CalcWidgetSlot,
        ): Any? = with(store) {
            // The generation check comes first; a stale token is rejected without invoking the
            // isActive callback.
            if (generationUnlocked(token.appWidgetId, slot) != token.generation) return@with null
            if (!isActiveSafely(token.appWidgetId, isActive)) return@with null
            block()
        }

        /** CalcSlotIndexFunction1: the current token, or null when [isActive] says the widget is gone. */
        @JvmStatic
        fun captureTokenIfActiveStatic(
            store: CalcWidgetStateStore,
            appWidgetId: Int,
            isActive: (Int) -> Boolean,
            slot: CalcWidgetSlot,
        ): CalcWidgetMutationToken? = with(store) {
            // The token is built only after the activity check passes, and the generation is read
            // under the same monitor.
            let { if (!isActiveSafely(appWidgetId, isActive)) return@let null
                CalcWidgetMutationToken(appWidgetId, generationUnlocked(appWidgetId, slot))
            }
        }

        /** CalcSlotFunction1 kind 0: the widget's current token. */
        @JvmStatic
        fun captureTokenStatic(appWidgetId: Int, store: CalcWidgetStateStore, slot: CalcWidgetSlot): CalcWidgetMutationToken =
            CalcWidgetMutationToken(appWidgetId, store.generationUnlocked(appWidgetId, slot))

        /** CalcSlotFunction1 kind 1: the widget's state deleted and its generation raised. */
        @JvmStatic
        fun deleteStatic(appWidgetId: Int, store: CalcWidgetStateStore, slot: CalcWidgetSlot): Any {
            // Returns Unit as Any so this function fits callers that expect a non-Unit result from
            // the slot block.
            store.deleteUnlocked(appWidgetId, slot)
            return Unit
        }

        /**
         * Public so other code can refer to the same preferences file name.
         */
        const val PREFS_NAME = "calc_widget_state"
        private const val KEY_GENERATION_PREFIX = "generation"

        /** Slots live for the whole process and are not removed when a widget is deleted. */
        private val widgetSlots = ConcurrentHashMap<Int, CalcWidgetSlot>()
        /**
         * Marker key whose presence alone distinguishes a written widget from one that was never
         * written or was deleted.
         */
        private const val KEY_INITIALIZED = "initialized"
        private const val KEY_CURRENCIES = "currencies"
        private const val KEY_ACTIVE_INDEX = "activeIndex"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_ROWS = "rows"
        private const val KEY_RATES_CACHE = "ratesCache"
        private const val KEY_UPDATED_MS = "updatedMs"
        private const val KEY_REFRESHING = "refreshing"
        private const val KEY_HAS_UPDATE = "hasUpdate"
        private const val KEY_THEME = "theme"
        private const val KEY_TEXT_SCALE = "textScale"
        private const val KEY_BG_OPACITY = "bgOpacity"
        private const val KEY_FG_OVERRIDE = "fgOverride"
        private const val KEY_IS_PREMIUM = "isPremium"
        private const val KEY_TRIAL_CLAIMABLE = "trialClaimable"
        private const val KEY_KEYPAD_COLLAPSED = "keypadCollapsed"
        private const val KEY_AUTO_COLLAPSE_KEYPAD = "autoCollapseKeypad"
        private const val KEY_LAYOUT_MODE = "layoutMode"
        private const val KEY_CURRENCY_AREA_PERCENT = "currencyAreaPercent"
        private const val KEY_KEYPAD_LAYOUT = "keypadLayout"
        private const val KEY_AUTO_TWO_COLUMN = "autoTwoColumn"
        private const val KEY_OPERAND = "operand"
        private const val KEY_PENDING_OP = "pendingOp"
        private const val KEY_RESET_ON_NEXT = "resetOnNext"
        private const val KEY_ROW_SPACING = "rowSpacing"
        private const val KEY_TIMESTAMP_DISPLAY = "timestampDisplay"
        private const val KEY_FLAG_SCALE = "flagScale"
        private const val KEY_FLAG_DISPLAY = "flagDisplay"

        /**
         * computeIfAbsent runs atomically per key, so concurrent callers for the same widget id
         * receive the same slot and therefore the same monitor.
         */
        private fun slotFor(appWidgetId: Int): CalcWidgetSlot = widgetSlots.computeIfAbsent(appWidgetId) {
            CalcWidgetSlot()
        }

        /**
         * A missing or unrecognized stored name decodes to AUTO.
         */
        internal fun decodeLayoutMode(raw: String?): CalcWidgetLayoutMode =
            runCatching { CalcWidgetLayoutMode.valueOf(raw ?: CalcWidgetLayoutMode.AUTO.name) }
                .getOrDefault(CalcWidgetLayoutMode.AUTO)

        /**
         * A missing or unrecognized stored name decodes to CLASSIC.
         */
        internal fun decodeKeypadLayout(raw: String?): CalcWidgetKeypadLayout =
            runCatching { CalcWidgetKeypadLayout.valueOf(raw ?: CalcWidgetKeypadLayout.CLASSIC.name) }
                .getOrDefault(CalcWidgetKeypadLayout.CLASSIC)
    }
}
