package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of [Camera] values mapped from an upstream flow of [CameraEntity] values.
 */
internal class CameraFlowMapFlow(
    private val upstream: Flow<CameraEntity>,
) : Flow<Camera> {
    override suspend fun collect(collector: FlowCollector<Camera>) {
        // Each collect re-collects upstream and converts every entity as it arrives, with nothing
        // cached.
        upstream.collect(CameraFlowMapCollector(collector))
    }
}
