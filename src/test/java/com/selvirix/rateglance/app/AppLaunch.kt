package com.selvirix.rateglance.app

import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.PhoneMainActivity
import kotlinx.coroutines.runBlocking
import unnamed.PreferenceKeys

/**
 * Starts the app as the launcher does, in the tests of this package (they run on PhoneApplication,
 * in a JVM of their own): the application, then PhoneMainActivity from [intent].
 */
object AppLaunch {
    val app: PhoneApplication get() = ApplicationProvider.getApplicationContext()

    /** What a finished first-run setup leaves behind. */
    fun setupDone() = runBlocking { app.rateDataStore.dataStore.edit { it[PreferenceKeys.SETUP_DONE] = true } }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app, PhoneMainActivity::class.java.name)

    fun start(intent: Intent = launcherIntent()): ActivityScenario<PhoneMainActivity> = ActivityScenario.launch(intent)

    /** Each test's application starts WorkManager anew: WorkManager keeps the first app of the JVM otherwise. */
    fun forgetWorkManager() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
