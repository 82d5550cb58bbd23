package com.tordavan.epsmobile.core.utils

/**
 * What the logged-in session allows and shows, read from the login's features and parameters.
 */
interface SessionFeatureHelper {
    fun isSessionActive(): Boolean

    fun isFrance(): Boolean

    fun isBelgium(): Boolean

    /** Whether the immediate callback is offered from the contact screen. */
    fun isSupportEnabled(): Boolean

    /** The contact phone numbers: services, other information and insurance intervention. */
    fun getPhoneNumber(): String

    fun getEmail(): String

    fun getWebsite(): String

    fun isPerformanceCookiesNeeded(): Boolean

    fun isFunctionalCookiesNeeded(): Boolean

    /** Code of the alarm equipment's brand. */
    fun equipmentBrandCode(): String?

    /** Model of the keyboard paired with the alarm. */
    fun keyboardModel(): String?

    fun isPhotoUploadEnabled(): Boolean

    fun isGpsUploadEnabled(): Boolean

    fun isAddressNonEditable(): Boolean

    fun dataPrivacyFlag(): Boolean

    fun hasDetailedBills(): Boolean

    /** Whether recordings may be downloaded from the camera's SD card. */
    fun isDownloadAllowed(): Boolean

    fun isRecordingEnabled(): Boolean

    fun isEnabled(): Boolean

    fun isFeatureEnabled(): Boolean

    /** The upcoming absences the login counts, and whether one is under way. */
    val plannedAbsenceCount: Int

    val absenceInProgress: Boolean
}
