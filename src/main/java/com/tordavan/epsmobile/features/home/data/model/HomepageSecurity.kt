/*
 * Holds the security block of the home page as it is read from JSON. Every top-level field is
 * nullable, so a missing or null key still produces an object. Computed getters then supply
 * defaults for the issue, private-mode access and alert status, and callers read those getters
 * rather than the raw fields.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageSecurity(
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val lastAlert: Alert?,
    val technicalIssue: com.tordavan.epsmobile.models.home.Issue?,
    val maintenanceStatus: MaintenanceState?,
    val accesLivePrivateMode: com.tordavan.epsmobile.models.PrivateMode?,
) {
    /**
     * When the payload carries no technical issue, this reads as Issue.NONE instead of null.
     */
    val issue: com.tordavan.epsmobile.models.home.Issue get() = technicalIssue ?: com.tordavan.epsmobile.models.home.Issue.NONE
    /**
     * A missing accesLivePrivateMode value reads as ACCES_LIVE_ALLOW.
     */
    val privateModeAccess: com.tordavan.epsmobile.models.PrivateMode get() = accesLivePrivateMode ?: com.tordavan.epsmobile.models.PrivateMode.ACCES_LIVE_ALLOW
    @JsonClass(generateAdapter = true)
    data class Alert(
        val id: Long,
        val zone: String,
        val date: Long,
        val typeTimeLineItem: com.tordavan.epsmobile.models.signo.JournalItemType?,
        val label: String?,
        val nbPhotos: Int?,
        val nbVideos: Int?,
        val status: com.tordavan.epsmobile.models.home.AlertStatus?,
    ) {
        /**
         * An alert whose status is absent or null counts as EN_COURS.
         */
        val state: com.tordavan.epsmobile.models.home.AlertStatus get() = status ?: com.tordavan.epsmobile.models.home.AlertStatus.EN_COURS
    }

    @JsonClass(generateAdapter = true)
    data class MaintenanceState(
        val dateEnd: Long?,
        val state: State?
    ) {
        enum class State {
            ON, OFF, IN_PROGRESS, WORKS, NONE;
        }
    }
}
