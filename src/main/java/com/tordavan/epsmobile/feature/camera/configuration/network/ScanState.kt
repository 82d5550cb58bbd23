package com.tordavan.epsmobile.feature.camera.configuration.network

import com.tordavan.epsmobile.core.model.WsError
import app.camera.CameraWifi

/**
 * ScanSuccess holds the CameraWifi list, which may be empty.
 */
sealed interface ScanState {

    data object ScanLoading : ScanState

    data class SessionExpired(val error: WsError) : ScanState

    data class ScanSuccess(val data: List<CameraWifi>) : ScanState
}
