package com.selvirix.rateglance.phone.widget

import androidx.work.Data

/** The unique work name and input of a refresh a widget tap asks for. */
internal data class WidgetUserVisibleRefreshWorkSpec(
    val uniqueWorkName: String,
    val inputData: Data,
)
