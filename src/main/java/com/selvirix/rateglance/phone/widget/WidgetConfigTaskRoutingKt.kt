@file:JvmName("WidgetConfigTaskRoutingKt")

package com.selvirix.rateglance.phone.widget

import android.content.Intent

/** Starts the config screen in a new, cleared task. */
const val WIDGET_CONFIG_LAUNCH_FLAGS: Int =
    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
