/*
 * Holds the rate list widget configuration screen's state and mirrors the draft, widget id and
 * first-add flag into SavedStateHandle, so edits survive process death. loadIfNeeded runs a
 * supplied loader once per widget id and moves the phase from LOADING to READY or LOAD_FAILED.
 * updateDraft edits the draft only while READY. save hands the draft to a supplied saver, moving
 * to SAVING and then to SAVED or back to READY. Each failure increments errorVersion, so observers
 * can react to every error even when the phase stays the same.
 */
package com.selvirix.rateglance.phone.widget

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.domain.model.appJson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

private const val CONFIG_VM_TAG = "RateListWidgetConfig"

internal class RateListWidgetConfigViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A malformed or undecodable saved string becomes null through runCatching, and the screen
     * then starts as not yet loaded.
     */
    private val restoredDraft =
        savedStateHandle.get<String>(KEY_DRAFT_JSON)?.let {
            runCatching { appJson.decodeFromString<RateListWidgetPreviewDraft>(it) }.getOrNull()
        }
    private val restoredWidgetId = savedStateHandle.get<Int>(KEY_WIDGET_ID)

    /**
     * A restored draft starts in READY with its saved first-add flag. Otherwise the state is
     * LOADING with an empty draft and default style.
     */
    private val _uiState =
        MutableStateFlow(
            RateListWidgetConfigUiState(
                phase = if (restoredDraft == null) WidgetConfigPhase.LOADING else WidgetConfigPhase.READY,
                draft = restoredDraft ?: RateListWidgetPreviewDraft(emptyList(), RateListStyle()),
                isFirstAdd = savedStateHandle.get<Boolean>(KEY_FIRST_ADD) ?: false,
            ),
        )
    val uiState: StateFlow<RateListWidgetConfigUiState> = _uiState.asStateFlow()

    private var currentWidgetId: Int? = restoredWidgetId
    /**
     * Restored drafts count as already loaded, so a loadIfNeeded call for the restored widget id
     * keeps the user's unsaved edits.
     */
    private var loadStarted = restoredDraft != null
    private var loadJob: Job? = null

    fun loadIfNeeded(
        appWidgetId: Int,
        loader: suspend () -> RateListWidgetConfigUiState,
    ) {
        // Repeat calls for the same widget return early. A new id, or a restored id with no draft,
        // starts a fresh load.
        if (currentWidgetId == appWidgetId && loadStarted) return
        currentWidgetId = appWidgetId
        loadStarted = true
        // Cancelling the previous job stops a late result for another widget from overwriting this
        // state.
        loadJob?.cancel()
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        // Cleared so that a process death mid-load restores into LOADING instead of another
        // widget's draft and flags.
        savedStateHandle.remove<String>(KEY_DRAFT_JSON)
        savedStateHandle.remove<Boolean>(KEY_FIRST_ADD)
        savedStateHandle.remove<Boolean>(KEY_RATES_WARMED)
        // errorVersion is carried over, so it only ever grows across reloads.
        _uiState.value =
            RateListWidgetConfigUiState(
                phase = WidgetConfigPhase.LOADING,
                draft = RateListWidgetPreviewDraft(emptyList(), RateListStyle()),
                isFirstAdd = false,
                errorVersion = _uiState.value.errorVersion,
            )
        loadJob = viewModelScope.launch {
            try {
                val loadedState = loader()
                // Throws if the job was cancelled while the loader ran, so a stale result is
                // neither persisted nor shown.
                ensureActive()
                // Whatever phase the loader returned is replaced with READY.
                val readyState = loadedState.copy(phase = WidgetConfigPhase.READY)
                persistDraft(appWidgetId, readyState.draft, readyState.isFirstAdd)
                _uiState.value = readyState.copy(errorVersion = _uiState.value.errorVersion)
            } catch (cancellation: CancellationException) {
                // Coroutine cancellation uses this exception type and must propagate instead of
                // being reported as a load failure.
                throw cancellation
            } catch (error: Exception) {
                Log.w(CONFIG_VM_TAG, "Widget config load/save failed", error)
                // The empty draft is kept and errorVersion rises, for example from 0 to 1.
                _uiState.value =
                    _uiState.value.copy(
                        phase = WidgetConfigPhase.LOAD_FAILED,
                        errorVersion = _uiState.value.errorVersion + 1,
                    )
            }
        }
    }

    fun save(
        saver: suspend (RateListWidgetPreviewDraft) -> Unit,
    ): Boolean {
        val current = _uiState.value
        // A false result means nothing was launched. A true result means the save started, not
        // that it finished.
        if (!current.phase.acceptsSave()) return false
        val appWidgetId = currentWidgetId ?: return false

        val draft = current.draft
        // Persisted before SAVING so the draft survives a process death while the saver runs.
        persistDraft(appWidgetId, draft, current.isFirstAdd)
        _uiState.value = current.copy(phase = WidgetConfigPhase.SAVING)

        viewModelScope.launch {
            try {
                saver(draft)
                _uiState.value = _uiState.value.copy(phase = WidgetConfigPhase.SAVED)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                Log.w(CONFIG_VM_TAG, "Widget config load/save failed", error)
                // Returning to READY lets the user edit and retry, and the errorVersion bump
                // signals the failure.
                _uiState.value =
                    _uiState.value.copy(
                        phase = WidgetConfigPhase.READY,
                        errorVersion = _uiState.value.errorVersion + 1,
                    )
            }
        }
        return true
    }

    /**
     * Applies [transform] to the draft, persists the result immediately, and updates UI state.
     *
     * Ignores changes unless the phase is READY, and no-ops equal drafts.
     */
    fun updateDraft(transform: (RateListWidgetPreviewDraft) -> RateListWidgetPreviewDraft) {
        val current = _uiState.value
        if (current.phase != WidgetConfigPhase.READY) return
        val nextDraft = transform(current.draft)
        if (current.draft == nextDraft) return
        // Without a known widget id the change is dropped entirely, not just left unpersisted.
        val appWidgetId = currentWidgetId ?: return
        persistDraft(appWidgetId, nextDraft, current.isFirstAdd)
        _uiState.value = current.copy(draft = nextDraft)
    }

    fun warmRatesForPreview(refresh: suspend () -> Unit) {
        if (_uiState.value.phase != WidgetConfigPhase.READY) return
        warmUpOnce(
            savedStateHandle,
            KEY_RATES_WARMED,
            CONFIG_VM_TAG,
            refresh,
        )
    }

    /**
     * All three keys are written together, so a restore always sees a matching id, flag and draft.
     */
    private fun persistDraft(
        appWidgetId: Int,
        draft: RateListWidgetPreviewDraft,
        isFirstAdd: Boolean,
    ) {
        savedStateHandle[KEY_WIDGET_ID] = appWidgetId
        savedStateHandle[KEY_FIRST_ADD] = isFirstAdd
        savedStateHandle[KEY_DRAFT_JSON] = appJson.encodeToString(draft)
    }

    private companion object {
        const val KEY_DRAFT_JSON = "rate_list_widget_config_draft_json"
        const val KEY_WIDGET_ID = "rate_list_widget_config_widget_id"
        const val KEY_FIRST_ADD = "rate_list_widget_config_first_add"
        const val KEY_RATES_WARMED = "rate_list_widget_config_rates_warmed"
    }
}
