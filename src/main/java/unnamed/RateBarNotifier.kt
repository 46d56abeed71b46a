/*
 * Posts, or replaces, an ongoing, silent status notification that shows one currency pair's rate
 * and when it was fetched, built from a RateSnapshot. Nothing is posted when notifications are
 * off, or when the rate_bar_v1 channel exists with importance 0. The title and the updated line
 * are localized, and each inserted value is bidi-wrapped so that codes and numbers keep their
 * order in right-to-left locales. Tapping the bar opens the main activity, and dismissing it sends
 * a broadcast to RateBarDismissReceiver.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.BidiFormatter
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver
import com.selvirix.rateglance.phone.widget.WidgetTimestampFormat
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import unnamed.LocaleUtils
fun showRateBar(context: Context, pair: CurrencyPair, rate: RateSnapshot) {
    val quote = pair.quoteCurrency
    val rateText = rate.rate
    val manager = NotificationManagerCompat.from(context)
    if (manager.areNotificationsEnabled()) {
        val channel = manager.getNotificationChannel("rate_bar_v1")
        // A missing channel does not stop the post; only an existing channel with importance 0
        // does.
        if (channel == null || channel.importance != 0) {
            val localized = LocaleUtils.localized(context)
            // The BidiFormatter uses the first locale of the localized context's configuration.
            val locale = LocaleUtils.localized(localized).resources.configuration.locales.get(0)
            val bidi = BidiFormatter.getInstance(locale)
            val base = pair.baseCurrency
            // With no rate text yet, the title falls back to the bare pair, for example EUR → USD.
            val title = if (rateText != null) localized.getString(R.string.rate_bar_rate_line, bidi.unicodeWrap(base), bidi.unicodeWrap(rateText), bidi.unicodeWrap(quote))
            else bidi.unicodeWrap(base + " \u2192 " + quote)
            var updatedAt: Number? = rate.updatedAt
            var updatedLine: String? = null
            if (updatedAt != null) {
                // A timestamp of zero or below counts as unknown, so no updated line is built and
                // the bar shows its title alone.
                if (updatedAt.toLong() <= 0L) {
                    updatedAt = null
                }
                if (updatedAt != null) {
                    val args = arrayOfNulls<Any>(1)
                    val longValue = updatedAt.toLong()
                    args[0] = bidi.unicodeWrap(WidgetTimestampFormat.shortDateWithTime(localized, longValue))
                    updatedLine = localized.getString(R.string.rate_bar_updated_at, *args)
                }
            }
            val builder = NotificationBuilder(context, "rate_bar_v1")
            builder.setSmallIcon(R.drawable.ic_qs_tile)
            builder.setContentTitle(title)
            builder.setOngoing(true)
            builder.setOnlyAlertOnce(true)
            builder.setSilent(true)
            builder.setShowWhen(false)
            builder.setVisibility(1)
            builder.setCategory("status")
            builder.setPriority(-1)
            val intent = Intent().setClassName(context, "com.selvirix.rateglance.phone.PhoneMainActivity")
            intent.setFlags(603979776)
            // The activity and delete PendingIntents share request code 41001 with the
            // notification id, but one is an activity intent and the other a broadcast.
            val activity = PendingIntent.getActivity(context, 41001, intent, 201326592)
            builder.setContentIntent(activity)
            val dismissIntent = Intent(context, RateBarDismissReceiver::class.java)
            dismissIntent.setAction("com.selvirix.rateglance.RATE_BAR_DISMISSED")
            val broadcast = PendingIntent.getBroadcast(context, 41001, dismissIntent, 201326592)
            builder.setDeleteIntent(broadcast)
            if (updatedLine != null) {
                builder.setContentText(updatedLine)
            }
            try {
                // Posting again with id 41001 replaces the earlier bar instead of adding a second
                // one, and a SecurityException from the system is only logged.
                manager.notify(41001, builder.build())
                return
            } catch (e: SecurityException) {
                Log.w("RateBarNotifier", "rate bar notify rejected by system: " + e.message)
                return
            }
        }
    }
}
