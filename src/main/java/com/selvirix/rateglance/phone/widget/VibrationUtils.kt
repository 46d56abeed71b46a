/*
 * Plays a short click-style haptic pulse, choosing the vibrator service and attribute type by API
 * level. The effect is built once on first use and reused by every call, and failures are logged
 * rather than thrown.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log

object VibrationUtils {

    /**
     * Created on the first performClick, so the API check in createDefaultEffect runs only once.
     */
    private val effect: VibrationEffect by lazy { createDefaultEffect() }

    @Suppress("DEPRECATION")
    private fun createDefaultEffect(): VibrationEffect {
        // From API 29 the predefined click effect is used; older devices get a 15 ms one-shot at
        // default amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
        }
        return VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE)
    }

    fun performClick(context: Context) {
        try {
            val safeContext = context.applicationContext
            // API 33+ passes VibrationAttributes with touch usage; API 31–32 use VibratorManager
            // with AudioAttributes; below 31 the legacy Vibrator service is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val vibratorManager =
                    safeContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                // A missing manager or vibrator ends the call quietly without vibrating.
                val vibrator = vibratorManager?.defaultVibrator ?: return
                val attributes = VibrationAttributes.Builder()
                    .setUsage(VibrationAttributes.USAGE_TOUCH)
                    .build()
                vibrator.vibrate(effect, attributes)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                @Suppress("DEPRECATION")
                val vibratorManager =
                    safeContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                val vibrator = vibratorManager?.defaultVibrator ?: return
                @Suppress("DEPRECATION")
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                vibrator.vibrate(effect, attributes)
            } else {
                @Suppress("DEPRECATION")
                val vibrator = safeContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    ?: return
                @Suppress("DEPRECATION")
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                vibrator.vibrate(effect, attributes)
            }
        } catch (e: Exception) {
            Log.w("VibrationUtils", "vibration failed", e)
        }
    }
}
