package com.selvirix.rateglance.phone.presentation.version

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.VersionCheckResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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
    private val _versionResult = MutableStateFlow<VersionCheckResult>(VersionCheckResult.Silent)

    /** Silent until the check has answered, and when it failed. */
    val versionResult: StateFlow<VersionCheckResult> = _versionResult.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // Only the language is sent, such as "en", as the version check worker sends it.
                val language = context.resources.configuration.locales[0].language
                val versionCode = PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(context.packageName, 0),
                ).toInt()
                _versionResult.value = repo.checkVersion(AppModule.PHONE, versionCode, language)
                // The check sets the stored update flag that widgets show.
                postRefreshActions.forEach { it.onWake(context) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _versionResult.value = VersionCheckResult.Silent
            }
        }
    }

    /** Hides a soft prompt; a forced prompt cannot be dismissed. */
    fun dismiss() {
        _versionResult.update { if (it is VersionCheckResult.SoftPrompt) VersionCheckResult.Silent else it }
    }
}
