package unnamed

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

/**
 * Keeps the Wear OS watch's copy of the premium state current (the app only needs it to exist).
 * It listens for the watch's messages; the state itself travels as a data item, which the data
 * layer delivers to the watch on its own, so a message needs no answer here.
 */
interface PremiumStateSync : MessageClient.OnMessageReceivedListener {
    override fun onMessageReceived(event: MessageEvent) = Unit
}
