/*
 * Checks PhoneVersionViewModel against TestServer's version checker. The soft prompt the server
 * gives is shown, the listeners are told once, and dismiss makes the prompt silent. When the
 * server stays unreachable past the failure tracker's limits, the prompt is forced and dismiss
 * leaves it in place. Before each test the network is connected and the version cache time and
 * failure counters are removed. Each check therefore goes to the server and starts from no
 * failures, except where a test writes counters itself.
 */
package com.selvirix.rateglance.presentation

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.version.FailureTracker
import com.selvirix.rateglance.domain.model.ForcePromptReason
import com.selvirix.rateglance.domain.model.VersionCheckResult
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel_Factory
import com.selvirix.rateglance.worker.CountingWakeListener
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import com.selvirix.rateglance.ViewModelRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKeys

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PhoneVersionViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    /**
     * Counts how often the view model wakes its listeners. The first test expects exactly one
     * update.
     */
    private val widgets = CountingWakeListener()

    /** The view model as its factory builds it; its check starts at once. */
    @get:Rule val viewModels = ViewModelRule()

    private fun viewModel(): PhoneVersionViewModel = viewModels.keep(PhoneVersionViewModel_Factory.create(
        Provider { context },
        Provider {
            TestServer.versionChecker(context)
        },
        Provider { setOf(widgets) },
    ).get())

    /**
     * Waits up to 20 seconds for a result that passes test.
     */
    private fun PhoneVersionViewModel.await(test: (VersionCheckResult) -> Boolean): VersionCheckResult =
        runBlocking { withTimeout(20_000) { versionResult.first(test) } }

    @Before
    fun freshCheck() {
        // The cache time and failure counters are removed so the check is neither answered from
        // cache nor held back by a cool-down.
        TestServer.connectNetwork(context)
        runBlocking {
            store.dataStore.edit {
                it.remove(PreferenceKeys.VERSION_CACHE_TIMESTAMP)
                it.remove(FailureTracker.Keys.STOP_UNTIL_EPOCH_MS)
                it.remove(FailureTracker.Keys.CONSECUTIVE_FAILURES)
                it.remove(FailureTracker.Keys.COOLDOWN_STREAK)
            }
        }
    }

    @Test
    fun theServersSoftPromptIsShownAtStartAndCanBeDismissed() {
        val vm = viewModel()

        // The installed build (versionCode 1) is older than the server's 42.
        assertEquals(
            VersionCheckResult.SoftPrompt("2.4.0", "Version 2.4.0 is available."),
            vm.await { it is VersionCheckResult.SoftPrompt },
        )
        // The listeners run right after the result is set.
        val deadline = System.currentTimeMillis() + 20_000
        // The update comes after the result, so the test polls every 10 ms for up to 20 seconds
        // before asserting.
        while (widgets.updates == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1, widgets.updates)
        vm.dismiss()
        // Dismissing a soft prompt turns the result into Silent.
        assertEquals(VersionCheckResult.Silent, vm.await { it == VersionCheckResult.Silent })
    }

    @Test
    fun afterTheServerStaysUnreachableThePromptIsForcedAndCannotBeDismissed() {
        // Both hosts down makes the view model's own check fail.
        listOf("primary", "fallback").forEach { server.setDown(it, true) }
        // One failure short of the last cool-down.
        runBlocking {
            store.dataStore.edit {
                // With both counters one below their limits, the single failure of the check at
                // start completes the last cool-down and forces the prompt.
                it[FailureTracker.Keys.COOLDOWN_STREAK] = FailureTracker.FORCE_AFTER_COOLDOWNS - 1
                it[FailureTracker.Keys.CONSECUTIVE_FAILURES] = FailureTracker.FAILURES_PER_COOLDOWN - 1
            }
        }
        val vm = viewModel()

        val forced = vm.await { it is VersionCheckResult.ForcePrompt } as VersionCheckResult.ForcePrompt
        assertEquals(ForcePromptReason.UNREACHABLE_ESCALATION, forced.reason)
        vm.dismiss()
        // A forced prompt stays the same object after dismiss.
        assertEquals(forced, vm.versionResult.value)
    }
}
