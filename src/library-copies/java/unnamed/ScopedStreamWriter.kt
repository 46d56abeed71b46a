/*
 * Overwrites the file at the scope's path with one serialized value, and refuses calls once the
 * scope's close guard is set.
 */
package unnamed

class ScopedStreamWriter(
    fileSystem: FileSystemBase,
    path: Path,
) : StreamReadScope(fileSystem, path), StreamWriteScope {
    override suspend fun writeData(value: Any?) {
        // Writes after close are rejected before any file handle is opened.
        if (closeGuard.closed.get()) {
            error("This scope has already been closed.")
        }
        // The handle is truncated to zero length first, so a shorter value leaves no stale
        // trailing bytes.
        fileSystem.openReadWrite(path).use { handle ->
            handle.resize(0L)
            BufferedStreamSink(handle.sink()).use { sink ->
                StreamSerializer.writeTo(value, sink)
                handle.flush()
            }
        }
    }
}
