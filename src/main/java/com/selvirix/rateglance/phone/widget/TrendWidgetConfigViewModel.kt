/*
 * Holds the editable draft for a trend widget's configuration screen and moves it through the
 * LOADING, READY, SAVING and SAVED phases, exposed as a state flow. Each draft change, the widget
 * ID, the first-add flag and the freeform undo history are mirrored into SavedStateHandle, so
 * after process death the constructor rebuilds a READY state straight away. Callers run
 * loadIfNeeded first. updateDraft, the freeform edits and save do nothing until a widget ID is
 * known and the phase allows it. Freeform edits derive the current layout, may push an undo
 * baseline, and write back through updateDraft.
 */
package com.selvirix.rateglance.phone.widget

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.phone.widget.freeform.FreeformColor
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformSnapshot
import com.selvirix.rateglance.phone.widget.freeform.FreeformUndoStack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
internal class TrendWidgetConfigViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // 草稿是界面本地态:进程回收时用 SavedStateHandle 同步保存整份配置,恢复态因此同帧就绪(无骨架)。
    private val restoredDraft =
        savedStateHandle.get<String>(KEY_DRAFT_JSON)?.let { raw ->
            runCatching {
                // If the snapshot fails to decode, this yields null, so the screen falls back to
                // LOADING with the default draft instead of crashing.
                appJson.decodeFromString(TrendWidgetConfigDraft.serializer(), raw)
            }.getOrNull()
        }
    /**
     * This only seeds currentWidgetId; paired with loadStarted, it lets loadIfNeeded keep a
     * restored draft for the same ID.
     */
    private val restoredWidgetId = savedStateHandle.get<Int>(KEY_WIDGET_ID)

    private val _uiState =
        MutableStateFlow(
            TrendWidgetConfigUiState(
                phase =
                    if (restoredDraft != null) WidgetConfigPhase.READY else WidgetConfigPhase.LOADING,
                draft = restoredDraft ?: defaultTrendWidgetConfigDraft(),
                isFirstAdd = savedStateHandle.get<Boolean>(KEY_FIRST_ADD) ?: false,
            ),
        )
    val uiState = _uiState.asStateFlow()

    private var currentWidgetId: Int? = restoredWidgetId
    /**
     * True only when a draft was restored. If the ID was saved but the draft was not, a load still
     * runs.
     */
    private var loadStarted = restoredDraft != null
    private var loadJob: Job? = null
    /**
     * Undo entries are stored as codec strings; any that fail to decode are dropped rather than
     * failing restoration.
     */
    private val freeformUndo = FreeformUndoStack(
        initial = savedStateHandle.get<ArrayList<String>>(KEY_FREEFORM_UNDO)
            ?.mapNotNull(FreeformLayoutCodec::decode)
            .orEmpty(),
    )
    /**
     * Key and start time of the last freeform edit; editFreeform compares them to merge repeated
     * edits of one gesture into a single undo step.
     */
    private var freeformGestureKey: String? = null
    private var freeformGestureStartedMs = 0L

    /**
     * When the draft has no enabled freeform layout, one is built from the standard appearance
     * fields, so the first freeform edit starts from what the standard widget shows. Example:
     * flagDisplay HIDDEN gives flagsVisible = false, changeColorMode WHITE gives "WHITE", and AUTO
     * gives null.
     */
    private fun currentFreeform(): FreeformLayoutConfig {
        val draft = _uiState.value.draft
        draft.freeform?.takeIf { it.enabled }?.let { return it }
        return FreeformSnapshot.forTrend(
            FreeformSnapshot.StandardAppearance(
                flagScalePercent = draft.flagScale,
                flagsVisible = draft.flagDisplay != FlagDisplayMode.HIDDEN,
                ratePercent = draft.rateScale,
                rateColor = FreeformColor.normalize(draft.rateColorStr),
                pairPercent = draft.pairScale,
                otherTextPercent = draft.textScale,
                timestampVisible = draft.timestampDisplay != TimestampDisplayMode.HIDDEN,
                changeVisible = draft.changeIndicatorDisplay != ChangeIndicatorDisplayMode.HIDDEN,
                changeColor = when (draft.changeColorMode) {
                    ChangeColorMode.AUTO -> null
                    ChangeColorMode.WHITE -> "WHITE"
                    ChangeColorMode.BLACK -> "BLACK"
                },
            ),
        )
    }

    /**
     * Writes all three keys together so a restore sees a matching widget ID, first-add flag and
     * draft.
     */
    private fun persistDraft(appWidgetId: Int, draft: TrendWidgetConfigDraft, isFirstAdd: Boolean) {
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        savedStateHandle[KEY_FIRST_ADD] = isFirstAdd
        savedStateHandle[KEY_DRAFT_JSON] = appJson.encodeToString(
            TrendWidgetConfigDraft.serializer(),
            draft,
        )
    }

    /**
     * Also publishes the stack size as freeformUndoDepth, so each push or pop must be followed by
     * this call to keep the UI count in step.
     */
    private fun persistUndo() {
        savedStateHandle[KEY_FREEFORM_UNDO] = ArrayList(
            freeformUndo.snapshot().map(FreeformLayoutCodec::encode),
        )
        _uiState.value = _uiState.value.copy(freeformUndoDepth = freeformUndo.size)
    }

    /**
     * The value pushed for undo is the current enabled layout, or a disabled layout when freeform
     * is off, so undoing the first freeform edit switches freeform off again.
     */
    private fun undoBaseline(): FreeformLayoutConfig =
        _uiState.value.draft.freeform?.takeIf { it.enabled } ?: FreeformLayoutConfig(enabled = false)

    private fun writeFreeform(next: FreeformLayoutConfig) {
        // Going through updateDraft means the write is dropped unless the phase is READY and a
        // widget ID is known.
        updateDraft { draft ->
            // 首次启用自由布局时,把标准外观字段重置为 AUTO;之后只替换自由布局。
            val contentChanged = draft.freeform?.takeIf { it.enabled } == null && next.enabled
            draft.copy(
                freeform = next,
                rateColorStr = if (contentChanged) "AUTO" else draft.rateColorStr,
                changeIndicatorDisplay = if (contentChanged) ChangeIndicatorDisplayMode.AUTO
                else draft.changeIndicatorDisplay,
                changeColorMode = if (contentChanged) ChangeColorMode.AUTO else draft.changeColorMode,
                timestampDisplay = if (contentChanged) TimestampDisplayMode.AUTO else draft.timestampDisplay,
                flagDisplay = if (contentChanged) FlagDisplayMode.AUTO else draft.flagDisplay,
            )
        }
    }

    /**
     * Starts a drag session. The baseline is pushed here once, so the drag's edits add no further
     * undo steps.
     */
    fun beginFreeformGesture() {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        freeformUndo.push(undoBaseline())
        persistUndo()
        freeformGestureKey = DRAG_GESTURE_KEY
        // Half of Long.MAX_VALUE keeps now minus this value negative without overflow, so the
        // first edit with the drag key counts as the same gesture and pushes nothing.
        freeformGestureStartedMs = Long.MAX_VALUE / 2
    }

    fun editFreeform(
        gestureKey: String? = null,
        transform: (FreeformLayoutConfig) -> FreeformLayoutConfig,
    ) {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        val current = currentFreeform()
        val next = transform(current)
        // A transform that changes nothing leaves undo and gesture state untouched.
        if (next == current) return
        val now = System.currentTimeMillis()
        // 同一离散手势 1.5 秒窗口内连点只留一步撤销;拖拽由 beginFreeformGesture 的会话标记整段一步。
        val sameGesture = gestureKey != null && gestureKey == freeformGestureKey &&
            now - freeformGestureStartedMs <= GESTURE_WINDOW_MS
        // Example: two taps with key "zoom" 800 ms apart; the second sees the same key and 800 ≤
        // 1500, so only the first pushes a baseline. The start time resets on every edit, so a run
        // of taps each under 1.5 s apart stays one step.
        if (!sameGesture) {
            freeformUndo.push(undoBaseline())
            persistUndo()
        }
        // A null key is stored too, so an edit without a key always ends the current gesture.
        freeformGestureKey = gestureKey
        freeformGestureStartedMs = now
        writeFreeform(next)
    }

    fun freeformSnapshot(): FreeformLayoutConfig = currentFreeform()

    // 仅当小组件 ID 变化或尚未加载时才执行加载。
    // 先置为 LOADING 再异步加载。
    // 成功 → READY;失败 → LOAD_FAILED + 重弹。
    fun loadIfNeeded(
        appWidgetId: Int,
        loader: suspend () -> LoadedTrendWidgetConfig,
    ) {
        // 同一小组件已加载过(或已从快照恢复)时不重新加载,以免清掉恢复值。
        val alreadyEstablished = currentWidgetId == appWidgetId && loadStarted
        if (alreadyEstablished) return
        currentWidgetId = appWidgetId
        loadStarted = true
        // Cancelling the previous job stops a slow load for an older widget ID from overwriting
        // this one; ensureActive after the loader enforces the same.
        loadJob?.cancel()
        // Undo history belongs to one widget, so it is drained and the emptied stack persisted
        // before the new load.
        while (freeformUndo.pop() != null) Unit
        freeformGestureKey = null
        persistUndo()
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        // 新小组件 ID 的加载不继承上一次的草稿快照和首次添加标记;清除预热标记并重置画面。
        savedStateHandle.remove<String>(KEY_DRAFT_JSON)
        savedStateHandle.remove<String>(KEY_FIRST_ADD)
        savedStateHandle.remove<String>(KEY_HISTORY_WARMED)
        savedStateHandle.remove<String>(KEY_RATES_WARMED)
        // errorVersion is carried over rather than reset, so each failure yields a value the UI
        // has not seen before.
        _uiState.value = TrendWidgetConfigUiState(
            phase = WidgetConfigPhase.LOADING,
            draft = defaultTrendWidgetConfigDraft(),
            isFirstAdd = false,
            errorVersion = _uiState.value.errorVersion,
        )
        loadJob = viewModelScope.launch {
            try {
                val loaded = loader()
                ensureActive()
                // The loaded draft is persisted before READY is published, so a restore after this
                // point skips the load.
                persistDraft(appWidgetId, loaded.draft, loaded.isFirstAdd)
                _uiState.value = TrendWidgetConfigUiState(
                    phase = WidgetConfigPhase.READY,
                    draft = loaded.draft,
                    isFirstAdd = loaded.isFirstAdd,
                    errorVersion = _uiState.value.errorVersion,
                )
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not reported as a load failure.
                throw e
            } catch (e: Exception) {
                Log.w("TrendWidgetConfig", "Widget config load/save failed", e)
                // LOAD_FAILED blocks updateDraft and the freeform edits. loadStarted stays true,
                // so calling loadIfNeeded again with the same ID returns early.
                _uiState.value = _uiState.value.copy(
                    phase = WidgetConfigPhase.LOAD_FAILED,
                    errorVersion = _uiState.value.errorVersion + 1,
                )
            }
        }
    }

    /**
     * Unlike editFreeform, this pushes no undo entry and leaves the gesture key alone, so moves
     * fall into the undo step before them.
     */
    fun moveFreeform(transform: (FreeformLayoutConfig) -> FreeformLayoutConfig) {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        val current = currentFreeform()
        val next = transform(current)
        if (next != current) writeFreeform(next)
    }

    // 保存:前置条件通过才转 SAVING 并同步落草稿,再后台执行保存。
    // 返回 true = 已进入 SAVING 并开始保存。
    // 返回 false = 当前不可保存。
    // acceptsSave(phase) 且已有小组件 ID → SAVING。
    // 成功 → SAVED;失败 → 回到 READY 并自增 errorVersion。
    fun save(saver: suspend (TrendWidgetConfigDraft) -> Unit): Boolean {
        val state = _uiState.value
        if (!state.phase.acceptsSave()) return false
        val widgetId = currentWidgetId ?: return false
        val draft = state.draft
        // Persisted before the phase change, so a process restore during saving comes back READY
        // with the draft being saved.
        persistDraft(widgetId, draft, state.isFirstAdd)
        // SAVING = 保存进行中。
        _uiState.value = state.copy(phase = WidgetConfigPhase.SAVING)
        viewModelScope.launch {
            try {
                // The draft captured before launch cannot change meanwhile, because updateDraft
                // requires READY.
                saver(draft)
                // This job is not kept in loadJob, so a later loadIfNeeded does not cancel it.
                _uiState.value = _uiState.value.copy(phase = WidgetConfigPhase.SAVED)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 保存失败:回到 READY 以便重试,并自增 errorVersion。
                Log.w("TrendWidgetConfig", "Widget config load/save failed", e)
                _uiState.value = _uiState.value.copy(
                    phase = WidgetConfigPhase.READY,
                    errorVersion = _uiState.value.errorVersion + 1,
                )
            }
        }
        return true
    }

    fun undoFreeform() {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        // On an empty stack nothing happens; otherwise the popped layout is written through
        // updateDraft.
        val previous = freeformUndo.pop() ?: return
        // Clearing the key makes the next edit start a new undo step, even if it repeats the last
        // gesture key.
        freeformGestureKey = null
        writeFreeform(previous)
        // Called after the write so freeformUndoDepth reflects the pop.
        persistUndo()
    }

    // 草稿变更:仅 READY 时生效,先同步保存草稿再写回 uiState。
    fun updateDraft(transform: (TrendWidgetConfigDraft) -> TrendWidgetConfigDraft) {
        val state = _uiState.value
        if (state.phase != WidgetConfigPhase.READY) return
        val updatedDraft = transform(state.draft)
        // Equal drafts return early, so a transform that changes nothing causes no
        // SavedStateHandle write or state emission.
        if (updatedDraft == state.draft) return
        // 前置条件:已有小组件 ID(恢复路径由构造器恢复)。
        val widgetId = currentWidgetId ?: return
        // 只写入 SavedStateHandle;真正保存留给 save()。
        persistDraft(widgetId, updatedDraft, state.isFirstAdd)
        _uiState.value = state.copy(draft = updatedDraft)
    }

    // 仅首次添加且 READY 时预热一次历史数据;单次由 SavedStateHandle 中的标记保证。
    fun warmHistoryForFirstAdd(fetch: suspend () -> Unit) {
        val state = _uiState.value
        if (!state.isFirstAdd || state.phase != WidgetConfigPhase.READY) return
        // Unlike the rate warm-up, this also requires isFirstAdd, so editing an existing widget
        // never fetches history here.
        warmUpOnce(savedStateHandle, KEY_HISTORY_WARMED, "TrendWidgetConfig", fetch)
    }

    // READY 时为预览预热一次汇率。
    fun warmRatesForPreview(refresh: suspend () -> Unit) {
        // Only READY is required, so this runs for existing widgets as well as first adds.
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        warmUpOnce(
            savedStateHandle,
            KEY_RATES_WARMED,
            "TrendWidgetConfig",
            refresh,
        )
    }

    private companion object {
        // 一次性预热标记:保存在 SavedStateHandle 中,在 loadIfNeeded 换新小组件 ID 时清除。
        const val KEY_HISTORY_WARMED = "trend_widget_config_history_warmed"
        const val KEY_RATES_WARMED = "trend_widget_config_rates_warmed"
        const val KEY_DRAFT_JSON = "trend_widget_config_draft_json"
        const val KEY_WIDGET_ID = "trend_widget_config_widget_id"
        const val KEY_FIRST_ADD = "trend_widget_config_first_add"
        const val KEY_FREEFORM_UNDO = "trend_widget_config_freeform_undo"
        /**
         * Set only by beginFreeformGesture; editFreeform calls passing this same string join the
         * drag session.
         */
        const val DRAG_GESTURE_KEY = "drag"
        /**
         * Largest gap between two edits with the same key for them to share one undo step.
         */
        const val GESTURE_WINDOW_MS = 1_500L
    }
}

private const val CONFIG_VM_TAG = "TrendWidgetConfig"

/**
 * Starting draft, shown while loading and used when no snapshot was restored; the loaded draft
 * replaces it on READY.
 */
fun defaultTrendWidgetConfigDraft(): TrendWidgetConfigDraft = TrendWidgetConfigDraft(
    base = "USD",
    quote = "JPY",
    unit = 1,
    decimalPlaces = -1,
    defaultRange = HistoryRange.Days7,
    theme = WidgetThemeMode.SYSTEM,
    bgOpacity = 100,
    fgOverride = WidgetForegroundOverride.AUTO,
    rateColorStr = "AUTO",
    textScale = 100,
    pairScale = 100,
    rateScale = 100,
    changeIndicatorDisplay = ChangeIndicatorDisplayMode.AUTO,
    changeColorMode = ChangeColorMode.AUTO,
    timestampDisplay = TimestampDisplayMode.AUTO,
    flagDisplay = FlagDisplayMode.AUTO,
    flagScale = 100,
)

/**
 * Swap-button behavior: flip base<>quote and reset the primary symbol to -1.
 */
fun TrendWidgetConfigDraft.swapCurrencies(): TrendWidgetConfigDraft = copy(
    base = quote,
    quote = base,
    decimalPlaces = -1,
)
