package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.selvirix.rateglance.domain.model.AppLanguage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The settings view model's language flow: sends the app's stored language (LocaleUtils) at once
 * and again whenever it is changed; none stored, or an unknown name, is SYSTEM.
 */
class LocaleChangeListener(
    arity: Int,
    completion: Continuation<Any?>?,
    private val context: Context,
) : suspend (ProducerScope<AppLanguage>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<AppLanguage>) {
        val preferences = LocaleUtils.preferences(context)
        fun stored(): AppLanguage =
            preferences.getString("language", null)?.let { AppLanguage.fromStoredName(it) } ?: AppLanguage.SYSTEM
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "language") scope.trySend(stored())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        scope.send(stored())
        scope.awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
