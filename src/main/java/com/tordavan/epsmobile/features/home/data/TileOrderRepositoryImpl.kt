package com.tordavan.epsmobile.features.home.data

import network.api.EpsApiService
import com.tordavan.epsmobile.features.home.data.model.Service
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.TileOrderRepository

class TileOrderRepositoryImpl(
    val api: EpsApiService,
    val orderDao: TileOrderLocalDataSource,
) : TileOrderRepository {
    override fun getServiceList(isRefreshing: Boolean): Flow<List<Service>> = flow {
        // The order comes from the local store, which the login response fills; there is no
        // request that reads it back from the server.
        emitServiceList(this@TileOrderRepositoryImpl, isRefreshing)
    }

    override fun postTileOrder(tileOrder: String, sessionId: String): Flow<Unit> = flow {
        // This runs only when the flow is collected; the new order is stored once the server has it.
        emitPostedTileOrder(this@TileOrderRepositoryImpl, sessionId, tileOrder)
    }

    fun getTileOrderList(wsTileOrder: String): MutableList<Service> {
        // Names from the server that match no Service are dropped. Duplicates are kept.
        return wsTileOrder.split(";")
            .map { wsName ->
                Service.values().find { it.wsName == wsName }
            }
            .filterNotNull()
            .toMutableList()
            .also { list ->
                list.addAll(
                    Service.values().filter {
                        // The filter finishes before addAll, so it checks only the server-ordered
                        // entries.
                        it !in list && it.isEnabled && it.wsName != Service.PROTECTION.wsName
                    },
                )
                // sortWith is stable. Enabled services move ahead of disabled ones, and each group
                // keeps its order.
                list.sortWith { first, second -> second.isEnabled.compareTo(first.isEnabled) }
            }
    }
}
