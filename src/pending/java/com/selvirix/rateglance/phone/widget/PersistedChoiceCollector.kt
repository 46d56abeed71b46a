package com.selvirix.rateglance.phone.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ParameterPair

internal class PersistedChoiceCollector(
    private val choice: MutableState<ParameterPair>,
) : FlowCollector<ParameterPair> {
    /**
     * Overwrites the state with each pair; earlier pairs are not kept.
     */
    override suspend fun emit(value: ParameterPair) {
        choice.value = value
    }
}
