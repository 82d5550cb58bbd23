package paging

import androidx.room.i_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observes changes to the given Room tables and runs [onChange] when they are modified.
 */
class TableChangeObserver(
    tableNames: Array<String>,
    val onChange: () -> Unit
) : i_2.c_2(tableNames) {
    val notified = AtomicBoolean(false)

    override fun a(tables: Set<String>) {
        // Runs on every change, whichever of the tables changed.
        onChange()
    }
}
