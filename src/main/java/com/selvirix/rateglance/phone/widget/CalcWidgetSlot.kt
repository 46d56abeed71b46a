/*
 * Pairs a monitor object, by default a fresh Any(), with a mutable generation that starts as null.
 */
package com.selvirix.rateglance.phone.widget

class CalcWidgetSlot(
    val monitor: Any = Any(),
    var generation: Long? = null,
)
