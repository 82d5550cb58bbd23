package com.tordavan.epsmobile.core.model

import java.time.ZonedDateTime

/**
 * What the photo and position upload screens show of the stored residence: the photos sent so far
 * and when a photo and the position were last sent (null when never).
 */
data class ResidenceUploadInfo(
    val photosNumber: Int,
    val lastPhotoUploadTimestamp: ZonedDateTime?,
    val lastUploadDate: ZonedDateTime?,
)
