/*
 * Turns a stream of sound and private-mode settings into a stream of combined camera
 * configurations, one output per upstream value. The two toggles come from the upstream value,
 * while sound eligibility comes from the use case's repository.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraGlobalConfig
import app.camera.CameraSoundPrivateModeConfig
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase as GetCameraGlobalConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraGlobalConfigFlow(
    private val upstream: Flow<CameraSoundPrivateModeConfig>,
    private val useCase: GetCameraGlobalConfigUseCase,
) : Flow<CameraGlobalConfig> {
    override suspend fun collect(collector: FlowCollector<CameraGlobalConfig>) {
        upstream.collect(
            object : FlowCollector<CameraSoundPrivateModeConfig> {
                override suspend fun emit(value: CameraSoundPrivateModeConfig) {
                    // This flag is read again on every emission, so a repository change appears
                    // with the next upstream value rather than being fixed when collection starts.
                    val feature = useCase.repository.featureEnabled
                    collector.emit(
                        CameraGlobalConfig(
                            isSoundEligible = feature,
                            isSoundEnabled = value.isSoundEnabled,
                            isPrivateModeEnabled = value.isPrivateModeEnabled,
                        ),
                    )
                }
            },
        )
    }
}
