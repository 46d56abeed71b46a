/*
 * Save is accepted only in READY, and back navigation is blocked while SAVING or after SAVED.
 */
@file:JvmName("WidgetConfigPhaseKt")

package com.selvirix.rateglance.phone.widget

internal fun WidgetConfigPhase.acceptsSave(): Boolean = this == WidgetConfigPhase.READY

internal fun WidgetConfigPhase.blocksBackNavigation(): Boolean =
    this == WidgetConfigPhase.SAVING || this == WidgetConfigPhase.SAVED
