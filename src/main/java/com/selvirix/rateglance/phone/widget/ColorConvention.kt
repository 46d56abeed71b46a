package com.selvirix.rateglance.phone.widget

import android.content.Context
import unnamed.LocaleUtils

/** Which colour means a rising rate where the user lives. */
object ColorConvention {
    /** Chinese, Japanese and Korean markets show a rise in red and a fall in green. */
    fun isRedUp(context: Context): Boolean =
        LocaleUtils.localized(context).resources.configuration.locales[0].language in RED_UP_LANGUAGES

    private val RED_UP_LANGUAGES = setOf("zh", "ja", "ko")
}
