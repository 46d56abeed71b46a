/*
 * A non-interactive AppWidgetHostView displays a rendered calculator preview. submit applies the
 * rendered root views, then feeds the preview rows into the calc_list collection through one
 * CalcPreviewRowsAdapter kept per list instance. When the list view instance changes, the old list
 * loses its adapter and a fresh adapter is made. When the layout has no list, all adapter state is
 * dropped. release detaches everything and forgets the last preview.
 */
package com.selvirix.rateglance.phone.widget

import android.annotation.SuppressLint
import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.MotionEvent
import android.widget.AbsListView
import com.selvirix.rateglance.R

internal class CalcPreviewHostView(context: Context) : AppWidgetHostView(context) {
    private var attachedCollection: AbsListView? = null
    private var rowsAdapter: CalcPreviewRowsAdapter? = null
    var lastRendered: RenderedCalcWidgetPreview? = null
        private set

    /**
     * Both touch handlers return false, so the preview neither intercepts nor consumes touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    fun submit(rendered: RenderedCalcWidgetPreview) {
        updateAppWidget(rendered.root)
        val collection = findViewById<AbsListView>(R.id.calc_list)
        val current = attachedCollection
        // The instances are compared to detect that updateAppWidget produced a different list
        // view.
        val collectionInstanceStable = collection == current

        // A layout without the list still records the preview, but no adapter is kept.
        if (collection == null) {
            current?.adapter = null
            attachedCollection = null
            rowsAdapter = null
            lastRendered = rendered
            return
        }

        if (!collectionInstanceStable) {
            current?.adapter = null
            attachedCollection = collection
            rowsAdapter = CalcPreviewRowsAdapter(context)
        }
        val adapter = rowsAdapter ?: error("Required value was null.")

        adapter.submitRows(rendered.rows)
        if (collection.adapter !== adapter) {
            // A brand-new adapter is only set once per AbsListView instance.
            // Never reset an adapter that is already attached.
            collection.adapter = adapter
        }
        // lastRendered is only updated after the rows have been handed to the adapter.
        lastRendered = rendered
    }

    fun release() {
        attachedCollection?.adapter = null
        attachedCollection = null
        rowsAdapter = null
        lastRendered = null
    }
}
