/*
 * Narrows a stream of sound and private-mode settings to the sound flag alone, emitting one
 * Boolean per upstream value.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraSoundPrivateModeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGlobalCameraSoundEnabledFlow(
    private val upstream: Flow<CameraSoundPrivateModeConfig>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            object : FlowCollector<CameraSoundPrivateModeConfig> {
                override suspend fun emit(value: CameraSoundPrivateModeConfig) {
                    // No deduplication is applied here, so if the upstream repeats a value,
                    // downstream sees the same true or false again.
                    collector.emit(value.isSoundEnabled)
                }
            },
        )
    }
}
