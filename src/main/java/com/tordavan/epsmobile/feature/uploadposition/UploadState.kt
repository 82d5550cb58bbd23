/*
 * Result of reading the last upload date: Loading, Success with a possibly null date, or Error.
 */
package com.tordavan.epsmobile.feature.uploadposition

import java.time.ZonedDateTime

sealed interface UploadState {
    object Error : UploadState
    data class Success(val lastUploadDate: ZonedDateTime?) : UploadState
    object Loading : UploadState
}
