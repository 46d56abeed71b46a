/*
 * Copies each emitted pair of preview mode name and collapsed flag into a Compose state, replacing
 * the previous pair.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair
internal class PersistedChoiceCollector(
    private val choice: MutableState<Pair<String, Boolean>>,
) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        choice.value = value
    }
}
