/*
 * Returns a context whose configuration carries the language stored in the app's own preferences.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import com.selvirix.rateglance.domain.model.AppLanguage
import java.util.Locale

/** The context in the language picked in the app (SharedPreferences rateglance_locale/language). */
object LocaleContext {
    fun wrap(context: Context): Context {
        val stored = context.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE).getString("language", null)
        // When nothing is stored, or the lookup or its tag gives null, the original context comes
        // back and the device locale stays.
        val tag = stored?.let { AppLanguage.fromStoredName(it) }?.tag ?: return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(config)
    }
}
