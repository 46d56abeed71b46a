/*
 * Runs one of two suspend steps on a FileBackedStore, chosen by kind. Kind 0 loads the stored data
 * and its version into the two holders. Any other kind applies a transform to the cached value,
 * persists the result and returns it.
 */
package unnamed

class DataStoreMigrationCoroutine(
    private val kind: Int,
    private val dataStore: FileBackedStore,
    private val value1: Any,
    private val value2: Any,
) {
    suspend fun run(): Any? = when (kind) {
        0 -> {
            val versionRef = value2 as IntHolder
            val dataRef = value1 as ObjectHolder

            // On corrupt data the current value is written back and its version kept.
            try {
                dataRef.value = dataStore.readData()
                val versionSource = dataStore.versionSource()
                versionRef.value = (versionSource.currentVersion() as Number).toInt()
            } catch (e: CorruptDataException) {
                versionRef.value = (dataStore.writeData(dataRef.value, true) as Number).toInt()
            }
            Unit
        }
        else -> {
            // The cached value is read first so that its saved hash can be compared after the
            // transform has run.
            val current = dataStore.readCached(true) as CachedData
            val context = value1 as ExecutionContext
            val transform = value2 as BinaryFunction
            val block = TransformBlock(transform, current, null, 20)
            val newData = LazyKt.runInContext(context, block)
            // If the transform changed the old object in place, its hash no longer matches the
            // saved one, and the step fails with an error instead of writing.
            val storedHash = current.value?.hashCode() ?: 0
            if (storedHash != current.hash) {
                error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }
            // No write happens when the new value equals the current one.
            if (current.value != newData) {
                dataStore.writeData(newData, true)
            }
            newData
        }
    }
}
