package com.selvirix.rateglance.phone.presentation.onboarding

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    /** Ends onboarding, then runs [onDone] once the flag is stored. */
    fun finish(onDone: () -> Unit) {
        viewModelScope.launch {
            markDone()
            onDone()
        }
    }

    private suspend fun markDone() {
        repository.settingsStore.dataStore.edit { it[PreferenceKeys.SETUP_DONE] = true }
    }
}
