/*
 * Collector that converts each emitted list of camera entities to cameras, keeping their order,
 * and forwards the new list downstream.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toCamera
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CamerasFlowMapCollector<T>(
    private val collector: FlowCollector<List<Camera>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An empty upstream list still emits an empty list.
        collector.emit((value as List<CameraEntity>).map { it.toCamera() })
    }
}
