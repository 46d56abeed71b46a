package unnamed

import android.util.TypedValue
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.selvirix.rateglance.R

/** Sizes the calculator widget row's flag image (layout sizes need Android 12). */
@RequiresApi(31)
fun setFlagWidth(views: RemoteViews, widthDp: Float) {
    views.setViewLayoutWidth(R.id.calc_row_flag, widthDp, TypedValue.COMPLEX_UNIT_DIP)
}

@RequiresApi(31)
fun setFlagHeight(views: RemoteViews, heightDp: Float) {
    views.setViewLayoutHeight(R.id.calc_row_flag, heightDp, TypedValue.COMPLEX_UNIT_DIP)
}

/** Sizes the icons of the calculator widget's expanded keypad (Android 12 and later). */
@RequiresApi(31)
object RemoteViewsApi31 {
    private val KEYPAD_ICONS = intArrayOf(R.id.calc_key_fold_icon, R.id.calc_key_settings_icon, R.id.calc_key_backspace_icon)

    fun setIconWidthDp(views: RemoteViews, widthDp: Float) {
        for (id in KEYPAD_ICONS) views.setViewLayoutWidth(id, widthDp, TypedValue.COMPLEX_UNIT_DIP)
    }

    fun setIconHeightDp(views: RemoteViews, heightDp: Float) {
        for (id in KEYPAD_ICONS) views.setViewLayoutHeight(id, heightDp, TypedValue.COMPLEX_UNIT_DIP)
    }
}
