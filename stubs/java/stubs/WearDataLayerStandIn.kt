/*
 * A stand-in, not the real service: the Wear OS data layer of Play services, with a watch on its far
 * side, so that the app's own premium sync (PremiumStateSyncerImpl) runs under Robolectric, where
 * Play services do not exist. It is a Robolectric shadow of Wearable.getDataClient(Context) and
 * Wearable.getMessageClient(Context), registered by the start command and the sync test
 * (`@Config(shadows = ...)`); on a device the app gets Play's own clients as before.
 *
 * It holds only the calls the app makes. The data client keeps each data item put, by path, with its
 * data map as the watch's side receives it (decoded from the request's bytes); the message client
 * keeps the listeners the app adds, and sendFromWatch delivers a message to them as a watch would.
 */
package stubs

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

@Implements(Wearable::class)
class WearDataLayerStandIn {
    companion object {
        private var data: Data? = null
        private var messages: Messages? = null

        @Implementation
        @JvmStatic
        fun getDataClient(context: Context): DataClient = data ?: Data(context).also { data = it }

        @Implementation
        @JvmStatic
        fun getMessageClient(context: Context): MessageClient = messages ?: Messages(context).also { messages = it }

        /** The data items the watch's side holds: path to data map. */
        @JvmStatic
        fun dataItems(): Map<String, DataMap> = data?.items.orEmpty()

        /** The watch sends a message on [path]; returns how many of the app's listeners it reached. */
        @JvmStatic
        fun sendFromWatch(path: String, payload: ByteArray = ByteArray(0)): Int {
            val listeners = messages?.listeners.orEmpty().toList()
            val event = object : MessageEvent {
                override fun getRequestId() = 0
                override fun getPath() = path
                override fun getSourceNodeId() = "watch"
                override fun getData() = payload
            }
            listeners.forEach { it.onMessageReceived(event) }
            return listeners.size
        }

        @Resetter
        @JvmStatic
        fun reset() {
            data = null
            messages = null
        }

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not offered by the Wear data layer stand-in")
    }

    class Data(context: Context) : DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
        val items = linkedMapOf<String, DataMap>()

        override fun putDataItem(request: PutDataRequest): Task<DataItem> {
            synchronized(items) { items[request.uri.path.orEmpty()] = DataMap.fromByteArray(request.data ?: ByteArray(0)) }
            return Tasks.forResult(null)
        }

        override fun addListener(l: OnDataChangedListener) = unsupported()
        override fun addListener(l: OnDataChangedListener, uri: Uri, filter: Int) = unsupported()
        override fun deleteDataItems(uri: Uri) = unsupported()
        override fun deleteDataItems(uri: Uri, filter: Int) = unsupported()
        override fun getDataItem(uri: Uri) = unsupported()
        override fun getDataItems(): Task<DataItemBuffer> = unsupported()
        override fun getDataItems(uri: Uri): Task<DataItemBuffer> = unsupported()
        override fun getDataItems(uri: Uri, filter: Int): Task<DataItemBuffer> = unsupported()
        override fun getFdForAsset(asset: Asset): Task<GetFdForAssetResponse> = unsupported()
        override fun getFdForAsset(asset: DataItemAsset): Task<GetFdForAssetResponse> = unsupported()
        override fun removeListener(l: OnDataChangedListener) = unsupported()
    }

    class Messages(context: Context) : MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
        val listeners = mutableListOf<OnMessageReceivedListener>()

        override fun addListener(listener: OnMessageReceivedListener): Task<Void> {
            listeners += listener
            return Tasks.forResult(null)
        }

        override fun removeListener(listener: OnMessageReceivedListener): Task<Boolean> = Tasks.forResult(listeners.remove(listener))

        override fun addListener(l: OnMessageReceivedListener, uri: Uri, filter: Int) = unsupported()
        override fun addRpcService(s: RpcService, capability: String) = unsupported()
        override fun addRpcService(s: RpcService, capability: String, path: String) = unsupported()
        override fun removeRpcService(s: RpcService) = unsupported()
        override fun sendMessage(node: String, path: String, data: ByteArray?) = unsupported()
        override fun sendRequest(node: String, path: String, data: ByteArray?) = unsupported()
    }
}
