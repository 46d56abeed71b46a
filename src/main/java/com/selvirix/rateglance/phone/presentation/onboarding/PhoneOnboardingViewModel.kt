package com.selvirix.rateglance.phone.presentation.onboarding

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.EntitlementRepository
import unnamed.PreferenceKeys

/**
 * First-run onboarding: shown until the user finishes or skips it once. It is also the currency
 * state of the onboarding's currency page (`CurrencyState` there): the codes picked, stored where
 * the calculator reads them.
 */
class PhoneOnboardingViewModel(
    private val repository: EntitlementRepository,
) : ViewModel() {
    /** Null until the stored flag has been read. */
    val setupDone: StateFlow<Boolean?> = repository.settingsStore.dataStore.data
        .catch { emit(emptyPreferences()) }
        .map { it[PreferenceKeys.SETUP_DONE] == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The calculator's currencies as picked on the currency page, in order. */
    @JvmField
    val selectedCodes: SnapshotStateList<String> = mutableStateListOf()

    /** Reads the stored currencies into [selectedCodes] once, when the currency page first shows. */
    suspend fun loadCurrencies() {
        if (selectedCodes.isEmpty()) selectedCodes.addAll(repository.settingsStore.observeCurrencies().first())
    }

    fun addCurrency(code: String) {
        if (code in selectedCodes) return
        selectedCodes.add(code)
        saveCurrencies()
    }

    fun removeCurrency(code: String) {
        if (selectedCodes.remove(code)) saveCurrencies()
    }

    fun moveCurrency(from: Int, to: Int) {
        if (from !in selectedCodes.indices || to !in selectedCodes.indices) return
        selectedCodes.add(to, selectedCodes.removeAt(from))
        saveCurrencies()
    }

    private fun saveCurrencies() {
        val codes = selectedCodes.toList()
        viewModelScope.launch { repository.settingsStore.saveCurrencies(codes) }
    }

    fun skip() {
        viewModelScope.launch { markDone() }
    }

    /**
     * Ends onboarding by its premium way (the free start page's "explore premium"): once the flag
     * is stored, [requestBilling] opens the paywall.
     */
    fun finish(requestBilling: (PaywallLaunchContext) -> Unit) {
        viewModelScope.launch {
            markDone()
            requestBilling(PaywallLaunchContext.STANDARD)
        }
    }

    private suspend fun markDone() {
        repository.settingsStore.dataStore.edit { it[PreferenceKeys.SETUP_DONE] = true }
    }
}
