/*
 * Declares a private lambda that takes an element and always returns null.
 */
package com.selvirix.rateglance.phone.widget.freeform

private val FreeformElementNoOp1 = { _: FreeformElementUi -> null }
