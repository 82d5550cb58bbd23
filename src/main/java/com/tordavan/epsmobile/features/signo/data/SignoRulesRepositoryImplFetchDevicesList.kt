/*
 * Fetches a session's temperature devices from the API, maps them, stores them through
 * signoDeviceDao, and then emits them to the collector.
 */
package com.tordavan.epsmobile.features.signo.data

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SignoRulesRepositoryImpl.collectDevicesList(
    sessionId: String,
    collector: FlowCollector<List<*>>,
) {
    // The insert finishes before the emit, so collectors receive devices only after they are
    // stored. If the API or the DAO throws, nothing is emitted.
    api.getTemperatureDevices(sessionId)
        .let(deviceMapper::toTemperatureDevices)
        .also { temperatureDevices ->
            signoDeviceDao.insertAll(temperatureDevices)
        }
        .also { collector.emit(it) }
}
