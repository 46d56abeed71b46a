/*
 * Wraps a Material 3 tooltip state as a no-argument function that hides that tooltip when called.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.material3.TooltipState
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class DismissRateSourceAction(
    private val rateSource: TooltipState,
) : () -> Unit {
    override fun invoke() {
        rateSource.dismiss()
    }
}
