package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.text.format.DateUtils

/** How widgets and notifications show when a rate was fetched. */
object WidgetTimestampFormat {
    /** A short date with the time of day, e.g. "Mar 5, 14:30", in the context's 12/24-hour style. */
    fun shortDateWithTime(context: Context, epochMs: Long): String = DateUtils.formatDateTime(
        context,
        epochMs,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_TIME,
    )

    /** The time of day followed by a short date, e.g. "14:30, Mar 5", in the context's 12/24-hour style. */
    fun timeWithShortDate(context: Context, epochMs: Long): String =
        DateUtils.formatDateTime(context, epochMs, DateUtils.FORMAT_SHOW_TIME) + ", " +
            DateUtils.formatDateTime(context, epochMs, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
}
