/*
 * Describes one hotspot over the freeform bitmap: its dp rect, its modifier, its minimum size and
 * optional centered content.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier

data class FreeformHotspot(
    val rect: FreeformRectDp,
    val modifier: GlanceModifier = GlanceModifier,
    val minSizeDp: Float = 0f,
    val children: (@Composable () -> Unit)? = null
)
