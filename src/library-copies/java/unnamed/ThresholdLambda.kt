/*
 * Animates one of the owner's optional targets to the threshold.
 */
package unnamed

class ThresholdLambda(
    private val owner: OwnerState,
    private val threshold: Float,
    private val kind: Int
) {
    suspend fun invoke() {
        val target = if (kind == 0) owner.primary else owner.secondary
        // A null target ends the call without animating.
        target ?: return
        target.animateTo(
            threshold,
            if (owner.useAltSpec) androidx.compose.material3.a.b_2 else androidx.compose.material3.a.c
        )
    }
}
