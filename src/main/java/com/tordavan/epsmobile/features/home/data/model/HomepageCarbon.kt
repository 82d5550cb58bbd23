/*
 * Moshi-generated JSON model for the carbon part of the homepage, with the last alert nested
 * inside it. The status and issue fields are nullable and are read through state and issue. These
 * fall back to ServiceState.OFF and Issue.NONE when the JSON omits the fields or sends null.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageCarbon(
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val carbonStatus: ServiceState?,
    val lastAlert: Alert?,
    val carbonDetectors: List<HomepageDevice>?,
    val technicalIssue: Issue?,
) {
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

    val issue: Issue
        get() = technicalIssue ?: Issue.NONE

    val state: ServiceState
        get() = carbonStatus ?: ServiceState.OFF
}
