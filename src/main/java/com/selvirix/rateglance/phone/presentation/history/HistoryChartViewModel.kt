package com.selvirix.rateglance.phone.presentation.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.HistoryRepository
import unnamed.HistoryUiState

/**
 * The history chart of route `history?from={from}&to={to}`: the pair comes from the route, else
 * from the stored conversion pair. A new range or pair loads again; [load] also refreshes from
 * the server.
 */
class HistoryChartViewModel(
    private val repository: HistoryRepository,
    private val dataStore: RateDataStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** The range the chart shows; the range chips set it. */
    val rangePart = MutableStateFlow(HistoryRange.Days7)

    private val pair = MutableStateFlow(
        savedStateHandle.get<String>("from")?.let { from -> savedStateHandle.get<String>("to")?.let { from to it } },
    )
    private val refreshes = MutableStateFlow(0)
    private val state = MutableStateFlow<HistoryUiState?>(null)

    /** The stored digit grouping and decimal mark. */
    val separators = dataStore.separatorSettings()

    /** Null until the first load has finished. */
    val uiState: StateFlow<HistoryUiState?> = state.asStateFlow()

    init {
        viewModelScope.launch {
            if (pair.value == null) pair.value = dataStore.conversionPair().first()
            var handled = 0
            combine(rangePart, pair.filterNotNull(), refreshes) { range, from, refresh -> Triple(range, from, refresh) }
                .collectLatest { (range, from, refresh) ->
                    val forceRefresh = refresh != handled
                    handled = refresh
                    state.value = HistoryUiState(from, range, repository.load(from.first, from.second, range.days, forceRefresh))
                }
        }
    }

    /** Shows [range] of [pair], downloading the history anew. */
    fun load(range: HistoryRange, pair: Pair<String, String>) {
        rangePart.value = range
        this.pair.value = pair
        refreshes.value++
    }

    /** Loads the shown range and pair again from the server. */
    fun refresh() {
        refreshes.value++
    }
}
