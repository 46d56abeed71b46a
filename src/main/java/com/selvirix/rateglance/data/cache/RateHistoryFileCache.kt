package com.selvirix.rateglance.data.cache

import android.content.Context
import com.selvirix.rateglance.shared.data.api.RateHistoryFile
import java.io.File
import kotlinx.serialization.json.Json
import unnamed.WorkerTask

/** Where the history file lives and how it is encoded. */
class HistoryStorage(val directory: File, val json: Json)

/** The last downloaded rates_daily.json, kept as a file in the app's files directory. */
class RateHistoryFileCache(context: Context, json: Json) {
    val storage = HistoryStorage(File(context.filesDir, "rate_history"), json)

    private val file: File get() = File(storage.directory, "rates_daily.json")

    /**
     * The cached file, or null when there is none or it cannot be read: the first commit's read,
     * WorkerTask kind 4, whose body never suspends.
     */
    fun read(): RateHistoryFile? = WorkerTask(4, null, this).invokeSuspend(Result.success(Unit)) as RateHistoryFile?

    /** Replaces the cached file; the new text is moved into place whole. */
    fun write(history: RateHistoryFile) {
        storage.directory.mkdirs()
        val tmp = File(storage.directory, "rates_daily.json.tmp")
        tmp.writeText(storage.json.encodeToString(RateHistoryFile.serializer(), history))
        if (!tmp.renameTo(file)) {
            tmp.copyTo(file, overwrite = true)
            tmp.delete()
        }
    }
}
