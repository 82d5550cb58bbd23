/*
 * Holds the shutters part of the homepage payload, where every JSON field may be absent. Two
 * getters replace a missing issue or status with Issue.NONE and ServiceState.OFF.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageShutters(
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val shutterStatus: ServiceState?,
    val lastAlert: Alert?,
    val technicalIssue: Issue?,
    val nbShutters: Int?,
) {
    val issue: Issue
        get() = technicalIssue ?: Issue.NONE
    val state: ServiceState
        get() = shutterStatus ?: ServiceState.OFF

    /**
     * In an Alert, zone is required, while the photo and video counts may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Alert(
        val zone: String,
        val nbPhotos: Int?,
        val nbVideos: Int?,
    )
}
