package unnamed

import android.util.Log

/** Logs failures of the rate refresh that are handled and not rethrown. */
object ErrorReporter {
    fun report(message: String, cause: Throwable?) {
        Log.w("RateGlance", message, cause)
    }
}
