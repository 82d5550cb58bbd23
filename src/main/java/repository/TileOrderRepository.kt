package repository

import com.tordavan.epsmobile.features.home.data.model.Service
import kotlinx.coroutines.flow.Flow

/**
 * The order of the home tiles: read from the local store, and sent to the back end when the user
 * changes it.
 */
interface TileOrderRepository {

    fun getServiceList(isRefreshing: Boolean): Flow<List<Service>>

    fun postTileOrder(tileOrder: String, sessionId: String): Flow<Unit>
}
