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

    /** The time of day alone, e.g. "14:30", in the context's 12/24-hour style. */
    fun timeOnly(context: Context, epochMs: Long): String =
        DateUtils.formatDateTime(context, epochMs, DateUtils.FORMAT_SHOW_TIME)

    /** The time of day, then a short date, e.g. "14:30, Mar 5". */
    fun timeWithShortDate(context: Context, epochMs: Long): String =
        timeOnly(context, epochMs) + ", " +
            DateUtils.formatDateTime(context, epochMs, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
}
