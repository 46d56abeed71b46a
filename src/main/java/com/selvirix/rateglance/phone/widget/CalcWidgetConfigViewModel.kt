/*
 * Holds the configuration screen state for one calculator widget and mirrors it into
 * SavedStateHandle so a recreated screen resumes at READY instead of reloading. loadIfNeeded must
 * run first: it resets the state to LOADING, runs the caller's loader and publishes READY or
 * LOAD_FAILED. updateDraft, submitCurrentDraft and warmRatesForPreview do nothing until the phase
 * is READY. A separate mutation token is bound once per widget id, and its generation is saved
 * alongside the draft.
 */
package com.selvirix.rateglance.phone.widget

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.domain.model.appJson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val CONFIG_VM_TAG = "CalcWidgetConfig"

/**
 * 处理系统恢复后重新触发 configure 的情况，由 [loadIfNeeded] 用 widgetId 比对决定
 * 复用 saved draft 还是重新加载。
 */
@HiltViewModel
class CalcWidgetConfigViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * SavedStateHandle keys; loadIfNeeded clears the draft, currency and warm-up keys together
     * when it starts a new load.
     */
    private companion object {
        const val KEY_RATES_WARMED = "calc_widget_config_rates_warmed"
        const val KEY_DRAFT_JSON = "calc_widget_config_draft_json"
        const val KEY_WIDGET_ID = "calc_widget_config_widget_id"
        const val KEY_WIDGET_GENERATION = "calc_widget_config_widget_generation"
        const val KEY_APP_CALC_CURRENCIES = "calc_widget_config_app_currencies"
    }

    // 系统恢复窗口内把已加载好的 draft 也带回来，否则旋屏或被回收后就退回 LOADING。
    // 解析失败时视为没有缓存。
    private val restoredDraft: CalcWidgetConfigDraft? =
        savedStateHandle.get<String>(KEY_DRAFT_JSON)
            ?.let { encoded ->
                runCatching {
                    appJson.decodeFromString(CalcWidgetConfigDraft.serializer(), encoded)
                }.getOrNull()
            }
    /**
     * Without a saved id, currentWidgetId starts null, so the first loadIfNeeded always reloads,
     * even if a draft was restored.
     */
    private val restoredWidgetId: Int? = savedStateHandle[KEY_WIDGET_ID]
    private val restoredGeneration: Long? = savedStateHandle[KEY_WIDGET_GENERATION]
    /**
     * Stored as an ArrayList and read back as a List; a missing key yields an empty list.
     */
    private val restoredAppCalcCurrencies: List<String> =
        savedStateHandle.get<ArrayList<String>>(KEY_APP_CALC_CURRENCIES)?.toList().orEmpty()

    private val _uiState = MutableStateFlow(
        CalcWidgetConfigUiState(
            phase = if (restoredDraft == null) WidgetConfigPhase.LOADING else WidgetConfigPhase.READY,
            draft = restoredDraft ?: defaultCalcWidgetConfigDraft(),
            appCalcCurrencies = restoredAppCalcCurrencies,
        ),
    )
    val uiState: StateFlow<CalcWidgetConfigUiState> = _uiState.asStateFlow()

    private var currentWidgetId: Int? = restoredWidgetId
    /**
     * Rebuilt only when both the widget id and the generation were saved; otherwise the next
     * bindMutationToken captures a new one.
     */
    private var mutationToken: CalcWidgetMutationToken? =
        restoredWidgetId?.let { id -> restoredGeneration?.let { generation -> CalcWidgetMutationToken(id, generation) } }
    /**
     * True after a restored draft, so loadIfNeeded with the same saved id returns without
     * reloading.
     */
    private var loadStarted: Boolean = restoredDraft != null
    private var loadJob: Job? = null

    /**
     * Example: restored id 7 with a draft, call with 7 returns at once; a call with 9 clears the
     * token, resets the state to the default draft and runs the loader for 9.
     */
    fun loadIfNeeded(
        appWidgetId: Int,
        loader: suspend () -> LoadedCalcWidgetConfig,
    ) {
        val shouldLoad = currentWidgetId != appWidgetId || !loadStarted
        if (!shouldLoad) return
        // The token is dropped only when the widget changes; for the same id whose load never
        // started it is kept.
        if (currentWidgetId != appWidgetId) {
            clearMutationToken()
        }
        currentWidgetId = appWidgetId
        loadStarted = true
        // 把当前 widget id 固化下来：系统回收进程期间任一字段更新都不丢失。
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        // 重新走 hydrate，旧缓存必须清空，否则上一个 widget 的选中数字 / 列表
        // 会被错误复用。
        savedStateHandle.remove<String>(KEY_DRAFT_JSON)
        savedStateHandle.remove<ArrayList<String>>(KEY_APP_CALC_CURRENCIES)
        savedStateHandle.remove<Boolean>(KEY_RATES_WARMED)
        _uiState.value = CalcWidgetConfigUiState(
            phase = WidgetConfigPhase.LOADING,
            draft = defaultCalcWidgetConfigDraft(),
            appCalcCurrencies = emptyList(),
        )
        // Any earlier load job is cancelled before the new one starts.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val loaded = loader()
                // Copies the currency list so the state does not share the loader's list instance.
                val draft = loaded.draft.copy(currencies = loaded.draft.currencies.toList())
                val appCurrencies = loaded.appCalcCurrencies.toList()
                // Saved before READY is published, so the saved draft is already present once
                // READY is visible.
                persistDraft(appWidgetId, draft, appCurrencies)
                _uiState.value = CalcWidgetConfigUiState(
                    phase = WidgetConfigPhase.READY,
                    draft = draft,
                    appCalcCurrencies = appCurrencies,
                )
            } catch (error: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being reported as
                // LOAD_FAILED.
                throw error
            } catch (error: Exception) {
                Log.w(CONFIG_VM_TAG, "Widget config load/save failed", error)
                // Only the phase changes; the draft stays the default set at the start of this
                // load.
                _uiState.value = _uiState.value.copy(phase = WidgetConfigPhase.LOAD_FAILED)
            }
        }
    }

    /**
     * Returns the existing token for the same id without calling capture; for another id or no
     * token it captures, checks and saves a new one.
     */
    fun bindMutationToken(appWidgetId: Int, capture: () -> CalcWidgetMutationToken): CalcWidgetMutationToken {
        mutationToken?.takeIf { token -> token.appWidgetId == appWidgetId }?.let { return it }
        val captured = capture()
        // A mismatched id throws IllegalStateException before anything is stored.
        check(captured.appWidgetId == appWidgetId)
        mutationToken = captured
        savedStateHandle[KEY_WIDGET_GENERATION] = captured.generation
        return captured
    }

    /**
     * Null when no token is bound or it belongs to another widget.
     */
    fun currentMutationToken(appWidgetId: Int): CalcWidgetMutationToken? =
        mutationToken?.takeIf { token -> token.appWidgetId == appWidgetId }

    fun updateDraft(transform: (CalcWidgetConfigDraft) -> CalcWidgetConfigDraft) {
        val current = _uiState.value
        if (current.phase != WidgetConfigPhase.READY) return
        val widgetId = currentWidgetId ?: return
        // The transform's currency list is copied so later changes to the caller's list do not
        // reach the state.
        val updated = transform(current.draft).let { draft -> draft.copy(currencies = draft.currencies.toList()) }
        // Data-class equality: a transform that returns an equal draft neither saves nor emits.
        if (updated != current.draft) {
            persistDraft(widgetId, updated, current.appCalcCurrencies)
            _uiState.value = current.copy(draft = updated)
        }
    }

    fun submitCurrentDraft(onSubmit: (CalcWidgetConfigDraft) -> Unit): Boolean {
        val current = _uiState.value
        // Returns false without calling onSubmit while loading or after a failed load.
        if (current.phase != WidgetConfigPhase.READY) return false
        onSubmit(current.draft)
        return true
    }

    /**
     * 仅在 READY 之后为预览补一次 best-effort 汇率刷新。
     */
    fun warmRatesForPreview(refresh: suspend () -> Unit) {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        // Its flag key is removed in loadIfNeeded, so each fresh load starts without it.
        warmUpOnce(
            handle = savedStateHandle,
            key = KEY_RATES_WARMED,
            tag = CONFIG_VM_TAG,
            block = refresh,
        )
    }

    /**
     * Writes the id, the draft as JSON and the currencies together so a restore sees a consistent
     * set.
     */
    private fun persistDraft(widgetId: Int, draft: CalcWidgetConfigDraft, appCalcCurrencies: List<String>) {
        savedStateHandle[KEY_WIDGET_ID] = widgetId
        savedStateHandle[KEY_DRAFT_JSON] =
            appJson.encodeToString(CalcWidgetConfigDraft.serializer(), draft)
        savedStateHandle[KEY_APP_CALC_CURRENCIES] = ArrayList(appCalcCurrencies)
    }

    private fun clearMutationToken() {
        mutationToken = null
        // The saved generation is removed too, so a restore cannot rebuild a token for the
        // previous widget.
        savedStateHandle.remove<Long>(KEY_WIDGET_GENERATION)
    }
}

/**
 * Placeholder draft shown during LOADING and kept on LOAD_FAILED; it starts with three currencies
 * and every percentage-style value at 100.
 */
fun defaultCalcWidgetConfigDraft(): CalcWidgetConfigDraft = CalcWidgetConfigDraft(
    currencies = listOf("USD", "EUR", "JPY"),
    keypadLayout = CalcWidgetKeypadLayout.EXPANDED,
    autoTwoColumn = true,
    theme = WidgetThemeMode.SYSTEM,
    textScale = 100,
    rowSpacing = 100,
    flagDisplay = FlagDisplayMode.AUTO,
    flagScale = 100,
    timestampDisplay = TimestampDisplayMode.AUTO,
    bgOpacity = 100,
    fgOverride = WidgetForegroundOverride.AUTO,
    false,
    0,
    layoutMode = CalcWidgetLayoutMode.AUTO,
)
