package com.tordavan.epsmobile.core.domain.usecase.camera

import kotlinx.coroutines.flow.catch
import repository.CameraRepository

class GetVideoPublicRecordingUseCase(
    val cameraId: String,
    val repository: CameraRepository,
    mode: Int
) {
    /**
     * The two-argument form always fixes mode at 0.
     */
    constructor(cameraId: String, repository: CameraRepository) : this(cameraId, repository, 0)

    /**
     * The empty catch ends the flow without rethrowing upstream exceptions to the collector.
     */
    fun flow() = repository.getPublicRecordingAuthorizationFlow(cameraId).catch { }
}
