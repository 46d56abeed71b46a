package unnamed

import android.util.Log

/** Logs a handled misuse that does not stop the caller. */
object ErrorLog {
    @JvmStatic
    fun log(message: String) {
        Log.w("RateGlance", message)
    }
}
