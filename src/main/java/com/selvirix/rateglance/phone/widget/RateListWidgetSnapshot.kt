package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle

/** Everything one widget instance needs at once. */
internal data class RateListWidgetSnapshot(
    val pairs: List<RateListPair>,
    val style: RateListStyle,
    val renderState: RateListRenderState,
) {
  /** Derived from the oldest cached fetch among row states. */
  fun computeHeaderTimestamp(): Long = renderState.rows.filter { it.fetchedAtMs > 0L }.minOfOrNull { it.fetchedAtMs } ?: 0L

  companion object {
    /**
     * Returned by the store when a widget has none of its keys stored: no pairs, default style,
     * empty render state.
     */
    val EMPTY: RateListWidgetSnapshot =
        RateListWidgetSnapshot(
            pairs = emptyList(),
            style = RateListStyle(),
            renderState = RateListRenderState.EMPTY,
        )
  }
}
