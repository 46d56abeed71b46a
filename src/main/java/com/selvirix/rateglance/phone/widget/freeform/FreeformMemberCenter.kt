package com.selvirix.rateglance.phone.widget.freeform

/**
 * Center coordinates of one freeform widget member, identified by its id.
 */
data class FreeformMemberCenter(
    val id: String,
    val cx: Float,
    val cy: Float
)
