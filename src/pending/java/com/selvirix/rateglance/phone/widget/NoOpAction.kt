package com.selvirix.rateglance.phone.widget

import android.content.Context
import unnamed.ActionCallback
import unnamed.ActionParameters
import unnamed.GlanceId

/**
 * Tapping the widget runs this callback, which does nothing.
 */
internal class NoOpAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
    }
}
