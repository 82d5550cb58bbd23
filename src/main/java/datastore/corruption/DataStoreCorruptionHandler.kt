package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

internal class DataStoreCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) : a_2<T> {

    /**
     * Delegates fully; anything produceNewData throws reaches the caller.
     */
    override fun a(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
