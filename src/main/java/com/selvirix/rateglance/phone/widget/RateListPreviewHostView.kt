/*
 * Shows a rendered rate-list widget preview. submit first applies the root layout, then looks up
 * the rate list in the resulting views and feeds it the rendered rows through a row adapter. The
 * current list and its adapter are kept, so the adapter is reused while the same ListView instance
 * survives an update and replaced when a different instance turns up. release drops all of this
 * state.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.MotionEvent
import android.widget.ListView
import com.selvirix.rateglance.R

internal class RateListPreviewHostView(
    context: Context,
) : AppWidgetHostView(context) {
    var lastRendered: RenderedRateListWidgetPreview? = null
        private set
    private var attachedList: ListView? = null
    private var rowsAdapter: RateListPreviewRowsAdapter? = null

    fun submit(rendered: RenderedRateListWidgetPreview) {
        updateAppWidget(rendered.root)

        // Looked up after updateAppWidget, because applying the layout can replace the list, so
        // this instance may differ from attachedList.
        val listView = findViewById<ListView>(R.id.rate_list)
        val previousList = attachedList
        when {
            listView == null -> {
                previousList?.adapter = null
                attachedList = null
                rowsAdapter = null
                lastRendered = rendered
            }

            listView !== previousList -> {
                previousList?.adapter = null
                attachedList = listView
                rowsAdapter =
                    RateListPreviewRowsAdapter(context).also { adapter ->
                        listView.emptyView = findViewById(R.id.rate_list_empty_view)
                        adapter.submitRows(rendered.rows)
                        listView.adapter = adapter
                    }
                lastRendered = rendered
            }

            else -> {
                val adapter = checkNotNull(rowsAdapter)
                listView.emptyView = findViewById(R.id.rate_list_empty_view)
                adapter.submitRows(rendered.rows)
                if (listView.adapter !== adapter) {
                    listView.adapter = adapter
                }
                lastRendered = rendered
            }
        }
    }

    fun release() {
        attachedList?.adapter = null
        attachedList = null
        rowsAdapter = null
        lastRendered = null
    }

    /**
     * Both touch hooks return false, so the preview neither intercepts nor consumes input.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
