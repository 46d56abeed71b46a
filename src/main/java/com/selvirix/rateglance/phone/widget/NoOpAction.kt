/*
 * Glance action callback whose onAction returns at once without doing anything, for widget
 * elements that need a click action but should have no effect.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.action.ActionParameters
import androidx.glance.GlanceId

internal class NoOpAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
    }
}
