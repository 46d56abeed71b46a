package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
/**
 * Fields for a widget whose size tier is premium-gated. Writes the
 * `"PREMIUM_REQUIRED"` marker into the rate fields and clears the date, time
 * and change text.
 */
internal fun MutablePreferences.writePremiumRequiredFields(
    trialClaimable: Boolean,
    fontScaleStr: String,
) {
    this[RateWidget.KEY_RATE] = "PREMIUM_REQUIRED"
    this[RateWidget.KEY_TRIAL_CLAIMABLE] = trialClaimable.toString()
    this[RateWidget.KEY_RATE_SHORT] = "PREMIUM_REQUIRED"
    // Empty strings overwrite any date, time and change written earlier for this widget.
    this[RateWidget.KEY_DATE_SHORT] = ""
    this[RateWidget.KEY_TIME_SHORT] = ""
    this[RateWidget.KEY_CHANGE] = ""
    // Every premium-gated write resets the refreshing flag to false.
    this[RateWidget.KEY_REFRESHING] = "false"
    this[RateWidget.KEY_FONT_SCALE] = fontScaleStr
}
