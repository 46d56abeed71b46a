package com.selvirix.rateglance.phone.widget

import android.os.Build
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius

/** Rounds the widget root to the launcher's widget corner radius where the host supports it (API 31+). */
fun GlanceModifier.widgetRootRounding(): GlanceModifier =
    if (Build.VERSION.SDK_INT >= 31) cornerRadius(android.R.dimen.system_app_widget_background_radius) else this
