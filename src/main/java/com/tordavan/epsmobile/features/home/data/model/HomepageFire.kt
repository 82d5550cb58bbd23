/*
 * Holds the fire section of a homepage payload as decoded by Moshi. Every field is nullable, so
 * absent JSON keys become null, and the issue and state getters fall back to Issue.NONE and
 * ServiceState.OFF.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageFire(
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val fireStatus: ServiceState?,
    val lastAlert: Alert?,
    val smokeDetectors: List<HomepageDevice>?,
    val technicalIssue: Issue?
) {
    val issue: Issue get() = technicalIssue ?: Issue.NONE
    val state: ServiceState get() = fireStatus ?: ServiceState.OFF

    /**
     * Unlike the outer class, id, zone, date and label are non-null, so
     * HomepageFire_AlertJsonAdapter rejects JSON where any of them is absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Alert(
        val id: Long,
        val zone: String,
        val date: Long,
        val nbPhotos: Int?,
        val nbVideos: Int?,
        val label: String,
        val typeTimeLineItem: JournalItemType?,
        val carbonRate: Int?,
    )
}
