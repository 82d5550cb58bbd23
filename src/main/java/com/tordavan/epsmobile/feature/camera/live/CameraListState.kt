package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera

/**
 * State of the cameras list.
 */
sealed interface CameraListState {
    data object CamerasInit : CameraListState

    data object CamerasLoading : CameraListState

    data class CamerasLoaded(
        val cameras: List<Camera>,
    ) : CameraListState

    /**
     * CamerasFailed keeps only the WsError. Any list from an earlier CamerasLoaded is not carried over.
     */
    data class CamerasFailed(
        val error: WsError,
    ) : CameraListState
}
