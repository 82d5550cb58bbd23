/*
 * Upload allowance states; Success computes canUploadMorePhotos from the count, so 9 photos gives
 * true and 10 gives false.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import java.time.ZonedDateTime

sealed interface UploadQuota {
    object Initial : UploadQuota
    object Error : UploadQuota

    data class Success(
        val photosNumber: Int,
        val lastPhotoUploadTimestamp: ZonedDateTime?,
        val canUploadMorePhotos: Boolean = photosNumber < 10,
    ) : UploadQuota
}
