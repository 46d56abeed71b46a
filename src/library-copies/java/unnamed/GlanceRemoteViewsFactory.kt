/*
 * Serves a Glance collection widget's list items to the platform RemoteViews adapter from a cached
 * WidgetSnapshot. runSession looks up the widget's provider class, instantiates that receiver to
 * get its GlanceAppWidget, launches a session through SessionManagerHolder and waits for it to
 * end. The data callbacks read the snapshot stored under the key built from sessionKey,
 * appWidgetId and instanceId, falling back to WidgetSnapshot.empty when nothing is stored.
 * onDestroy removes that entry.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.GlanceRemoteViewsService
import androidx.glance.appwidget.UnmanagedSessionReceiver
import com.selvirix.rateglance.R
import kotlinx.coroutines.runBlocking

class GlanceRemoteViewsFactory(
    val service: GlanceRemoteViewsService,
    val appWidgetId: Int,
    val instanceId: Int,
    val sessionKey: String,
) : RemoteViewsService.RemoteViewsFactory {
    suspend fun runSession(scope: ProduceScope<Unit>) {
        val appWidgetManager = AppWidgetManager.getInstance(service)
        val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
        val appWidgetClassName = appWidgetInfo?.provider?.className

        // The provider class needs a no-argument constructor and must extend
        // GlanceAppWidgetReceiver; otherwise reflection or the cast throws.
        val appWidget = appWidgetClassName
            ?.let { Class.forName(it).getDeclaredConstructor().newInstance() }
            ?.let { (it as GlanceAppWidgetReceiver).glanceAppWidget }

        if (appWidget == null) {
            UnmanagedSessionReceiver.j(appWidgetId)
            return
        }

        val collectionSession = SessionManagerHolder.manager.launchSession(
            SessionLambda(this, scope, appWidget, null, 11)
        )
        // A null session means there is nothing to join, so the method returns right after this
        // call.
        if (collectionSession == null) {
            UnmanagedSessionReceiver.j(appWidgetId)
        }
        collectionSession?.join()
    }

    /**
     * The read here and the removal in onDestroy lock the same monitor, so a lookup cannot
     * interleave with the removal.
     */
    val currentSnapshot: WidgetSnapshot get() = synchronized(GlanceRemoteViewsService.e) {
        GlanceRemoteViewsService.e.snapshots[
            SessionCache.key(sessionKey, appWidgetId, instanceId)
        ] ?: WidgetSnapshot.empty
    }

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // This blocks the calling thread until RefreshLambda completes.
        runBlocking(block = RefreshLambda(6, null, this))
    }

    override fun onDestroy() {
        synchronized(GlanceRemoteViewsService.e) {
            GlanceRemoteViewsService.e.snapshots.remove(
                SessionCache.key(sessionKey, appWidgetId, instanceId)
            )
        }
    }

    override fun getCount(): Int = currentSnapshot.ids.size

    /**
     * A position past the snapshot's views, such as any position in the empty snapshot, yields the
     * invalid-item layout instead of throwing.
     */
    override fun getViewAt(position: Int): RemoteViews = try {
        currentSnapshot.views[position]
    } catch (e: ArrayIndexOutOfBoundsException) {
        RemoteViews(service.packageName, R.layout.glance_invalid_list_item)
    }

    override fun getLoadingView(): RemoteViews? = null

    /**
     * A position outside ids yields -1.
     */
    override fun getItemId(position: Int): Long =
        try { currentSnapshot.ids[position] } catch (e: ArrayIndexOutOfBoundsException) { -1L }

    override fun getViewTypeCount(): Int = currentSnapshot.viewTypeCount

    override fun hasStableIds(): Boolean {
        currentSnapshot
        return false
    }
}
