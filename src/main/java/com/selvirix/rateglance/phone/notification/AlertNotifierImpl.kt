package com.selvirix.rateglance.phone.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import java.util.Locale
import kotlinx.coroutines.flow.first
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.LocaleContext
import unnamed.Notifier
import unnamed.NumberFormatter
import unnamed.NumberFormatting

/**
 * [Notifier] that posts rate alerts on the `alert_v1` channel.
 *
 * [post] returns `false` when notifications or that channel are switched off, or when
 * the system rejects the notification with a [SecurityException].
 *
 * Tapping the notification opens [PhoneMainActivity] with the alert rule id as an extra.
 */
class AlertNotifierImpl(
    val context: Context,
    val settings: RateDataStore,
) : Notifier {
    /**
     * The suppression only silences lint. A rejected post is caught as SecurityException below.
     */
    @SuppressLint("MissingPermission")
    override suspend fun post(rule: AlertRule, currentRate: Double): Boolean {
        val mgr = NotificationManagerCompat.from(context)
        if (!mgr.areNotificationsEnabled()) return false
        // A channel switched off by the user blocks delivery as well.
        val channelState = mgr.getNotificationChannelCompat("alert_v1")
        // A null channel state means the channel does not exist, and posting is still attempted.
        if (channelState != null && channelState.importance == NotificationManagerCompat.IMPORTANCE_NONE) {
            return false
        }
        val notification = buildNotification(rule, currentRate)
        return try {
            // The rule id's hash is the notification id, so a newer alert for the same rule
            // replaces the shown one.
            mgr.notify(rule.id.hashCode(), notification)
            true
        } catch (err: SecurityException) {
            Log.w("AlertNotifierImpl", "notify rejected by system: ${err.message}")
            false
        }
    }

    suspend fun buildNotification(rule: AlertRule, currentRate: Double): Notification {
        val localized = LocaleContext.wrap(context)
        // The first locale of the localized configuration drives all number formatting below.
        val defaultLocale: Locale = LocaleContext.wrap(localized).resources.configuration.locales[0]
        // Expects a Pair of thousands and decimal separators. Any other shape throws
        // ClassCastException.
        val separators = settings.separatorSettings().first() as Pair<*, *>
        val thousands = separators.first as ThousandsSeparator
        val decimal = separators.second as DecimalSeparator
        val numberFormat = NumberFormatter.forLocale(defaultLocale)
        val pairLabel = formatRule(rule, numberFormat)
        val currentText = numberFormat.wrap(
            NumberFormatting.formatRate(
                currentRate,
                thousands,
                decimal,
                defaultLocale,
            )
        )
        val thresholdText = numberFormat.wrap(
            NumberFormatting.formatRate(
                rule.threshold,
                thousands,
                decimal,
                defaultLocale,
            )
        )
        val body = when (rule.condition) {
            AlertCondition.Above -> localized.getString(R.string.alert_notification_body_above, pairLabel, currentText, thresholdText)
            AlertCondition.Below -> localized.getString(R.string.alert_notification_body_below, pairLabel, currentText, thresholdText)
            AlertCondition.Cross -> localized.getString(if (currentRate >= rule.threshold) R.string.alert_notification_body_above else R.string.alert_notification_body_below, pairLabel, currentText, thresholdText)
        }

        val openAppIntent = Intent().setClassName(context, "com.selvirix.rateglance.phone.PhoneMainActivity").apply {
            action = "com.selvirix.rateglance.OPEN_ALERTS"
            putExtra("alert_rule_id", rule.id)
            // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing PhoneMainActivity
            // instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The same hash is used as the request code, and FLAG_UPDATE_CURRENT replaces the extras
        // of an existing PendingIntent for the rule. FLAG_IMMUTABLE stops the receiver from
        // altering the intent.
        val contentPending = PendingIntent.getActivity(context, rule.id.hashCode(), openAppIntent, pendingFlags)

        return NotificationCompat.Builder(context, "alert_v1")
            .setSmallIcon(R.drawable.ic_alert)
            .setContentTitle(localized.getString(R.string.alert_notification_title, pairLabel))
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(contentPending)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    companion object {
        /**
         * For example, from "USD" and to "EUR" give "USD/EUR" before wrap.
         */
        fun formatRule(rule: AlertRule, formatter: NumberFormatter): String =
            formatter.wrap("${rule.from}/${rule.to}")
    }
}
