package com.selvirix.rateglance.phone.presentation.onboarding

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.EntitlementRepository
import unnamed.PreferenceKeys

/** First-run onboarding: shown until the user finishes or skips it once. */
class PhoneOnboardingViewModel(
    private val repository: EntitlementRepository,
) : ViewModel() {
    /** Null until the stored flag has been read. */
    val setupDone: StateFlow<Boolean?> = repository.settingsStore.dataStore.data
        .catch { emit(emptyPreferences()) }
        .map { it[PreferenceKeys.SETUP_DONE] == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun skip() {
        viewModelScope.launch { markDone() }
    }

    /**
     * Ends onboarding. [requestBilling] is the shell's way to the paywall; no setup page in the
     * build asks for it yet.
     */
    fun finish(requestBilling: (PaywallLaunchContext) -> Unit) {
        viewModelScope.launch { markDone() }
    }

    private suspend fun markDone() {
        repository.settingsStore.dataStore.edit { it[PreferenceKeys.SETUP_DONE] = true }
    }
}
