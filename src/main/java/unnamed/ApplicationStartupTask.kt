/*
 * Runs startup work against the phone application's repository and guards. It records the launch
 * time, keeps the widget and alert guards in step with premium feature access, and triggers a
 * silent refresh and notification update when the last fetch is stale. The widget and alert
 * methods collect flows, so each suspends until its flow completes.
 */
package unnamed

import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.domain.model.PremiumFeature
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
class ApplicationStartupTask(private val application: PhoneApplication) {

    suspend fun loadRates() {
        // Casts to the concrete repository to reach its data store; any other repository type
        // throws ClassCastException.
        return (application.repository as ExchangeRateRepositoryImpl).dataStore.saveLaunchTime(
            System.currentTimeMillis())
    }

    // Widget access is granted while any of the three widget features is available.
    suspend fun enableWidgets()  {
        val eGuard = application.widgetEntitlementGuard
        val entl = eGuard.entitlementStore
        // combine emits once all three sources have emitted, then on each change;
        // distinctUntilChanged skips guard updates when one feature flips but another still grants
        // access.
        combine(
            entl.observeFeatureAccess(PremiumFeature.RATE_WIDGETS),
            entl.observeFeatureAccess(PremiumFeature.CALC_WIDGET),
            entl.observeFeatureAccess(PremiumFeature.RATE_LIST_WIDGET)
        ) { rateWidgets, calcWidget, rateListWidget ->
            rateWidgets || calcWidget || rateListWidget
        }.distinctUntilChanged().collect { hasAccess ->
            eGuard.update(hasAccess)
        }
    }


    /**
     * Observes the ALERTS feature and passes each change to the alert guard.
     */
    suspend fun alertGuard()  {
        val alertGuard = application.alertPremiumGuard
        // The same ObservedFlag instance is passed to every handle call, so it carries state
        // across emissions.
        val lastState = ObservedFlag(0)
        return (alertGuard.repository as ExchangeRateRepositoryImpl).observeFeatureAccess(PremiumFeature.ALERTS)
            .distinctUntilChanged()
            .collect { hasAlerts ->
                alertGuard.handle(hasAlerts, lastState)
            }
    }

    suspend fun scheduleNotification(){
        val lastAlertTime = (application.repository as ExchangeRateRepositoryImpl).dataStore.readLastFetchTime()
        // 5 * 60_000L is five minutes: a fetch six minutes ago gives 360000 > 300000 and
        // refreshes, while exactly five minutes does not.
        if (System.currentTimeMillis() - lastAlertTime > 5 * 60_000L) {
            (application.repository as ExchangeRateRepositoryImpl).refresher.refresh(RefreshRequest.SILENT_FOREGROUND)
            RateBarNotificationWorker.notifyUpdate(application)
        }
    }
}
