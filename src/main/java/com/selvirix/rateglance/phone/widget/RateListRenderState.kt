package com.selvirix.rateglance.phone.widget

import kotlinx.serialization.Serializable

/**
 * 汇率列表布局渲染态。
 */
@Serializable
data class RateListRenderState(
    val rows: List<RateListRowSnapshot> = emptyList(),
    val refreshing: Boolean = false,
    val hasUpdate: Boolean = false,
    val isPremium: Boolean = false,
) {
    companion object {
        /**
         * Equal to a default-constructed state: no rows and every flag false.
         */
        val EMPTY = RateListRenderState()
    }
}
