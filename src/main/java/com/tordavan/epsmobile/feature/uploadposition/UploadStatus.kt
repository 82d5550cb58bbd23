/*
 * Steps of a single upload: Idle, Confirmed, Triggered, then Success or Error carrying the mapped
 * WsError.
 */
package com.tordavan.epsmobile.feature.uploadposition

import com.tordavan.epsmobile.core.model.WsError

sealed interface UploadStatus {
    object Idle : UploadStatus
    object Confirmed : UploadStatus
    data class Error(val error: WsError) : UploadStatus
    object Triggered : UploadStatus
    object Success : UploadStatus
}
