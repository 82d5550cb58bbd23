/*
 * Screen states for uploading a photo; only Error carries data, the WsError describing why the
 * upload failed.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import com.tordavan.epsmobile.core.model.WsError

sealed interface UploadPhotoState {

    object Idle : UploadPhotoState

    object Uploaded : UploadPhotoState

    object Loading : UploadPhotoState

    data class Error(val error: WsError) : UploadPhotoState

    object Reset : UploadPhotoState

}
