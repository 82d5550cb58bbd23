package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera

/**
 * State of the cameras list.
 */
internal sealed interface CameraListState {
    data object Init : CameraListState

    data object Loading : CameraListState

    data class CamerasLoaded(
        val data: List<Camera>,
    ) : CameraListState

    /**
     * Error keeps only the WsError. Any list from an earlier CamerasLoaded is not carried over.
     */
    data class Error(
        val error: WsError,
    ) : CameraListState
}
