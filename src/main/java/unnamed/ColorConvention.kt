package unnamed

import android.content.Context

/** Whether rising prices are shown in red and falling ones in green, as in East Asian markets. */
object ColorConvention {
    private val RED_UP_LANGUAGES = setOf("zh", "ja", "ko")

    /** True when the app's language (the device's under SYSTEM) follows the red-up convention. */
    fun isRedUp(context: Context): Boolean =
        LocaleUtils.localizedContext(context).resources.configuration.locales[0].language in RED_UP_LANGUAGES
}
