/*
 * Combines per-component animation specs into one vector spec, and also runs a work-database
 * lookup and insert plus a one-time store initialization through the same four untyped fields. The
 * animation methods read delegate as a SpecList indexed by component. They lazily create their
 * output vectors in primary, secondary and tertiary, so each call overwrites and returns the same
 * instance. The database methods read delegate as the database and primary as an insert adapter.
 * Initialization reads primary as a deferred, delegate as a mutex, secondary as pending tasks and
 * tertiary as the store, so each cast throws ClassCastException if the fields hold other types.
 */
package unnamed

import android.database.Cursor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SystemIdInfoStore : VectorSpec {
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var delegate: Any? = null

    constructor(delegate: SpecList) {
        this.delegate = delegate
    }

    /**
     * Wraps the one spec in a SingleSpecList and hands it to the list constructor.
     */
    constructor(spec: FloatSpec) : this(SingleSpecList(1, spec))

    /**
     * Leaves every field null, so callers must assign the fields a method reads before calling it.
     */
    constructor()

    // Loads the initial state, under the coordinator's lock when there are pending tasks.
    suspend fun runInitialization() {
        val store = tertiary as StoreImpl
        val tasks = secondary as List<*>?
        val state = if (tasks != null && !tasks.isEmpty()) {
            store.coordinator().lock(LockedInitialization(store, this, null))
        } else {
            StoreImpl.readData(store, false)
        }
        (tertiary as StoreImpl).cache.tryUpdate(state)
    }

    // Runs the initialization once; later calls return as soon as it has completed.
    @Suppress("UNCHECKED_CAST")
    suspend fun runIfNeeded() {
        // Fast path that skips the mutex once initialization has finished.
        if ((primary as CompletableDeferred<Unit>).isCompleted) return
        (delegate as Mutex).withLock {
            // Checked again under the lock because another coroutine may have completed
            // initialization while this one waited.
            if (!(primary as CompletableDeferred<Unit>).isCompleted) {
                runInitialization()
                (primary as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    fun getSystemIdInfo(id: GenerationalId): SystemIdRecord? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val database: WorkDatabase = delegate as WorkDatabase_Impl
        val query = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        // SQL equality with NULL is never true, so a null id matches no row and the method returns
        // null.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        // Bind indices are 1-based: the id goes to 1 and the generation to 2.
        query.bindLong(2, generation.toLong())
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query)
        try {
            val workSpecIdColumn = CursorColumns.indexOrThrow(cursor, "work_spec_id")
            val generationColumn = CursorColumns.indexOrThrow(cursor, "generation")
            val systemIdColumn = CursorColumns.indexOrThrow(cursor, "system_id")
            var record: SystemIdRecord? = null
            // Only the first row is read, and an empty result leaves record null.
            if (cursor.moveToFirst()) {
                val specId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                record = SystemIdRecord(specId, cursor.getInt(generationColumn), cursor.getInt(systemIdColumn))
            }
            return record
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query
            // released on every path.
            cursor.close()
            query.release()
        }
    }

    fun insertSystemIdInfo(info: SystemIdRecord) {
        val database: WorkDatabase = delegate as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (primary as InsertAdapter).insert(info)
            // Reached only if insert returns normally; otherwise endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun durationNanos(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): Long {
        var duration = 0L
        // Takes the longest component duration: components needing 100 and 300 nanoseconds give
        // 300.
        for (i in 0 until initialValue.size()) {
            duration = Math.max(
                duration,
                (delegate as SpecList).get(i).durationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
            )
        }
        return duration
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        if (secondary == null) {
            // Created once from the first call's initialVelocity, so its size fixes the component
            // count for later calls.
            secondary = initialVelocity.newVector()
        }
        val vector = secondary as ValueVector
        // Loops over the cached vector's size rather than the size of the current inputs.
        for (i in 0 until vector.size()) {
            vector.set(
                (delegate as SpecList).get(i).velocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i,
            )
        }
        return vector
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector,
    ): ValueVector {
        if (primary == null) {
            // Allocated on first use and then reused, so callers that keep the result see it
            // change on the next call.
            primary = initialValue.newVector()
        }
        val vector = primary as ValueVector
        for (i in 0 until vector.size()) {
            vector.set(
                (delegate as SpecList).get(i).valueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i,
            )
        }
        return vector
    }

    override fun endVelocity(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector {
        if (tertiary == null) {
            // Cached like the other outputs, in tertiary, which initialization also reads as a
            // store.
            tertiary = initialVelocity.newVector()
        }
        val vector = tertiary as ValueVector
        for (i in 0 until vector.size()) {
            vector.set(
                (delegate as SpecList).get(i).endVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)),
                i,
            )
        }
        return vector
    }
}
