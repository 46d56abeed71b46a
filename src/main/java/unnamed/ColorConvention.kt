package unnamed

import android.content.Context

/** Where red stands for a rise (Chinese, Japanese and Korean markets) and green for a fall. */
object ColorConvention {
    private val RED_UP_LANGUAGES = setOf("zh", "ja", "ko")

    fun isRedUp(context: Context): Boolean =
        context.resources.configuration.locales[0].language in RED_UP_LANGUAGES
}
