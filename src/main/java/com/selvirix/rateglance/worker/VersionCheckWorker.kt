package com.selvirix.rateglance.worker

import android.content.Context
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.selvirix.rateglance.domain.model.AppModule
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.VersionCheckSource
import unnamed.WakeListener

/**
 * Worker that asks the repository for a version check and then runs the
 * post-refresh actions.
 *
 * Module is read from input data so the same worker class can be enqueued for
 * different modules. Defaults to PHONE.
 */
@HiltWorker
class VersionCheckWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: VersionCheckSource,
    private val postRefreshActions: Set<@JvmSuppressWildcards WakeListener>,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val moduleName = inputData.getString(KEY_MODULE) ?: AppModule.PHONE.name
        // A missing name and an unrecognized name both end as PHONE; runCatching absorbs the
        // exception valueOf throws.
        val module = runCatching { AppModule.valueOf(moduleName) }.getOrDefault(AppModule.PHONE)
        // Only the primary locale's language code is sent, such as "en", without the region.
        val language = applicationContext.resources.configuration.locales[0].language
        // This lookup is outside the try, so a failure here is not turned into success. toInt()
        // keeps only the low 32 bits of the long version code.
        val versionCode = PackageInfoCompat.getLongVersionCode(
            applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, 0)
        ).toInt()

        return try {
            repository.checkVersion(module, versionCode, language)
            // Wake actions run only after checkVersion returns; if it throws they are skipped for
            // this run.
            postRefreshActions.forEach { it.onWake(applicationContext) }
            Result.success()
        } catch (e: Throwable) {
            // Report success so the periodic schedule continues instead of WorkManager retries.
            Log.w(TAG, "Version check worker failed (will retry in 12h)", e)
            Result.success()
        }
    }

    companion object {
        private const val TAG = "VersionCheckWorker"

        /**
         * Callers put an AppModule constant name under this key.
         */
        const val KEY_MODULE = "module"
    }
}
