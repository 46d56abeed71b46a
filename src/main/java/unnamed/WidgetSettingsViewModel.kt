package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.domain.model.WidgetBgColor
import com.selvirix.rateglance.domain.model.WidgetTextColor
import com.selvirix.rateglance.domain.model.WidgetTextSize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import unnamed.EntitlementRepository
import unnamed.GuardedFlow
import unnamed.StoreReadLambda
@HiltViewModel
class WidgetSettingsViewModel
    @Inject
    constructor(
        context: Context,
        settingsRepository: EntitlementRepository,
    ) : ViewModel() {
        companion object {}

        // Kept so that the widget tab can show them (the first commit built each state and dropped it).
        val enabled: StateFlow<Boolean>
        val visible: StateFlow<Boolean>
        val textSize: StateFlow<WidgetTextSize>
        val opacity: StateFlow<Int>
        val textColor: StateFlow<WidgetTextColor>
        val bgColor: StateFlow<WidgetBgColor>
        val bgOpacity: StateFlow<Int>

        // Each widget setting is turned into state in viewModelScope. The value passed last is
        // shown until the data store first emits: false for enabled and visible, MEDIUM text size,
        // AUTO text and background colors, and 100 for both numeric values. Each reads its own
        // dataFlow, wrapped in a GuardedFlow with a separate StoreReadLambda.
        init {
            val dataSource = settingsRepository as ExchangeRateRepositoryImpl
            enabled = FlowAwait.toState(dataSource.enabledState(), viewModelScope, SharingPolicies.defaultPolicy(), false)
            visible = FlowAwait.toState(dataSource.visibleState(), viewModelScope, SharingPolicies.defaultPolicy(), false)
            val appPreferences = dataSource.preferences
            textSize = FlowAwait.toState(
                SettingsFlow(GuardedFlow(appPreferences.dataStore.dataFlow(), StoreReadLambda(3, null, 17), 1), appPreferences, 20),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetTextSize.MEDIUM,
            )
            opacity = FlowAwait.toState(
                ValueFlow(GuardedFlow(appPreferences.dataStore.dataFlow(), StoreReadLambda(3, null, 16), 1), 20),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                100,
            )
            textColor = FlowAwait.toState(
                SettingsFlow(GuardedFlow(appPreferences.dataStore.dataFlow(), StoreReadLambda(3, null, 15), 1), appPreferences, 19),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetTextColor.AUTO,
            )
            bgColor = FlowAwait.toState(
                SettingsFlow(GuardedFlow(appPreferences.dataStore.dataFlow(), StoreReadLambda(3, null, 8), 1), appPreferences, 16),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetBgColor.AUTO,
            )
            bgOpacity = FlowAwait.toState(
                ValueFlow(GuardedFlow(appPreferences.dataStore.dataFlow(), StoreReadLambda(3, null, 9), 1), 17),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                100,
            )
        }
    }

private object SharingPolicies {
    fun defaultPolicy(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
