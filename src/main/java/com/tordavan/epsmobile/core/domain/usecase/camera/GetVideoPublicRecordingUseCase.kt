package com.tordavan.epsmobile.core.domain.usecase.camera

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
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
     * A failure is not rethrown to the collector: it gives an Unknown authorization.
     */
    fun flow() = repository.getPublicRecordingAuthorizationFlow(cameraId).catch { emit(PublicRecordingAuthorization.Unknown()) }
}
