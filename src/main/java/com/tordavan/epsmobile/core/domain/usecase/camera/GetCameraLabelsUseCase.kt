/*
 * Exposes the repository's label lookup as a cold flow that emits one value.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import kotlinx.coroutines.flow.flow
import repository.CameraRepository

class GetCameraLabelsUseCase(val repository: CameraRepository) {
    /**
     * The lookup runs again on each collection, not when invoke is called.
     */
    operator fun invoke(authorizationToken: String) = flow {
        emit(repository.getLabels(
            cameraId = authorizationToken))
    }
}
