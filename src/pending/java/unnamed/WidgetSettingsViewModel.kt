package unnamed

import android.content.Context
import com.selvirix.rateglance.domain.model.WidgetBgColor
import com.selvirix.rateglance.domain.model.WidgetTextColor
import com.selvirix.rateglance.domain.model.WidgetTextSize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WidgetSettingsViewModel
    @Inject
    constructor(
        context: Context,
        settingsRepository: SettingsRepository,
    ) : ViewModelBase() {
        companion object {}

        // Each widget setting is turned into state in viewModelScope. The value passed last is
        // shown until the data store first emits: false for enabled and visible, MEDIUM text size,
        // AUTO text and background colors, and 100 for both numeric values. Each reads its own
        // dataFlow, wrapped in a HandledFlow with a separate FlowErrorHandler.
        init {
            val dataSource = settingsRepository as SettingsDataSource
            FlowAwait.toState(dataSource.enabledState(), viewModelScope, SharingPolicies.defaultPolicy(), false)
            FlowAwait.toState(dataSource.visibleState(), viewModelScope, SharingPolicies.defaultPolicy(), false)
            val appPreferences = dataSource.preferences
            FlowAwait.toState(
                SettingsFlow(HandledFlow(appPreferences.dataStore.dataFlow(), FlowErrorHandler(3, null, 17), 1), appPreferences, 20),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetTextSize.MEDIUM,
            )
            FlowAwait.toState(
                ValueFlow(HandledFlow(appPreferences.dataStore.dataFlow(), FlowErrorHandler(3, null, 16), 1), 20),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                100,
            )
            FlowAwait.toState(
                SettingsFlow(HandledFlow(appPreferences.dataStore.dataFlow(), FlowErrorHandler(3, null, 15), 1), appPreferences, 19),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetTextColor.AUTO,
            )
            FlowAwait.toState(
                SettingsFlow(HandledFlow(appPreferences.dataStore.dataFlow(), FlowErrorHandler(3, null, 8), 1), appPreferences, 16),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                WidgetBgColor.AUTO,
            )
            FlowAwait.toState(
                ValueFlow(HandledFlow(appPreferences.dataStore.dataFlow(), FlowErrorHandler(3, null, 9), 1), 17),
                viewModelScope,
                SharingPolicies.defaultPolicy(),
                100,
            )
        }
    }
