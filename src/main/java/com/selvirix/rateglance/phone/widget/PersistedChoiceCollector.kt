package com.selvirix.rateglance.phone.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair as ParameterPair

internal class PersistedChoiceCollector(
    private val choice: MutableState<ParameterPair<String, Boolean>>,
) : FlowCollector<ParameterPair<String, Boolean>> {
    /**
     * Overwrites the state with each pair; earlier pairs are not kept.
     */
    override suspend fun emit(value: ParameterPair<String, Boolean>) {
        choice.value = value
    }
}
