package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Intent

/** The config screens report success once their save has finished. */
internal fun shouldReportRateWidgetConfigSuccess(phase: WidgetConfigPhase): Boolean =
    phase == WidgetConfigPhase.SAVED

/** The result a configure activity hands the launcher: the widget id it configured. */
internal fun widgetResultIntent(appWidgetId: Int): Intent =
    Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

/** The trend widget's config screen reports success once its save has finished. */
internal fun shouldReportTrendWidgetConfigSuccess(phase: WidgetConfigPhase): Boolean =
    phase == WidgetConfigPhase.SAVED

/** The result the trend widget's config screen hands the launcher: the widget id it configured. */
internal fun trendWidgetResultIntent(appWidgetId: Int): Intent = widgetResultIntent(appWidgetId)
