package unnamed

import android.content.Context

/** An action run after rates or entitlement change (the app binds a set of them). */
interface WakeListener {
    fun onWake(context: Context)
}
