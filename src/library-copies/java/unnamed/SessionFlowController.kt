/*
 * Tracks at most one open session and announces it on the producer flow. A SessionStart is emitted
 * when a session opens and a SessionEnd when it closes. Main-pass input events of types 4 and 5
 * launch a refresh sequence. Stop and destroy close any open session.
 */
package unnamed

class SessionFlowController :
    ScopedNode(),
    LifecycleObserver2 {
    var producer: FlowHolder? = null
    var session: SessionStart? = null

    /**
     * A start is emitted only when no session is open, so repeated calls keep one session. The
     * producer must be set first, or the !! throws.
     */
    suspend fun ensureSession() {
        if (session == null) {
            val start = SessionStart()
            producer!!.emit(start)
            session = start
        }
    }

    suspend fun releaseSessionCoroutine() {
        val current: SessionStart? = session
        if (current != null) {
            val end = SessionEnd(current)
            producer!!.emit(end)
            session = null
        }
    }

    override fun onEvent(
        data: InputEvent,
        event: InputPass,
        timestamp: Long,
    ) {
        if (event == InputPass.Main) {
            val type: Int = data.type
            // Type 4 passes variant 0 and type 5 passes variant 1. Other types and other passes
            // are ignored.
            if (type == 4) {
                LazyKt.launch_v6(scope(), null, null, WidgetRefreshSequence(this, null, 0), 3)
            } else if (type == 5) {
                LazyKt.launch_v6(scope(), null, null, WidgetRefreshSequence(this, null, 1), 3)
            }
        }
    }

    override fun onStop() {
        releaseSession()
    }

    override fun onDestroy() {
        releaseSession()
    }

    /**
     * Uses tryEmit so that non-suspending lifecycle callbacks can call it. The session is cleared
     * whatever tryEmit returns.
     */
    fun releaseSession() {
        val current = session
        if (current != null) {
            val end = SessionEnd(current)
            producer!!.tryEmit(end)
            session = null
        }
    }
}
