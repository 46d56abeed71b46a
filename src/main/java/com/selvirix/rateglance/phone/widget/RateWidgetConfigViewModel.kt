/*
 * Holds the editing state for a rate widget's configuration screen and mirrors it into
 * SavedStateHandle so a recreated screen can resume. A draft is loaded once per widget id through
 * a caller-supplied loader, changed through updateDraft and the freeform edit methods, and handed
 * to a caller-supplied saver. Each accepted draft change is also written as JSON to the saved
 * state, so a restored draft starts in READY without reloading. Freeform layout edits keep an undo
 * stack of encoded configs, also persisted, and gesture keys merge bursts of edits into one undo
 * step. Every edit method does nothing unless the phase is READY.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val CONFIG_VM_TAG = "RateWidgetConfig"

/**
 * 汇率组件配置页的唯一状态源。普通编辑不写 Glance、不拉汇率；预览 warm 与保存
 * 都由调用方显式触发。没有恢复出草稿时先进入加载态，恢复出草稿时直接可编辑。
 */
internal class RateWidgetConfigViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A saved draft that fails to decode counts as absent, so the screen starts in LOADING instead
     * of failing.
     */
    private val restoredDraft = savedStateHandle.get<String>(KEY_DRAFT_JSON)?.let { encoded ->
        runCatching {
            appJson.decodeFromString(RateWidgetConfigDraft.serializer(), encoded)
        }.getOrNull()
    }
    private val restoredWidgetId = savedStateHandle.get<Int>(KEY_WIDGET_ID)
    private val _uiState = MutableStateFlow(
        RateWidgetConfigUiState(
            phase = if (restoredDraft == null) {
                WidgetConfigPhase.LOADING
            } else {
                WidgetConfigPhase.READY
            },
            draft = restoredDraft ?: defaultRateWidgetConfigDraft(),
            isFirstAdd = savedStateHandle.get<Boolean>(KEY_FIRST_ADD) ?: false,
        ),
    )
    val uiState: StateFlow<RateWidgetConfigUiState> = _uiState.asStateFlow()

    private var currentWidgetId: Int? = restoredWidgetId
    /**
     * This is true only when a draft was restored, so a later loadIfNeeded for the restored id
     * skips the loader. A restored id with no draft still loads.
     */
    private var loadStarted: Boolean = restoredDraft != null
    /**
     * Undo entries are restored from encoded strings. Any entry FreeformLayoutCodec cannot decode
     * is dropped, so the restored depth can be smaller than the saved one.
     */
    private val freeformUndo = FreeformUndoStack(
        initial = savedStateHandle.get<ArrayList<String>>(KEY_FREEFORM_UNDO)
            ?.mapNotNull(FreeformLayoutCodec::decode)
            ?: emptyList(),
    )

    /**
     * Together with freeformGestureStartedMs, this records the key and time of the last merged
     * edit that editFreeform compares against.
     */
    private var freeformGestureKey: String? = null
    private var freeformGestureStartedMs: Long = 0L
    private var loadJob: Job? = null

    /**
     * 当前生效 config：启用的独立状态优先；否则把标准态字段经 FreeformSnapshot
     * 适配成 config。
     */
    private fun currentFreeform(): FreeformLayoutConfig {
        val draft = _uiState.value.draft
        draft.freeform?.let { direct ->
            if (direct.enabled) return direct
        }
        // Without an enabled freeform config, one is derived from the standard fields. For
        // example, flagDisplay HIDDEN gives a hidden flag, and changeColorMode AUTO gives no color
        // override (null).
        return FreeformSnapshot.forRateCard(
            FreeformSnapshot.StandardAppearance(
                draft.flagScale,
                draft.flagDisplay != FlagDisplayMode.HIDDEN,
                draft.rateScale,
                FreeformColor.normalize(draft.rateColorStr),
                draft.pairScale,
                draft.textScale,
                draft.timestampDisplay != TimestampDisplayMode.HIDDEN,
                draft.changeIndicatorDisplay != ChangeIndicatorDisplayMode.HIDDEN,
                when (draft.changeColorMode) {
                    ChangeColorMode.AUTO -> null
                    ChangeColorMode.WHITE -> "WHITE"
                    ChangeColorMode.BLACK -> "BLACK"
                },
            ),
        )
    }

    private fun persistDraft(
        appWidgetId: Int,
        draft: RateWidgetConfigDraft,
        isFirstAdd: Boolean,
    ) {
        // All three keys are written together, so a restore sees a draft, widget id and first-add
        // flag that belong to each other.
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        savedStateHandle[KEY_FIRST_ADD] = isFirstAdd
        savedStateHandle[KEY_DRAFT_JSON] = appJson.encodeToString(RateWidgetConfigDraft.serializer(), draft)
    }

    private fun persistUndo() {
        savedStateHandle[KEY_FREEFORM_UNDO] = ArrayList(
            freeformUndo.snapshot().map(FreeformLayoutCodec::encode),
        )
        // The UI-visible freeformUndoDepth is refreshed on every persist, so it always matches the
        // stack size.
        _uiState.value = _uiState.value.copy(freeformUndoDepth = freeformUndo.size)
    }

    /**
     * 撤销基线：启用的独立状态；没有时为未启用的默认 config。
     */
    private fun undoBaseline(): FreeformLayoutConfig =
        _uiState.value.draft.freeform?.takeIf { it.enabled }
            ?: FreeformLayoutConfig(enabled = false)

    /**
     * 写回 freeform。原先未启用、这次启用时，同时把标准态的颜色与显示模式重置为 AUTO。
     */
    private fun writeFreeform(next: FreeformLayoutConfig) {
        // Routing through updateDraft means this write also requires READY and a known widget id,
        // and it persists the draft.
        updateDraft { draft ->
            if (draft.freeform?.enabled == true || !next.enabled) {
                draft.copy(freeform = next)
            } else {
                draft.copy(
                    rateColorStr = "AUTO",
                    changeIndicatorDisplay = ChangeIndicatorDisplayMode.AUTO,
                    changeColorMode = ChangeColorMode.AUTO,
                    timestampDisplay = TimestampDisplayMode.AUTO,
                    flagDisplay = FlagDisplayMode.AUTO,
                    freeform = next,
                )
            }
        }
    }

    /**
     * 拖动开始：先记入 undo 基线，并让此后同一拖动 key 的改动都合并到这一步。
     */
    fun beginFreeformGesture() {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        freeformUndo.push(undoBaseline())
        persistUndo()
        freeformGestureKey = DRAG_GESTURE_KEY
        // With half of Long.MAX_VALUE, now minus start is hugely negative and cannot overflow. The
        // next DRAG_GESTURE_KEY edit therefore merges into the baseline pushed above, however long
        // the press lasted.
        freeformGestureStartedMs = Long.MAX_VALUE / 2
    }

    /**
     * 编辑 Freeform：结果与当前相等时什么都不做。变化时若同一 gesture key 在
     * [GESTURE_WINDOW_MS] 内，合并到上一步撤销；否则先把撤销基线入栈，再写回新 config。
     */
    fun editFreeform(
        gestureKey: String? = null,
        transform: (FreeformLayoutConfig) -> FreeformLayoutConfig,
    ) {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        val current = currentFreeform()
        val next = transform(current)
        // A no-op transform returns here, before any undo entry is pushed.
        if (next == current) return
        val now = System.currentTimeMillis()
        // gestureKey 为 null 时每次真实变化都压一条 undo。
        if (gestureKey == null ||
            gestureKey != freeformGestureKey ||
            now - freeformGestureStartedMs > GESTURE_WINDOW_MS
        ) {
            // Example with key "slider": edits at 0 ms and 1000 ms share one entry, and an edit at
            // 2600 ms pushes a new one. The window counts from the last change because the start
            // time is reset on every edit.
            freeformUndo.push(undoBaseline())
            persistUndo()
        }
        freeformGestureKey = gestureKey
        freeformGestureStartedMs = now
        // The baseline is pushed before writing, so it holds the config as it was before this
        // change.
        writeFreeform(next)
    }

    /**
     * 供预览读取当前生效的 config。
     */
    fun freeformSnapshot(): FreeformLayoutConfig = currentFreeform()

    /**
     * 同一 appWidgetId 已开始加载时不重复加载，保留已恢复的草稿；否则清掉旧草稿并重新加载。
     */
    fun loadIfNeeded(
        appWidgetId: Int,
        loader: suspend () -> LoadedRateWidgetConfig,
    ) {
        if (currentWidgetId == appWidgetId && loadStarted) return
        currentWidgetId = appWidgetId
        loadStarted = true
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        // Dropping the old draft and first-add flag keeps a stale draft from another widget from
        // being restored.
        savedStateHandle.remove<String>(KEY_DRAFT_JSON)
        savedStateHandle.remove<Boolean>(KEY_FIRST_ADD)
        // 重新加载后允许再预热一次。
        savedStateHandle.remove<Boolean>(KEY_RATES_WARMED)
        // errorVersion carries over, so the error counter keeps increasing across reloads.
        _uiState.value = RateWidgetConfigUiState(
            phase = WidgetConfigPhase.LOADING,
            draft = defaultRateWidgetConfigDraft(),
            isFirstAdd = false,
            errorVersion = _uiState.value.errorVersion,
        )
        // Pops until the stack is empty. persistUndo then saves an empty list and a depth of 0.
        while (freeformUndo.pop() != null) Unit
        freeformGestureKey = null
        persistUndo()
        // Cancelling the earlier load keeps a slower previous loader from overwriting the state
        // for the newer widget id.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val loaded = loader()
                persistDraft(appWidgetId, loaded.draft, loaded.isFirstAdd)
                _uiState.value = RateWidgetConfigUiState(
                    phase = WidgetConfigPhase.READY,
                    draft = loaded.draft,
                    isFirstAdd = loaded.isFirstAdd,
                    errorVersion = _uiState.value.errorVersion,
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a superseded load never shows up as
                // LOAD_FAILED.
                throw e
            } catch (e: Exception) {
                Log.w(CONFIG_VM_TAG, "Widget config load/save failed", e)
                // Each failure bumps errorVersion, so consecutive failures still produce distinct
                // states.
                _uiState.value = _uiState.value.copy(
                    phase = WidgetConfigPhase.LOAD_FAILED,
                    errorVersion = _uiState.value.errorVersion + 1,
                )
            }
        }
    }

    /** 移动：只写回变化，不压撤销。 */
    fun moveFreeform(
        transform: (FreeformLayoutConfig) -> FreeformLayoutConfig,
    ) {
        // Unlike editFreeform, this pushes no undo entry and leaves the gesture key alone.
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        val current = currentFreeform()
        val next = transform(current)
        if (next == current) return
        writeFreeform(next)
    }

    /**
     * Returns false without side effects when the phase refuses saving or no widget id is known. A
     * true result only means the save was started, not that it succeeded.
     */
    fun save(saver: suspend (RateWidgetConfigDraft) -> Unit): Boolean {
        val snapshot = _uiState.value
        if (!snapshot.phase.acceptsSave()) return false
        val appWidgetId = currentWidgetId ?: return false
        val draft = snapshot.draft
        persistDraft(appWidgetId, draft, snapshot.isFirstAdd)
        // The phase switches to SAVING before the coroutine starts, so edits arriving during the
        // save are ignored.
        _uiState.value = snapshot.copy(phase = WidgetConfigPhase.SAVING)
        viewModelScope.launch {
            try {
                saver(draft)
                _uiState.value = _uiState.value.copy(phase = WidgetConfigPhase.SAVED)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(CONFIG_VM_TAG, "Widget config load/save failed", e)
                // On failure the phase goes back to READY with a bumped errorVersion, so the draft
                // stays editable and can be saved again.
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
        // An empty stack returns here with nothing changed.
        val previous = freeformUndo.pop() ?: return
        // Clearing the key makes the next edit push a fresh entry instead of merging into the step
        // just undone.
        freeformGestureKey = null
        writeFreeform(previous)
        persistUndo()
    }

    fun updateDraft(
        transform: (RateWidgetConfigDraft) -> RateWidgetConfigDraft,
    ) {
        val current = _uiState.value
        if (current.phase != WidgetConfigPhase.READY) return
        val next = transform(current.draft)
        // Unchanged drafts and a missing widget id return before anything is persisted or
        // published.
        if (current.draft == next) return
        val widgetId = currentWidgetId ?: return
        persistDraft(widgetId, next, current.isFirstAdd)
        _uiState.value = current.copy(draft = next)
    }

    /**
     * 进入预览时预热一次汇率；是否已预热记在 SavedStateHandle 的 [KEY_RATES_WARMED] 下。
     */
    fun warmRatesForPreview(
        refresh: suspend () -> Unit,
    ) {
        // KEY_RATES_WARMED is cleared by loadIfNeeded, so a reload allows another warm-up.
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        warmUpOnce(
            handle = savedStateHandle,
            key = KEY_RATES_WARMED,
            tag = CONFIG_VM_TAG,
            block = refresh,
        )
    }

    private companion object {
        /**
         * Keys under which the draft, widget id, first-add flag, undo stack and warm-up flag are
         * kept in SavedStateHandle.
         */
        const val KEY_DRAFT_JSON = "rate_widget_config_draft_json"
        const val KEY_WIDGET_ID = "rate_widget_config_widget_id"
        const val KEY_FIRST_ADD = "rate_widget_config_first_add"
        const val KEY_FREEFORM_UNDO = "rate_widget_config_freeform_undo"
        const val KEY_RATES_WARMED = "rate_widget_config_rates_warmed"

        /** 同一 gesture key 内，距上一次改动 1.5s 内合并到同一条 undo。 */
        const val GESTURE_WINDOW_MS = 1500L
        /** 拖动手势 key：按住期间所有子拖动复用同一个 undo 快照。 */
        const val DRAG_GESTURE_KEY = "drag"
    }
}
