package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.selvirix.rateglance.domain.model.AppLanguage
import java.util.Locale

/** The app's own UI language, which the user may set apart from the device's. */
object LocaleUtils {
    /** Where the language is kept: its AppLanguage name under "language". */
    fun preferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE)

    /** [context] with the app's language, or [context] itself while the app follows the device. */
    fun localized(context: Context): Context {
        val tag = preferences(context).getString("language", null)
            ?.let { AppLanguage.fromStoredName(it) }?.tag ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(configuration)
    }
}
