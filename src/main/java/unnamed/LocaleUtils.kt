package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.selvirix.rateglance.domain.model.AppLanguage
import java.util.Locale

/**
 * The app's own UI language, kept apart from the device's: SharedPreferences "rateglance_locale",
 * key "language", holding an [AppLanguage] name. Activities wrap their base context with it;
 * widgets and notifications, which have no activity, ask for a localized context.
 */
object LocaleUtils {
    fun preferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE)

    /**
     * [context] showing the stored language. SYSTEM, a missing or an unknown name leave it as it
     * is, so it follows the device.
     */
    fun wrap(context: Context): Context {
        val tag = preferences(context).getString("language", null)
            ?.let { AppLanguage.fromStoredName(it) }?.tag ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(configuration)
    }

    /** A context for strings and number formats outside activities, in the stored language. */
    fun localizedContext(context: Context): Context = wrap(context)

    /** Same as [localizedContext]; the rate bar and widget previews ask under this name. */
    fun localized(context: Context): Context = wrap(context)
}
