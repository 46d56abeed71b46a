package unnamed

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.util.SizeF
import androidx.core.os.BundleCompat

/** Reads the widget options a launcher sends. */
object WidgetOptionsCompat {
    /** The exact sizes (dp) the launcher may show the widget at, or null when it sent none. */
    fun getAppWidgetSizes(options: Bundle): ArrayList<SizeF>? =
        BundleCompat.getParcelableArrayList(options, AppWidgetManager.OPTION_APPWIDGET_SIZES, SizeF::class.java)
}
