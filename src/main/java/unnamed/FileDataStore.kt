/*
 * Reads a value of type T from a single file through a DataSerializer. close sets an atomic flag,
 * and any read started after that throws IllegalStateException. A file that cannot be opened and
 * does not exist yields the serializer's default value.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataStore<T : Any>(
    val file: File,
    val serializer: DataSerializer<T>
) : StoreReadScope {

    /**
     * Checked on entry to every read. It never resets, because close is final and only sets it to
     * true.
     */
    val closed = AtomicBoolean(false)

    open suspend fun readFromFile(): T {
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        return try {
            FileInputStream(file).use { stream ->
                serializer.readFrom(stream)
            }
        } catch (e: FileNotFoundException) {
            // Opening failed: read again only if the file exists, else use the default value
            if (file.exists()) {
                FileInputStream(file).use { stream ->
                    serializer.readFrom(stream)
                }
            } else {
                serializer.defaultValue
            }
        }
    }

    final override fun close() {
        closed.set(true)
    }
}
