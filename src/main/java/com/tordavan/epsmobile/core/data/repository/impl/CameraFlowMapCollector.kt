package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toCamera
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted [CameraEntity] to a [Camera] and forwards it downstream.
 */
internal class CameraFlowMapCollector<T>(
    private val collector: FlowCollector<Camera>,
) : FlowCollector<T> {
    /**
     * The cast is unchecked, so a value that is not a CameraEntity throws ClassCastException here,
     * not at construction.
     */
    override suspend fun emit(value: T) = collector.emit((value as CameraEntity).toCamera())
}
