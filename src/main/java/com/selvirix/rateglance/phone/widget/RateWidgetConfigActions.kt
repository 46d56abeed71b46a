@file:JvmName("WidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import android.content.Context

// The rate widget config screen's onClick target that the merged ActionLauncher (its default case)
// calls, in the facade of WidgetConfigActivity.kt (multifile, so that file can join it).

/** The config screen's action: every rate widget redrawn from what is stored. */
fun handleConfigAction(context: Context): Any = RateWidgetUpdater.enqueueOneTimeUpdate(context)
