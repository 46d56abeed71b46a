package unnamed

import android.content.Context
import com.selvirix.rateglance.phone.widget.CalcWidgetUpdater

/** The context action of the merged ActionLauncher (case 5): the calculator widgets' update. */
object ContextActions {
    @JvmStatic
    fun perform(context: Context) = CalcWidgetUpdater.enqueueOneTimeUpdate(context)
}
