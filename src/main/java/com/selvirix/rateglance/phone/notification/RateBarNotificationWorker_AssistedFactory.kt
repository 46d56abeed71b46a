package com.selvirix.rateglance.phone.notification

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

// What Hilt's processor makes for the @HiltWorker: HiltWorkerFactory finds it by the worker's
// class name and builds the worker through RateBarNotificationWorker_Factory.

interface RateBarNotificationWorker_AssistedFactory : WorkerAssistedFactory<RateBarNotificationWorker>

class RateBarNotificationWorker_AssistedFactory_Impl(
    private val delegateFactory: RateBarNotificationWorker_Factory,
) : RateBarNotificationWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): RateBarNotificationWorker =
        delegateFactory.get(context, parameters)

    companion object {
        @JvmStatic
        fun create(delegateFactory: RateBarNotificationWorker_Factory): Provider<RateBarNotificationWorker_AssistedFactory> =
            InstanceFactory.create(RateBarNotificationWorker_AssistedFactory_Impl(delegateFactory))
    }
}
