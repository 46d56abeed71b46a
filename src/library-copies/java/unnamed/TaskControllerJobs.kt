/*
 * Exposes the owner's primary and secondary tasks as separate suspend entry points.
 */
package unnamed

class TaskControllerJobs(private val owner: TaskController) {
    suspend fun runPrimary() {
        owner.runPrimaryTask()
    }

    suspend fun runSecondary() {
        owner.runSecondaryTask()
    }
}
