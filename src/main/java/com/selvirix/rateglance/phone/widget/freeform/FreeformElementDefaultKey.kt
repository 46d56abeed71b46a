/*
 * Declares a private lambda that ignores its argument and always returns null.
 */
package com.selvirix.rateglance.phone.widget.freeform

private val FreeformElementDefaultKey1 = { _: Any? -> null }
