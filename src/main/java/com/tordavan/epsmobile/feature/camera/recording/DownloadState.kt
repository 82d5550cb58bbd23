/*
 * Models the download flow; the confirmation step carries whether a warning must be shown first.
 */
package com.tordavan.epsmobile.feature.camera.recording

sealed interface DownloadState {
    data object Inactive : DownloadState
    data object Loading : DownloadState
    data class VerifyAndConfirmDownload(val hasToShowWarning: Boolean) : DownloadState
    data class Error(val error: Throwable) : DownloadState
}
