package residence

/**
 * The single row of the residence table: the photo and GPS upload state of the customer's home
 * and its absence summary.
 */
data class ResidenceEntity(
    val id: Int,
    val photosNumber: Int,
    val lastPhotoUploadTimestamp: Long?,
    val lastGpsUploadTimestamp: Long?,
    val canUploadPhotos: Boolean,
    val canUploadGpsCoordinates: Boolean,
    val hasOngoingAbsence: Boolean,
    val nbPlannedAbsences: Int,
)
