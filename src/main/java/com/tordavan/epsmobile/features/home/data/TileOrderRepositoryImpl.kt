package com.tordavan.epsmobile.features.home.data

import network.api.EpsApiService
import com.tordavan.epsmobile.features.home.data.model.Service
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.TileOrderRepository

class TileOrderRepositoryImpl(
    private val api: EpsApiService,
    private val orderDao: TileOrderLocalDataSource,
) : TileOrderRepository {
    override fun getServiceList(isRefreshing: Boolean): Flow<List<Service>> = flow {
        // Check API for service order
        val wsTileOrderResponse = api.getTileOrder()
        val wsServices = getTileOrderList(wsTileOrderResponse.tileOrder)
        // The list is emitted before it is saved, so the collector gets it even if the save fails
        // or the flow is cancelled.
        emit(wsServices)

        // Positions come from the final sorted list, e.g. three services get 0, 1 and 2.
        val serviceOrders = wsServices.mapIndexed { index, service ->
            ServiceOrder(service.wsName, index)
        }
        orderDao.saveServiceOrders(serviceOrders)
    }

    override fun postTileOrder(tileOrder: String, sessionId: String): Flow<Unit> = flow {
        // This runs only when the flow is collected, and it emits nothing.
        api.postTileOrder(sessionId, tileOrder)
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
