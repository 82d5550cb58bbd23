/*
 * Sends the tile order to the server with the session id, then stores each parsed service with its
 * list index as position and emits Unit; if a call throws, nothing is saved or emitted.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.core.network.model.TileOrderRequestDto
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitPostedTileOrder(
    repository: TileOrderRepositoryImpl,
    sessionId: String,
    tileOrder: String
) {
    repository.api.updateTileOrder(TileOrderRequestDto(sessionId, tileOrder))
    val parsedOrder = repository.getTileOrderList(tileOrder).mapIndexed { index, service ->
        ServiceOrder(service.wsName, index)
    }
    repository.orderDao.saveServiceOrders(parsedOrder)
    emit(Unit)
}
