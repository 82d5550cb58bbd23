/*
 * Serializes work under a name by pairing one in-process ReentrantLock per name with an optional
 * OS file lock on a name.lck file in lockDir. Call lockAndOpen first and then unlockAndClose on
 * the same thread. The file lock is taken only when lockAndOpen gets exclusive true. If it cannot
 * be taken, only the in-process lock is held.
 */
package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class NamedFileLock(
    name: String,
    lockDir: File?,
    private val exclusive: Boolean
) {
    /**
     * The shared HashMap is guarded by synchronized, so every instance with the same name gets the
     * same ReentrantLock.
     */
    private val lock = synchronized(locks) { locks.getOrPut(key = name) { ReentrantLock() } }

    private val lockFile: File? = lockDir?.let { File(it, "$name.lck") }
    private var channel: FileChannel? = null

    fun lockAndOpen(exclusive: Boolean) {
        lock.lock()
        if (exclusive) {
            // Also take a file lock so that other processes are excluded
            try {
                // FileChannel.lock blocks until no other process holds the file lock, and it stays
                // held until the channel is closed.
                channel = FileOutputStream(lockFile?.apply { parentFile?.mkdirs() } ?: throw IOException("No lock directory was provided.")).channel.also(FileChannel::lock)
            } catch (exception: IOException) {
                // Any IOException, including a missing lockDir, leaves only the in-process lock
                // held.
                channel = null
            }
        }
    }

    fun unlockAndClose() {
        try {
            // Closing the channel also releases the file lock taken in lockAndOpen.
            channel?.close()
        } catch (exception: IOException) {
            // Do nothing
        }
        // A ReentrantLock must be unlocked by the thread that locked it, or it throws
        // IllegalMonitorStateException.
        lock.unlock()
    }

    companion object {
        // In-process locks, one per name
        private val locks = HashMap<String, Lock>()
    }
}
