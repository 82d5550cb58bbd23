package com.tordavan.epsmobile.core.model

import java.time.ZonedDateTime

/**
 * What the app shows of the customer's home: the photo and position uploads and the absences.
 */
data class ResidenceDetails(
    val photoCount: Int,
    val isPhotoEnabled: Boolean,
    val isGpsEnabled: Boolean,
    val lastGpsUpdate: ZonedDateTime?,
    val isAbsenceInProgress: Boolean,
    val plannedAbsenceCount: Int,
)
