/*
 * Serializable preview description holding the chosen rate pairs, in row order, and style.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import kotlinx.serialization.Serializable

@Serializable
data class RateListWidgetPreviewDraft(
    val pairs: List<RateListPair>,
    val style: RateListStyle
)
