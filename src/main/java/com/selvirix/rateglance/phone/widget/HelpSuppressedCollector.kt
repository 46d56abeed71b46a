/*
 * Copies each Boolean a flow emits into a Compose state, so readers of that state recompose with
 * the latest value.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class HelpSuppressedCollector(
    private val helpSuppressed: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        helpSuppressed.value = value
    }
}
