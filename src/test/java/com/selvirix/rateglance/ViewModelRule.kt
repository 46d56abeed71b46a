package com.selvirix.rateglance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/**
 * Main on [main] for a test's view models (runBlocking on Robolectric's main thread would block
 * viewModelScope). Every view model the test keeps is cleared before Main is reset, so no coroutine
 * of one test still reads Main while the next test sets it.
 */
class ViewModelRule(private val main: CoroutineDispatcher = Dispatchers.Default) : TestWatcher() {
    private val store = ViewModelStore()
    private var count = 0

    fun <T : ViewModel> keep(viewModel: T): T = viewModel.also { store.put("viewModel${count++}", it) }

    override fun starting(description: Description) = Dispatchers.setMain(main)

    override fun finished(description: Description) {
        store.clear()
        // The cancelled coroutines dispatch once more on their way out; let them go first.
        Thread.sleep(200)
        Dispatchers.resetMain()
    }
}
