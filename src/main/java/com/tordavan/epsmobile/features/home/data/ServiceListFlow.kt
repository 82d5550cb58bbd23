/*
 * Reads the stored service orders and, if asked, puts PROTECTION first. It maps each name to the
 * Service whose wsName matches and emits the result, dropping unknown names. The order follows the
 * DAO's list, not the position field.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.features.home.data.model.Service
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Service>>.emitServiceList(
    repository: TileOrderRepositoryImpl,
    addProtectionService: Boolean
) {
    val serviceOrders = repository.orderDao.getServiceOrders()
    val list = if (addProtectionService) {
        serviceOrders.toMutableList().apply {
            add(0, ServiceOrder(Service.PROTECTION.wsName, 0))
        }
    } else {
        serviceOrders
    }
    emit(listOfNotNull(*list.map { serviceOrder ->
        Service.values().firstOrNull { it.wsName == serviceOrder.serviceName }
    }.toTypedArray()).toMutableList())
}
