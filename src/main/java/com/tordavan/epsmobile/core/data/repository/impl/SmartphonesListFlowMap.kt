package com.tordavan.epsmobile.core.data.repository.impl

import androidx.activity.toSmartphone
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored smartphones as shown, the one whose id is [deviceId] marked as this phone. */
class SmartphonesListFlowMap(
    private val upstream: Flow<List<SmartphoneEntity>>,
    private val deviceId: String,
) : Flow<List<Smartphone>> {
    override suspend fun collect(collector: FlowCollector<List<Smartphone>>) {
        upstream.collect { entities -> collector.emit(entities.map { it.toSmartphone(deviceId) }) }
    }
}
