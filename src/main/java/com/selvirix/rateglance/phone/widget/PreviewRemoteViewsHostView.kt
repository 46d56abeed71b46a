/*
 * Widget host view for previews: intercepting and consuming every touch event keeps taps from ever
 * reaching the hosted RemoteViews children.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.MotionEvent
import android.widget.RemoteViews

class PreviewRemoteViewsHostView(context: Context) : AppWidgetHostView(context) {
    /**
     * Holder for callers; this class itself never reads or sets it.
     */
    var lastRemoteViews: RemoteViews? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean = true
}
