package com.selvirix.rateglance.phone.presentation.version

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.VersionCheckResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import unnamed.UpdatePreferencesImpl
import unnamed.VersionCheckLambda
import unnamed.VersionCheckSource
import unnamed.WakeListener

/**
 * The update prompt the app shows at start: the version check runs once when the view model is
 * made, and [versionResult] holds the soft or forced prompt it asks for.
 */
class PhoneVersionViewModel(
    private val context: Context,
    private val repo: VersionCheckSource,
    private val postRefreshActions: Set<@JvmSuppressWildcards WakeListener>,
) : ViewModel() {
    /** Silent until the check has answered, and when it failed. */
    val versionResult = MutableStateFlow<VersionCheckResult>(VersionCheckResult.Silent)

    /** Where a put-off soft prompt's time is kept (VersionCheckLambda). */
    val updatePreferences = UpdatePreferencesImpl(context)

    init {
        viewModelScope.launch {
            try {
                // Only the language is sent, such as "en", as the version check worker sends it.
                val language = context.resources.configuration.locales[0].language
                val versionCode = PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(context.packageName, 0),
                ).toInt()
                versionResult.value = repo.checkVersion(AppModule.PHONE, versionCode, language)
                // The check sets the stored update flag that widgets show.
                postRefreshActions.forEach { it.onWake(context) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                versionResult.value = VersionCheckResult.Silent
            }
        }
    }

    /** Puts a soft prompt off for 24 h (VersionCheckLambda); a forced prompt cannot be dismissed. */
    fun dismiss() {
        if (versionResult.value is VersionCheckResult.SoftPrompt) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = VersionCheckLambda(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
