package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode

/** Kotlin's named-argument copy of the Java [AlertEditUiState]; every field not named is kept. */
fun AlertEditUiState.copy(
    loadStatus: LoadStatus = this.loadStatus,
    from: String = this.from,
    to: String = this.to,
    condition: AlertCondition = this.condition,
    thresholdText: String = this.thresholdText,
    thousandsSeparator: ThousandsSeparator = this.thousandsSeparator,
    decimalSeparator: DecimalSeparator = this.decimalSeparator,
    currentRate: Double? = this.currentRate,
    isSaving: Boolean = this.isSaving,
    notifyMode: NotifyMode = this.notifyMode,
    cooldownMinutes: Int = this.cooldownMinutes,
): AlertEditUiState = AlertEditUiState.copy(
    this, loadStatus, from, to, condition, thresholdText, thousandsSeparator, decimalSeparator,
    currentRate, isSaving, notifyMode, cooldownMinutes, 0,
)
