/*
 * Turns preview rows into ListView items by applying each position's RemoteViews onto a real view.
 * Built RemoteViews are held in a cache capped at 16 entries, and every submitRows clears it so
 * rows from the previous data are never shown. Any failure to build or apply a row yields a
 * centered "--" placeholder instead of an exception.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RemoteViews
import android.widget.TextView

internal class RateListPreviewRowsAdapter(
    private val context: Context,
) : BaseAdapter() {
    private var rows: RateListWidgetPreviewRows = EmptyRateListWidgetPreviewRows
    private val visibleRowCache =
        object : LinkedHashMap<Int, RemoteViews>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, RemoteViews>?): Boolean =
                size > MAX_CACHED_VISIBLE_ROWS
        }

    fun submitRows(value: RateListWidgetPreviewRows) {
        rows = value
        visibleRowCache.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = rows.count

    override fun getItem(position: Int): RemoteViews = rowAt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val remoteViews =
            runCatching { rowAt(position) }
                .getOrElse { throwable ->
                    Log.w("RateListPreview", "Unable to build preview row", throwable)
                    return fallbackRow()
                }
        val reapplied =
            convertView
                ?.let { existing -> runCatching { remoteViews.reapply(context, existing) }.isSuccess }

        // A recycled view is returned only when reapply succeeded on it; otherwise a new view is
        // built under parent.
        return if (reapplied == true && convertView != null) {
            convertView
        } else {
            runCatching { remoteViews.apply(context, parent) }
                .getOrElse { throwable ->
                    Log.w("RateListPreview", "Unable to apply preview row", throwable)
                    fallbackRow()
                }
        }
    }

    private fun rowAt(position: Int): RemoteViews =
        visibleRowCache[position] ?: rows.getViewAt(position).also { visibleRowCache[position] = it }

    private fun fallbackRow() =
        TextView(context).apply {
            text = "--"
            gravity = Gravity.CENTER
        }

    private companion object {
        const val MAX_CACHED_VISIBLE_ROWS = 16
    }
}
