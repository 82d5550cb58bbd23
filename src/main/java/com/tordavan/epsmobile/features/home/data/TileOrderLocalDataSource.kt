/*
 * Local storage contract for tile positions: read all stored service orders, or save a list.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.features.home.data.model.ServiceOrder

interface TileOrderLocalDataSource {

    suspend fun getServiceOrders(): List<ServiceOrder>

    suspend fun saveServiceOrders(serviceOrders: List<ServiceOrder>)
}
