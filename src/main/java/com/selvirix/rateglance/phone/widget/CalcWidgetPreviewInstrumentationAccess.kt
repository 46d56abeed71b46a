/*
 * currentOrNull always returns null, installForTests always throws IllegalStateException, and
 * clearForTests only resets the volatile override slot.
 */
package com.selvirix.rateglance.phone.widget

/** Inert test hook; callers never observe an override. */
internal object CalcWidgetPreviewInstrumentationAccess {
    @Volatile
    private var accessOverride: CalcWidgetPreviewAccess? = null

    fun currentOrNull(): CalcWidgetPreviewAccess? {
        return null
    }

    fun installForTests(access: CalcWidgetPreviewAccess) {
        throw IllegalStateException("Calculator preview test access is debug-only")
    }

    fun clearForTests() {
        accessOverride = null
    }
}
