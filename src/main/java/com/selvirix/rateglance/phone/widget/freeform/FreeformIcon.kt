/*
 * Refers to a drawable resource and says whether it should be tinted.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.annotation.DrawableRes

data class FreeformIcon(
    @param:DrawableRes val res: Int,
    val tinted: Boolean = true
)
