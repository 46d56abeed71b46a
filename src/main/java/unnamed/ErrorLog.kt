package unnamed

import android.util.Log

/** Logs a problem the caller goes on from. */
object ErrorLog {
    /** A recoverable slip, e.g. an expression the parser reads past. */
    fun report(message: String) {
        Log.w(TAG, message)
    }

    /** A call the code should never make. */
    @JvmStatic
    fun log(message: String) {
        Log.e(TAG, message)
    }

    private const val TAG = "RateGlance"

    /** A state no branch expects. */
    @JvmStatic
    fun unreachable() {
        Log.e(TAG, "unexpected state")
    }

    /** A result no branch expects. */
    @JvmStatic
    fun unexpected() {
        Log.e(TAG, "unexpected result")
    }
}
