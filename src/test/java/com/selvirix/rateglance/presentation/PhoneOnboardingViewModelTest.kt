/*
 * Checks that PhoneOnboardingViewModel reports onboarding as not done at first, that finish stores
 * the flag, and that a second view model from the same factory reads it as done. setupDone is null
 * until the stored flag is read, so each read waits for a non-null value within 20 seconds.
 */
package com.selvirix.rateglance.presentation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel_Factory
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.selvirix.rateglance.ViewModelRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PhoneOnboardingViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)

    @get:Rule val viewModels = ViewModelRule()

    @Test
    fun onboardingShowsUntilItIsFinishedAndThenStaysDone() = runBlocking {
        val repository = TestServer.repository(context)
        // The factory is kept so that a second get builds a new view model over the same
        // repository, standing in for a later start.
        val factory = PhoneOnboardingViewModel_Factory.create(Provider { repository })
        val vm = viewModels.keep(factory.get())
        // The first non-null value is the stored state: false before finish.
        assertEquals(false, withTimeout(20_000) { vm.setupDone.first { it != null } })

        vm.finish { }
        // Waits until the flag reaches true before the second view model is built, so its read
        // sees the stored value.
        withTimeout(20_000) { vm.setupDone.first { it == true } }
        // A later start reads the stored flag.
        assertEquals(true, withTimeout(20_000) { viewModels.keep(factory.get()).setupDone.first { it != null } })
    }
}
