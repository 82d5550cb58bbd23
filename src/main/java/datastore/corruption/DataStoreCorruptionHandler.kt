/*
 * Answers each DataStore corruption by passing the exception to produceNewData and returning that
 * result as the replacement data.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class DataStoreCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
