package com.selvirix.rateglance.worker

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import dagger.internal.InstanceFactory
import javax.inject.Provider

// What Hilt's processor makes for each @HiltWorker: HiltWorkerFactory finds these by the worker's
// class name and builds the worker through its _Factory.

interface RateUpdateWorker_AssistedFactory : WorkerAssistedFactory<RateUpdateWorker>

class RateUpdateWorker_AssistedFactory_Impl(
    private val delegateFactory: RateUpdateWorker_Factory,
) : RateUpdateWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): RateUpdateWorker =
        delegateFactory.get(context, parameters)

    companion object {
        @JvmStatic
        fun create(delegateFactory: RateUpdateWorker_Factory): Provider<RateUpdateWorker_AssistedFactory> =
            InstanceFactory.create(RateUpdateWorker_AssistedFactory_Impl(delegateFactory))
    }
}

interface ScreenWakeWorker_AssistedFactory : WorkerAssistedFactory<ScreenWakeWorker>

class ScreenWakeWorker_AssistedFactory_Impl(
    private val delegateFactory: ScreenWakeWorker_Factory,
) : ScreenWakeWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): ScreenWakeWorker =
        delegateFactory.get(context, parameters)

    companion object {
        @JvmStatic
        fun create(delegateFactory: ScreenWakeWorker_Factory): Provider<ScreenWakeWorker_AssistedFactory> =
            InstanceFactory.create(ScreenWakeWorker_AssistedFactory_Impl(delegateFactory))
    }
}

interface VersionCheckWorker_AssistedFactory : WorkerAssistedFactory<VersionCheckWorker>

class VersionCheckWorker_AssistedFactory_Impl(
    private val delegateFactory: VersionCheckWorker_Factory,
) : VersionCheckWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): VersionCheckWorker =
        delegateFactory.get(context, parameters)

    companion object {
        @JvmStatic
        fun create(delegateFactory: VersionCheckWorker_Factory): Provider<VersionCheckWorker_AssistedFactory> =
            InstanceFactory.create(VersionCheckWorker_AssistedFactory_Impl(delegateFactory))
    }
}
