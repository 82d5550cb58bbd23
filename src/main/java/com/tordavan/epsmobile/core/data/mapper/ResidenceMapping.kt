package com.tordavan.epsmobile.core.data.mapper

import com.tordavan.epsmobile.core.model.ResidenceDetails
import residence.ResidenceEntity
import java.time.Instant
import java.time.ZoneId

/**
 * The stored residence row as shown to the customer; the last position upload is given in zoneId.
 */
fun ResidenceEntity.toResidenceDetails(zoneId: ZoneId) = ResidenceDetails(
    photoCount = photosNumber,
    isPhotoEnabled = canUploadPhotos,
    isGpsEnabled = canUploadGpsCoordinates,
    lastGpsUpdate = lastGpsUploadTimestamp?.let { Instant.ofEpochMilli(it).atZone(zoneId) },
    isAbsenceInProgress = hasOngoingAbsence,
    plannedAbsenceCount = nbPlannedAbsences,
)
