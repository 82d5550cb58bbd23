package paging

import androidx.room.InvalidationTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observes changes to the given Room tables and runs [onChange] when they are modified.
 */
class TableChangeObserver(
    tableNames: Array<String>,
    val onChange: () -> Unit
) : InvalidationTracker.Observer(tableNames) {
    val notified = AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) {
        // Runs on every change, whichever of the tables changed.
        onChange()
    }
}
