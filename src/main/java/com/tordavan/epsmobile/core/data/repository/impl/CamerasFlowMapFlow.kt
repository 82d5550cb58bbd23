/*
 * Presents a flow of camera-entity lists as a flow of camera lists, converting nothing until it is
 * collected.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CamerasFlowMapFlow(
    private val upstream: Flow<List<CameraEntity>>,
) : Flow<List<Camera>> {
    override suspend fun collect(collector: FlowCollector<List<Camera>>) {
        // Each collection restarts upstream through a new wrapping collector.
        upstream.collect(CamerasFlowMapCollector(collector))
    }
}
