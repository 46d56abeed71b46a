/*
 * Adapts preview rows, supplied as RemoteViews, into ordinary views for a list, keeping up to 16
 * built rows keyed by position. submitRows swaps the row source, empties the cache and notifies
 * observers. getView reuses a recycled view when reapplying works, otherwise inflates a new one,
 * and shows a centered "--" row whenever building or applying fails.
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

internal class CalcPreviewRowsAdapter(
  private val context: Context,
) : BaseAdapter() {

  private var rows: CalcWidgetPreviewRows = EmptyCalcWidgetPreviewRows

  /** Access-ordered cache that keeps only the most recently used rows. */
  private val visibleRowCache = object : LinkedHashMap<Int, RemoteViews>(
    MAX_CACHED_VISIBLE_ROWS,
    0.75f,
    true,
  ) {
    // Access order plus this check evicts the least recently read position once a 17th row is
    // inserted.
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, RemoteViews>): Boolean {
      return size > MAX_CACHED_VISIBLE_ROWS
    }
  }

  fun submitRows(value: CalcWidgetPreviewRows) {
    rows = value
    // Cached entries are keyed only by position, so rows built from the previous source would
    // otherwise be shown again.
    visibleRowCache.clear()
    notifyDataSetChanged()
  }

  override fun getCount(): Int = rows.count

  override fun getItem(position: Int): RemoteViews = rowAt(position)

  override fun getItemId(position: Int): Long = position.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val remoteViews = try {
      rowAt(position)
    } catch (throwable: Throwable) {
      Log.w("CalcWidgetPreview", "Unable to build preview row", throwable)
      return fallbackRow()
    }
    if (convertView != null) {
      try {
        // Reapplying onto the recycled view avoids inflating a new one.
        remoteViews.reapply(context, convertView)
        return convertView
      } catch (_: Throwable) {
        // Reapplying failed; a fresh view is applied below instead.
      }
    }
    return try {
      remoteViews.apply(context, parent)
    } catch (throwable: Throwable) {
      Log.w("CalcWidgetPreview", "Unable to apply preview row", throwable)
      fallbackRow()
    }
  }

  private fun rowAt(position: Int): RemoteViews {
    // A null row from the source throws here; getView turns that into the fallback row, but
    // getItem lets it propagate.
    return visibleRowCache[position] ?: checkNotNull(rows.getViewAt(position))
      .also { visibleRowCache[position] = it }
  }

  private fun fallbackRow(): TextView {
    return TextView(context).apply {
      text = "--"
      gravity = Gravity.CENTER
    }
  }

  private companion object {
    const val MAX_CACHED_VISIBLE_ROWS: Int = 16
  }
}
