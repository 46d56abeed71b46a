package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetProviderInfo
import android.widget.RemoteViews
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.min

/*
 * The host of a Glance widget's preview: no file held it; written from the calls of the rate
 * preview panel (its parameters) and of TaggedFunction1 (updateRemoteViews).
 */

const val WIDGET_PREVIEW_REMOTE_VIEWS_TEST_TAG = "widget-preview-remote-views"

/**
 * The widget's [remoteViews] drawn in a [PreviewRemoteViewsHostView] at the cell size, scaled to
 * fit [maxDisplayHeightDp] and at most [maxDisplayScale]; [overlay] is drawn over it at that
 * scale. While there is no frame, the status pill says it is loading or that it failed.
 */
@Composable
fun WidgetPreviewRemoteViewsHost(
    appWidgetId: Int,
    providerInfo: AppWidgetProviderInfo?,
    cellWidthDp: Int,
    cellHeightDp: Int,
    geometry: Any,
    remoteViews: RemoteViews?,
    isRendering: Boolean,
    renderFailed: Boolean,
    maxDisplayHeightDp: Float,
    maxDisplayScale: Float,
    modifier: Modifier = Modifier,
    overlay: (@Composable BoxScope.(Float) -> Unit)? = null,
) {
    val width = cellWidthDp.coerceAtLeast(1)
    val height = cellHeightDp.coerceAtLeast(1)
    val scale = min(maxDisplayScale, maxDisplayHeightDp / height).coerceAtLeast(0.1f)
    Box(modifier, contentAlignment = Alignment.Center) {
        Box(Modifier.size((width * scale).dp, (height * scale).dp)) {
            if (remoteViews != null) {
                AndroidView(
                    factory = { context ->
                        PreviewRemoteViewsHostView(context).apply { setAppWidget(appWidgetId, providerInfo) }
                    },
                    update = { host -> updateRemoteViews(remoteViews, host) },
                    modifier = Modifier.size((width * scale).dp, (height * scale).dp).testTag(WIDGET_PREVIEW_REMOTE_VIEWS_TEST_TAG),
                )
            }
            overlay?.invoke(this, scale)
        }
        if (remoteViews == null) {
            WidgetPreviewStatusPill(if (renderFailed && !isRendering) WidgetPreviewStatus.Error else WidgetPreviewStatus.Loading)
        }
    }
}

/** Applies [remoteViews] to [host] unless it already shows them. */
fun updateRemoteViews(remoteViews: RemoteViews, host: PreviewRemoteViewsHostView): Any {
    if (host.lastRemoteViews !== remoteViews) {
        host.updateAppWidget(remoteViews)
        host.lastRemoteViews = remoteViews
    }
    return Unit
}
