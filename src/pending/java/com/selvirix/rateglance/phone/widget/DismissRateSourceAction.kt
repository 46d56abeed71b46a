package com.selvirix.rateglance.phone.widget

import unnamed.RateSource

/**
 * Lets rateSource.dismiss() be passed wherever a () -> Unit callback is expected.
 */
internal class DismissRateSourceAction(
    private val rateSource: RateSource,
) : () -> Unit {
    override fun invoke() {
        rateSource.dismiss()
    }
}
